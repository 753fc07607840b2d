/*
 * Tests CL_Application.initialize against files in a fresh test install prepared by TestApp, using
 * a subclass that counts start calls instead of starting. The three tests cover merging a new
 * parameters file into the old one, the first-start language dialog, and a registered start with a
 * base date set in the future. disposeAll after each test closes any windows left open.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;

import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Support.TestApp;

import Util.CL_Crypto;
import Util.CL_Dateformat;

import java.util.Calendar;
import java.util.Date;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_ApplicationTest {

    /** The application as initialize() hands it on, with start() only counted. */
    static class Started extends CL_Application {
        int starts = 0;
        @Override
        public void start() { starts++; }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.disposeAll();
    }

    /**
     * Builds a parameters file with the given LANG, BASE, TRYS and FIRSTSTART values, a fixed
     * STYLE, an AUTOMATICDOWNLOAD of "bad", and any extra records placed before the closing tag.
     */
    private static String parameters(String _sLang, String _sTrys, String _sBase, String _sFirst, String _sExtra) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PARAMETERS>"
            + "<RECORD><PAR_NAME>LANG</PAR_NAME><PAR_VALUE>" + _sLang + "</PAR_VALUE></RECORD>"
            + "<RECORD><PAR_NAME>STYLE</PAR_NAME><PAR_VALUE>Java</PAR_VALUE></RECORD>"
            + "<RECORD><PAR_NAME>BASE</PAR_NAME><PAR_VALUE>" + _sBase + "</PAR_VALUE></RECORD>"
            + "<RECORD><PAR_NAME>TRYS</PAR_NAME><PAR_VALUE>" + _sTrys + "</PAR_VALUE></RECORD>"
            + "<RECORD><PAR_NAME>FIRSTSTART</PAR_NAME><PAR_VALUE>" + _sFirst + "</PAR_VALUE></RECORD>"
            + "<RECORD><PAR_NAME>AUTOMATICDOWNLOAD</PAR_NAME><PAR_VALUE>bad</PAR_VALUE></RECORD>"
            + _sExtra + "</PARAMETERS>";
    }

    @Test
    public void initializeMergesTheNewParametersOnce() throws Exception {
        TestApp.write("XML/PARAMETERS.XML", parameters("FR", "true", "20240101", "false", ""));
        TestApp.write("XMLNEW/PARAMETERS.XML", parameters("EN", "false", "", "true",
            "<RECORD><PAR_NAME>NEWNAME</PAR_NAME><PAR_VALUE>new</PAR_VALUE></RECORD>"));
        Started app = new Started();
        app.initialize();

        // The old file keeps its LANG and FIRSTSTART, the record found only in the new file is
        // added, and TRYS takes the new file's false.
        assertEquals("FR", CL_Parameters.get("LANG"));
        assertEquals("false", CL_Parameters.get("FIRSTSTART"));
        assertEquals("new", CL_Parameters.get("NEWNAME"));
        assertEquals("false", CL_Parameters.get("TRYS"));
        String sBase = CL_Parameters.get("BASE");
        // The plain date in the old file is rewritten encoded, so it no longer starts with "20"
        // but decodes with key 29 back to the same date.
        assertFalse(sBase.startsWith("20"));
        assertEquals("20240101", CL_Crypto.decr(sBase, 29));
        assertEquals(CL_Dateformat.getyyyyMMdd().format(new Date()), CL_Parameters.get("AUTOMATICDOWNLOAD"));
        // The backup is taken before the merge, so it still holds the old TRYS value of true.
        assertTrue(TestApp.read("XML/PARAMETERS.BAK").contains("<PAR_VALUE>true</PAR_VALUE>"));
        assertFalse(TestApp.file("XMLNEW").exists());
        assertEquals("FR", CL_Application.m_sLang);
        assertEquals(1, app.starts);
    }

    @Test
    public void firstStartSavesTheLanguageChosen() throws Exception {
        Started app = new Started();
        app.initialize();
        CL_StartLangDialog dlg = TestApp.showing(CL_StartLangDialog.class);
        // Nothing starts while the language dialog is open.
        assertEquals(0, app.starts);
        // Selecting index 1 and saving stores FR, per the assertion that follows.
        TestApp.find(dlg, JComboBox.class, c -> true).setSelectedIndex(1);
        TestApp.button(dlg, "Save").doClick();

        assertEquals("FR", CL_Parameters.get("LANG"));
        assertEquals("false", CL_Parameters.get("FIRSTSTART"));
        assertFalse(dlg.isVisible());
        assertEquals(1, app.starts);
        // After saving, the splash image is loaded; it is 400 pixels wide in this install.
        assertTrue(CL_SplashScreen.imageLoaded);
        assertEquals(400, CL_SplashScreen.splashImage.getWidth(null));
    }

    @Test
    public void aRegisteredStartResetsABaseDateTooFarAhead() throws Exception {
        // Stores an encoded registered-user entry in user preferences, ending with this host's
        // name.
        Preferences.userRoot().put("MUNAMEKEY", CL_Crypto.cr("MU1-ABCDEFGH-012027*" + CL_RegistryUser.getLocalHostName(), 24));
        Calendar cal = Calendar.getInstance();
        // The base date is put 40 days ahead of today.
        cal.add(Calendar.DAY_OF_YEAR, 40);
        CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29));
        CL_Parameters.set("FIRSTSTART", "false");
        Started app = new Started();
        app.initialize();

        // The registered start resets the base date to 20000101 and still starts once.
        assertEquals("20000101", CL_Crypto.decr(CL_Parameters.get("BASE"), 29));
        assertEquals(1, app.starts);
    }
}
