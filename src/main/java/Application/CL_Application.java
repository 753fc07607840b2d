/*
 * Starts the desktop program: main reads launch switches into static fields, then initialize runs
 * a fixed chain of start-up steps before start builds the controller. initialize checks for an
 * install marker file, moves new XML files from the XMLNEW folder into XML, applies the stored
 * look-and-feel, checks the stored BASE date against an online licence check, shows the splash
 * screen and may launch the upgrade thread. Many failure paths end the process with
 * System.exit(0). CL_Parameters serves as the settings store, read and written at nearly every
 * step.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.SystemTray;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Implements CL_Constants so that DATEFORMATyyyyMMdd can be used unqualified in initialize.
 */
public class CL_Application implements CL_Constants {

    // LE CONTROLEUR
    public static CL_Controller m_controller = null;

    /**
     * Language code taken from the LANG parameter; read in initialize and read again in start.
     */
    public static String m_sLang = null;
    public static String m_sStyle = null;

    /**
     * Starts as the JVM working directory and is replaced by a -p= launch argument in main.
     */
    public static String DEFAULT_JAR = System.getProperty("user.dir");
    /**
     * Becomes true only when a -close argument is passed to main.
     */
    public static boolean m_bClose = false;
    /**
     * Parsed from a -t= argument and left at 0.0 when none is given.
     */
    public static float m_fTempo = 0.0f;

