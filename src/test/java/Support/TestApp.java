/*
 * Shared helpers for the Swing tests. fresh rebuilds the install folder under target/test-app from
 * app/ and points CL_Application at it, while file, write and read address files inside that
 * folder. The remaining methods find components and windows, answer message boxes from a second
 * thread and dispose every window. Windows are found through Window.getWindows and polled every
 * 100 ms, so a test can wait for a dialog that a blocking click has opened.
 */
package Support;

import Application.CL_Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The tests' install folder, a fresh copy of app/, and the windows they open.
 */
public class TestApp {

    /**
     * An absolute path, so the folder handed to CL_Application doesn't depend on how later code
     * resolves relative paths.
     */
    public static final File DIR = new File("target/test-app").getAbsoluteFile();

    /** A fresh copy of app/ as the install folder, English, empty preferences. */
    public static void fresh() throws Exception {
        // DEFAULT_JAR and m_sLang are static and outlive a test, so each test resets them before
        // anything reads the install folder.
        CL_Application.DEFAULT_JAR = DIR.getPath();
        CL_Application.m_sLang = "EN";
        if (DIR.exists()) {
            try (Stream<Path> s = Files.walk(DIR.toPath())) {
                // Reverse order puts every path after its children, so each folder is already
                // empty when its own delete runs.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> s = Files.walk(new File("app").toPath())) {
            // walk gives a folder before its contents, so each target folder exists before files
            // are copied into it; app itself relativizes to the empty path, which resolves to DIR.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path target = DIR.toPath().resolve(new File("app").toPath().relativize(p));
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // clear removes the keys of the user root node, which is where the tests keep MUKEY and
        // the other trial and registration keys.
        Preferences.userRoot().clear();
    }

    public static File file(String _sName) {
        return new File(DIR, _sName);
    }

    public static void write(String _sName, String _sText) throws IOException {
        // Missing parent folders are created first, so a name such as Upgrade/v.txt can be written
        // into a folder that doesn't exist yet.
        file(_sName).getParentFile().mkdirs();
        Files.writeString(file(_sName).toPath(), _sText);
    }

    public static String read(String _sName) throws IOException {
        return Files.readString(file(_sName).toPath());
    }

    /** Runs the action, closes the first option pane that it opens and returns its texts. */
    public static String closeMessage(Runnable _action) throws Exception {
        // The watcher polls up to 300 times, 100 ms apart (about 30 s), for a showing dialog that
        // holds a JOptionPane. It keeps that pane's label texts joined by spaces and trimmed, then
        // disposes the dialog on the event thread so that a modal call inside the action can
        // return. If no pane appears, the result is null.
        AtomicReference<String> text = new AtomicReference<>();
        Thread watcher = new Thread(() -> {
            for (int i = 0; i < 300 && text.get() == null; i++) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() && w instanceof JDialog ? find((Container) w, JOptionPane.class, c -> true) : null;
                    if (pane != null) {
                        StringBuilder sb = new StringBuilder();
                        texts(pane, sb);
                        text.set(sb.toString().trim());
                        SwingUtilities.invokeLater(w::dispose);
                        return;
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        watcher.start();
        // The action runs on the calling thread and may block until the watcher closes the pane;
        // join then waits for the watcher in either case.
        _action.run();
        watcher.join();
        return text.get();
    }

    private static void texts(Container _c, StringBuilder _sb) {
        for (Component c : _c.getComponents()) {
            // Depth first, in component order; a JLabel is itself a Container, so its children are
            // walked as well.
            if (c instanceof JLabel && ((JLabel) c).getText() != null) _sb.append(((JLabel) c).getText()).append(' ');
            if (c instanceof Container) texts((Container) c, _sb);
        }
    }

    /** The first component of that class in the container that matches. */
    public static <T> T find(Container _c, Class<T> _class, Predicate<T> _test) {
        for (Component c : _c.getComponents()) {
            // Depth first: a matching component is returned before its own children are searched,
            // and null comes back when nothing in the tree matches.
            if (_class.isInstance(c) && _test.test(_class.cast(c))) return _class.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, _class, _test);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The button of a showing window whose text starts so. */
    public static AbstractButton button(Window _w, String _sStart) {
        // getText can be null for a button without text, so it is checked before startsWith.
        return find(_w, AbstractButton.class, b -> b.getText() != null && b.getText().startsWith(_sStart));
    }

    /** A showing window of that class, waiting for it up to 15 s. */
    public static <T extends Window> T showing(Class<T> _class) throws InterruptedException {
        // 150 rounds of 100 ms make the 15 s; the result is null if no such window shows in that
        // time.
        for (int i = 0; i < 150; i++) {
            for (Window w : Window.getWindows())
                if (_class.isInstance(w) && w.isShowing()) return _class.cast(w);
            Thread.sleep(100);
        }
        return null;
    }

    /** Closes every window that the test left open. */
    public static void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Runs on the event thread and waits for it, so every window is gone before the next
            // test's setUp.
            for (Window w : Window.getWindows()) w.dispose();
        });
    }
}
