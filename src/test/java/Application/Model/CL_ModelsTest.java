/*
 * Checks the XML-backed models in a fresh install folder: configuration records read with CFG_USER
 * decoded, translations by id and language, languages by code or by position, and parameters
 * written back to PARAMETERS.XML. Each test starts from TestApp.fresh, so files changed by one
 * test don't reach the next.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import Application.CL_Application;

import Bean.CL_BeanPirate;

import Support.TestApp;

import Util.CL_Crypto;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class CL_ModelsTest {

    /** Every id that the program asks for. */
    private static final int[] IDS = {10, 12, 13, 14, 15, 17, 18, 19, 20, 22, 23, 24, 25, 26, 27, 43, 45, 46, 47, 48,
        49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68};

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
    }

    @Test
    public void piratesAreReadDecoded() throws Exception {
        // The fresh copy is expected to hold no records. After the file is rewritten with two
        // RECORD elements, where the second has no CFG_USER, selectAll must give two beans: the
        // first decoded with the same key 24 that encoded it, the second with a null user.
        assertEquals(0, CL_Pirates.selectAll().size());
        TestApp.write("XML/CONFIGURATIONS.XML", "<CONFIGURATIONS><RECORD><CFG_USER>" + CL_Crypto.cr("MU5-ABCDEFGH-012027", 24)
            + "</CFG_USER></RECORD><RECORD></RECORD></CONFIGURATIONS>");
        ArrayList<CL_BeanPirate> al = CL_Pirates.selectAll();
        assertEquals(2, al.size());
        assertEquals("MU5-ABCDEFGH-012027", al.get(0).getUser());
        assertNull(al.get(1).getUser());
    }

    @Test
    public void everyTextIsTranslatedInBothLanguages() {
        for (String sLang : new String[] {"EN", "FR"}) {
            // The global language is set to match the one passed, and the assertion message names
            // both language and id, so a failure points straight at the missing text.
            CL_Application.m_sLang = sLang;
            for (int id : IDS) assertNotNull(sLang + " " + id, CL_Translations.translateByID(id, sLang));
        }
        assertEquals("Enregistrer", CL_Translations.translateByID(12, "FR"));
        assertEquals("À propos", CL_Translations.translateByID(13, "FR"));
        // Id 7 is not in IDS and is expected to have no French text, so a lookup gives null rather
        // than a fallback.
        assertNull(CL_Translations.translateByID(7, "FR"));
    }

    @Test
    public void languagesAreNumberedByPosition() {
        // FR is expected at position 1, so ids follow the order of the languages list; an unknown
        // code gives null.
        assertEquals(1, CL_Languages.selectByCode("FR").getID());
        assertEquals("FR", CL_Languages.selectByID(1).getCode());
        assertNull(CL_Languages.selectByCode("XX"));
    }

    @Test
    public void parametersAreWrittenBackAndKeepTheirLayout() throws Exception {
        CL_Parameters.set("STYLE", "GTK");
        // The length after one set to GTK is the reference; switching to Java and back must leave
        // the file the same length, so a rewrite neither adds nor drops layout.
        int iLength = TestApp.read("XML/PARAMETERS.XML").length();
        CL_Parameters.set("STYLE", "Java");
        CL_Parameters.set("STYLE", "GTK");
        assertEquals("GTK", CL_Parameters.get("STYLE"));
        assertEquals(iLength, TestApp.read("XML/PARAMETERS.XML").length());
        // A key that is absent reads as an empty string, not null.
        assertEquals("", CL_Parameters.get("MISSING"));
    }
}
