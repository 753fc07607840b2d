/*
 * Tests the licence dialog as start-up shows it, with a trial begun five days earlier. setUp
 * writes the trial's start day and year into the user preferences, builds a controller without
 * showing it and calls start, which is expected to make the dialog visible. The demo button must
 * lead on to the main window. Save is tried with an empty code field and then with a code that is
 * refused.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Support.TestApp;

import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_LicenceDialogTest {

    private CL_LicenceDialog m_dialog = null;

    /** start() as the program runs it, on the fifth day of the trial. */
    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
        Calendar cal = Calendar.getInstance();
        // MUKEY holds the start as a day of the year and MUYEARKEY the year; today minus 5 gives a
        // trial five days old, which leaves 25 of 30 days, as the button text below expects.
        Preferences.userRoot().put("MUKEY", (cal.get(Calendar.DAY_OF_YEAR) - 5) + "");
        Preferences.userRoot().put("MUYEARKEY", cal.get(Calendar.YEAR) + "");
        CL_Application.m_controller = new CL_Controller(new CL_Application());
        m_dialog = new CL_LicenceDialog(CL_Application.m_controller);
        m_dialog.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.disposeAll();
    }

    @Test
    public void demoOpensTheMainWindow() {
        assertTrue(m_dialog.isVisible());
        // The button is found by the start of its text, which is expected to begin with the days
        // left.
        TestApp.button(m_dialog, "25 days of trial").doClick();
        assertFalse(m_dialog.isVisible());
        assertTrue(CL_Application.m_controller.isVisible());
    }

    @Test
    public void saveIgnoresAnEmptyFieldAndRefusesAWrongCode() throws Exception {
        JTextField user = TestApp.find(m_dialog, JTextField.class, t -> true);
        JTextField code = TestApp.find(m_dialog, JTextField.class, t -> t != user);
        // With the code field empty, Save is expected only to trim the user field and leave the
        // dialog open, without a message box.
        user.setText("  MU1-ABCDEFGH-012027 ");
        TestApp.button(m_dialog, "Save").doClick();
        assertEquals("MU1-ABCDEFGH-012027", user.getText());
        assertTrue(m_dialog.isVisible());

        code.setText("BCD-EFG-HIJ-KLM");
        // The code is refused, so the message must be translation 47, the dialog stays open, the
        // main window stays hidden and the pirate flag stays unset.
        String sMessage = TestApp.closeMessage(() -> TestApp.button(m_dialog, "Save").doClick());
        assertEquals(CL_Translations.translateByID(47, "EN"), sMessage);
        assertTrue(m_dialog.isVisible());
        assertFalse(CL_Application.m_controller.isVisible());
        assertFalse(CL_Registry.isPirate());
    }
}