    /**
     * Initialize start.
     */
    public void initialize() {

        // Sécurisation
        try {
            // The marker file must exist under the default path, or a message showing the expected
            // launch command appears and the process exits; any exception in this check ends the
            // same way.
            if (!new File(CL_Path.getDefault() + "XML/MULTIPAGESPRINTINGPRO.HERE").exists()) {
                JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "multipagesprintingpro.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "multipagesprintingpro.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        // Sauvegarde des paramètres
        CL_Parameters.makeBak();

        // Supprime PARAMETERS3.XML
        if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists()) {
            // PARAMETERS3.XML is removed first, so the merge below always starts from a fresh copy
            // of the new file.
            new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
        }

        // Copie de nouveaux fichiers
        if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists()) {
            if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists()) {
                // When both old and new settings exist, the new file becomes PARAMETERS3.XML, then
                // each current name/value pair is written into it, and the result replaces
                // PARAMETERS.XML, keeping the new file's layout with the user's stored values.
                CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
                new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();

                // Mise à jour
                ArrayList<CL_BeanParameter> beans = CL_Parameters.selectAll();
                // selectAll reads PARAMETERS.XML, which at this point has not yet been
                // overwritten, so these are the values from before the upgrade.
                for (int i = 0; i < beans.size(); i++) {
                    CL_Parameters3.updateRecord(beans.get(i).getName(), beans.get(i).getValue());
                }

                // Mise à jour de 'PARAMETERS.XML'
                CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));

            } else {
                // With no existing settings file, the new one is simply moved into place.
                CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
                new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
            }
        }

        // LICENCE.XML and LANGUAGES.XML are copied only when missing, so an existing file is never
        // replaced by the XMLNEW version.
        if (!new File(CL_Path.getDefault() + "XML/LICENCE.XML").exists()) {
            if (new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").exists()) {
                CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault() + "XML/LICENCE.XML"));
            }
        }
        if (!new File(CL_Path.getDefault() + "XML/LANGUAGES.XML").exists()) {
            if (new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").exists()) {
                CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault() + "XML/LANGUAGES.XML"));
            }
        }
        // This cleanup runs only when XMLNEW still exists, so it happens once per delivered
        // update.
        if (new File(CL_Path.getDefault() + "XMLNEW").exists()) {
            // Chiffre la date de base si elle est en clair
            String sBase = CL_Parameters.get("BASE");
            // A BASE value that starts with "20" is taken as an unencoded yyyyMMdd date and is
            // stored encoded with cr.
            if (sBase.startsWith("20")) {
                CL_Parameters.set("BASE", CL_Crypto.cr(sBase, 29));
            }
            // Both branches test the sBase read above, not the value just written; if decr2 of it
            // yields a "20…" date, that date is stored again encoded with cr.
            if (CL_Crypto.decr2(sBase, 29).startsWith("20")) {
                CL_Parameters.set("BASE", CL_Crypto.cr(CL_Crypto.decr2(sBase, 29), 29));
            }

            // Fin
            new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
            // The files are deleted one by one because File.delete on a folder succeeds only when
            // the folder is empty.
            new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").delete();
            new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").delete();
            new File(CL_Path.getDefault() + "XMLNEW").delete();

            // advertising.jar is removed only during this update cleanup.
            if (new File(CL_Path.getDefault() + "advertising.jar").exists()) {
                new File(CL_Path.getDefault() + "advertising.jar").delete();
            }
        }

        // Langue par défaut
        m_sLang = CL_Parameters.get("LANG");

        // Style
        m_sStyle = CL_Parameters.get("STYLE");
        // "Java" only turns on decorated frames and dialogs; any style not listed here leaves
        // Swing's default look-and-feel unchanged.
        if (m_sStyle.equals("Java")) {
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
        } else if (m_sStyle.equals("Windows")) {
            try {
                // Each branch catches the reflection and look-and-feel exceptions, prints them and
                // carries on with the default look-and-feel, so a missing look-and-feel class
                // never stops start-up.
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        } else if (m_sStyle.equals("Motif")) {
            try {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        } else if (m_sStyle.equals("GTK")) {
            try {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        } else if (m_sStyle.equals("MacOS")) {
            try {
                UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        } else if (m_sStyle.equals("Kunststoff")) {
            try {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        } else if (m_sStyle.equals("Metal")) {
            try {
                UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (UnsupportedLookAndFeelException ex) {
                ex.printStackTrace();
            }
        }

        // Date de la base du logiciel
        if (!CL_RegistryUser.getName().equals("")) {
            // This block runs only for a registered user, meaning getName is not empty.
            Calendar cal = Calendar.getInstance();
            Calendar expiry = Calendar.getInstance();
            cal.setTime(new Date());
            try {
                // BASE is decoded with decr and parsed as yyyyMMdd; expiry then lies one day after
                // that date.
                expiry.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29)));
                expiry.add(Calendar.DAY_OF_YEAR, 1);
                // Once more than one day has passed since BASE, the licence is verified online;
                // otherwise only the future-date check in the else branch runs.
                if (expiry.getTime().before(cal.getTime())) {
                    CL_IP2.verify(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
                    // Offline use is allowed for up to 30 days after BASE (1 day plus 29): if BASE
                    // is 20 days old, the program continues, and if it is 31 days old, it shows
                    // the message and exits.
                    if (CL_IP2.isNotConnected()) {
                        expiry.add(Calendar.DAY_OF_YEAR, 29);
                        if (expiry.getTime().before(cal.getTime())) {
                            JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
                            System.exit(0);
                        }
                    } else {
                        // The online results are checked in this order, and only the first match
                        // applies; if none of the four flags is set, start-up continues without
                        // changing BASE.
                        if (CL_IP2.isExpired()) {
                            CL_RegistryUser.resetKEYS();
                            JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE - EXPIRED !"), "MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
                            System.exit(0);
                        } else if (CL_IP2.isDeprecated()) {
                            JOptionPane.showMessageDialog(null, CL_AWT.createLabel("SOFTWARE (VERSION) - DEPRECATED !"), "MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
                            System.exit(0);
                        } else if (CL_IP2.isNotOK()) {
                            CL_RegistryUser.resetKEYS();
                            JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE UNINSTALLED BY INTERNET !"), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
                            System.exit(0);
                        } else if (CL_IP2.isOK()) {
                            // A successful check stores today as the new BASE, which restarts both
                            // the one-day and the 30-day windows.
                            CL_Parameters.set("BASE", CL_Crypto.cr("" + CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29));
                        }
                    }
                } else {
                    // Moving expiry back 31 days gives BASE minus 30 days; for example, if BASE is
                    // 40 days in the future, that point is still 10 days ahead, so BASE is reset.
                    expiry.add(Calendar.DAY_OF_YEAR, -31);
                    if (expiry.getTime().after(cal.getTime())) {
                        CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
                    }
                }
            } catch (ParseException ex) {
                // An unparseable BASE is replaced by a fixed early date, so that the next start
                // falls into the online-check branch, and the process exits now.
                CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
                JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
                System.exit(0);
            }
        }

        // Pirates
        if (Boolean.parseBoolean(CL_Parameters.get("TRYS"))) {
            // When TRYS is true, the dialog stays up for 30 seconds, after which the process exits
            // without reaching the rest of start-up.
            CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
            piratesDlg.setVisible(true);
            try {
                Thread.sleep(30 * 1000L);
            } catch (InterruptedException ex) {
            }
            piratesDlg.setVisible(false);
            System.exit(0);
        }

        // Splashscreen
        CL_SplashScreen splash = new CL_SplashScreen();
        splash.setUndecorated(true);
        splash.positionAtCenter(1, 1);
        splash.setVisible(true);
        // The splash image is loaded on a separate loader thread while this thread waits.
        CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash, CL_Path.getDefault() + "Images/splashimage.gif");
        loader.start();
        try {
            // The splash screen is shown for a fixed three seconds, whatever the loader has
            // finished by then.
            Thread.sleep(3000L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        splash.setVisible(false);

        // Mise à jour
        try {
            Calendar cal = Calendar.getInstance();
            // AUTOMATICDOWNLOAD holds a yyyyMMdd date; the upgrade thread is created only when
            // that date plus 30 days is already in the past.
            cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
            cal.add(Calendar.DAY_OF_YEAR, 30);
            // Today's date is stored after the thread is created, so the next automatic upgrade
            // comes at least 30 days later.
            if (cal.getTime().before(new java.util.Date())) {
                new CL_AutomaticUpgradeThread(true);
                CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new java.util.Date()));
            }
        } catch (Exception ex) {
            // Any failure, such as a missing or badly formed date, just stores today, which
            // postpones the next upgrade check by 30 days.
            CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new java.util.Date()));
        }

        // On a first start, start is not called here; the language dialog receives this instance
        // instead.
        if (Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART"))) {
            CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
            startDlg.setVisible(true);
        } else {
            start();
        }
    }

    /**
     * Start multipage.
     */
    public void start() {
        // LANG is read again instead of reusing m_sLang from initialize, so any value stored since
        // then is used.
        m_sLang = CL_Parameters.get("LANG");

        // SYSTEM
        if (!SystemTray.isSupported()) {
            // Message 51 is shown in the current language together with the running Java version,
            // and the process exits, because the program needs system tray support.
            CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(51, m_sLang) + " (" + System.getProperty("java.version") + ")"), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        } else {

            // Lancement
            m_controller = new CL_Controller(this);

            // Fenetre de licence
            CL_LicenceDialog licenceDialog = new CL_LicenceDialog(m_controller);
            // The controller is created before the licence dialog because the dialog is built from
            // it.
            licenceDialog.start();
        }
    }

    /**
     * Launch.
     *
     * @param args the arguments
     */
    public static void main(String[] args) {

        // Priorite de l'application
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // Affectation des paramètres
        for (int i = 0; i < args.length; i++) {
            // Arguments are checked in order, so a later -p= or -t= overrides an earlier one;
            // indexOf is 0 here, so the value is everything after the first three characters, as
            // in "-p=/opt/app" giving "/opt/app".
            if (args[i].startsWith("-p=")) {
                DEFAULT_JAR = args[i].substring(args[i].indexOf("-p=") + 3, args[i].length());
            } else if (args[i].startsWith("-t=")) {
                // A value that is not a number raises NumberFormatException, which is not caught
                // and ends main before initialize runs.
                m_fTempo = Float.parseFloat(args[i].substring(args[i].indexOf("-t=") + 3, args[i].length()));
            } else if (args[i].equals("-close")) {
                m_bClose = true;
            }
        }

        // Lancement du programme
        CL_Application theApp = new CL_Application();
        // initialize either calls start itself, hands over to the first-start dialog, or exits the
        // process.
        theApp.initialize();

    }
}
