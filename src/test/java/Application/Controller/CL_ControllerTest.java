/*
 * Drives the main window through its menu as a user would: each test builds a fresh install folder
 * and a visible controller, clicks menu items found by their English captions, and checks the
 * dialogs and painting that follow. The item helper scans only the direct items of each menu in
 * the bar, so items inside submenus are never reached. Dialogs opened by a click are found and
 * answered from other threads through TestApp's polling helpers, which keeps working even while
 * the click itself waits for the dialog to close.
 */
package Application.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Help.CL_AboutDialog;

import Options.CL_StyleDialog;

import Support.TestApp;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_ControllerTest {

    private CL_Controller m_controller = null;

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
        // The static CL_Application.m_controller and the test's field get the same controller, so
        // code that reaches the window through CL_Application sees the one this test drives.
        CL_Application.m_controller = m_controller = new CL_Controller(new CL_Application());
        m_controller.setVisible(true);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.disposeAll();
    }

    /**
     * Compares each item's text with the English translation of the id, menus left to right, and
     * returns the first match; null when nothing matches, so a following doClick throws
     * NullPointerException.
     */
    private JMenuItem item(int _iID) {
        String sText = CL_Translations.translateByID(_iID, "EN");
        for (int i = 0; i < m_controller.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = m_controller.getJMenuBar().getMenu(i);
            for (int j = 0; j < menu.getItemCount(); j++)
                if (menu.getItem(j).getText().equals(sText)) return menu.getItem(j);
        }
        return null;
    }

    @Test
    public void aboutShowsTheVersionAndNoUninstallForATrial() throws Exception {
        item(67).doClick();
        CL_AboutDialog about = TestApp.showing(CL_AboutDialog.class);
        assertNotNull(TestApp.find(about, JLabel.class, l -> l.getText().equals("Version 2026.0.0")));
        assertNotNull(TestApp.find(about, JLabel.class, l -> l.getText().equals("User ")));
        // With the empty preferences left by TestApp.fresh, the dialog is expected to show
        // Uninstall disabled.
        assertFalse(TestApp.button(about, "Uninstall").isEnabled());
        TestApp.button(about, "Close").doClick();
        assertFalse(about.isVisible());
    }

    @Test
    public void languageAndStyleAreSavedForTheNextStart() throws Exception {
        // The two combo boxes are told apart by their first entry, English for languages and Java
        // for styles; index 1 of the language list is expected to be French, as the LANG check
        // below shows.
        item(65).doClick();
        CL_StyleDialog dlg = TestApp.showing(CL_StyleDialog.class);
        TestApp.find(dlg, JComboBox.class, c -> c.getItemAt(0).equals("English")).setSelectedIndex(1);
        TestApp.find(dlg, JComboBox.class, c -> c.getItemAt(0).equals("Java")).setSelectedItem("GTK");
        // Save opens a message box; closeMessage reads its labels and closes it, so the click can
        // return and its text can be compared with translation 49.
        String sMessage = TestApp.closeMessage(() -> TestApp.button(dlg, "Save").doClick());

        assertEquals(CL_Translations.translateByID(49, "EN"), sMessage);
        assertEquals("FR", CL_Parameters.get("LANG"));
        assertEquals("GTK", CL_Parameters.get("STYLE"));
        assertFalse(dlg.isVisible());
    }

    @Test
    public void anOpenedImageSmallerThanTheWindowHasThePlainBackgroundAroundIt() throws Exception {
        File file = TestApp.file("small.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        // The chooser's dialog may hold doClick until it closes, so a second thread waits for that
        // dialog and then selects and approves the file on the event thread; join makes sure it
        // has finished before the checks.
        Thread answer = new Thread(() -> {
            try {
                JFileChooser chooser = TestApp.find(TestApp.showing(JDialog.class), JFileChooser.class, c -> true);
                SwingUtilities.invokeLater(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
            } catch (InterruptedException e) { }
        });
        answer.start();
        item(61).doClick();
        answer.join();
        // item(62) is expected to become enabled once an image is open.
        assertTrue(item(62).isEnabled());

        JViewport viewport = TestApp.find(m_controller, JViewport.class, v -> true);
        // Paints the viewport into an image of its own size on the event thread and reads two
        // pixels: 29, 19 is the last pixel of the 30 x 20 image, which a new TYPE_INT_RGB image
        // leaves black, and the viewport's far corner must show its background.
        BufferedImage shot = new BufferedImage(viewport.getWidth(), viewport.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> viewport.paint(shot.createGraphics()));
        assertEquals(Color.BLACK.getRGB(), shot.getRGB(29, 19));
        assertEquals(viewport.getBackground().getRGB(), shot.getRGB(viewport.getWidth() - 1, viewport.getHeight() - 1));
    }
}
