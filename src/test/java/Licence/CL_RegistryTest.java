/*
 * Checks the trial bookkeeping kept in the Java user preferences: MUKEY holds the trial's start
 * day of the year and MUYEARKEY its year. verifyKEYS gives the days left of a 30-day trial, and
 * the HTTP and pirate flags can each be set and cleared. The fields take today's day and year for
 * each test instance, and fresh clears the preferences before every test.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Support.TestApp;

import java.util.Calendar;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

public class CL_RegistryTest {

    private final Preferences m_prefs = Preferences.userRoot();
    private final int m_iDay  = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    private final int m_iYear = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
    }

    @Test
    public void insertKeysStartsTheTrialOnce() {
        // On empty preferences insertKEYS starts the trial today, giving 30 days; after the start
        // is moved three days back, a second call must not restart it, so 27 remain.
        CL_Registry.insertKEYS();
        assertEquals(30, CL_Registry.verifyKEYS());
        m_prefs.put("MUKEY", (m_iDay - 3) + "");
        CL_Registry.insertKEYS();
        assertEquals(27, CL_Registry.verifyKEYS());
    }

    @Test
    public void trialDaysCountOverTheYearsEnd() {
        m_prefs.put("MUYEARKEY", (m_iYear - 1) + "");
        // Twelve days ago in last year's numbering is day + 365 - 12 (today day 5 gives day 358 of
        // last year), so 12 days are used and 18 of 30 remain.
        m_prefs.put("MUKEY", (m_iDay + 365 - 12) + "");
        assertEquals(18, CL_Registry.verifyKEYS());
    }

    @Test
    public void anExpiredTrialStaysBlocked() {
        m_prefs.put("MUYEARKEY", m_iYear + "");
        m_prefs.put("MUKEY", (m_iDay - 30) + "");
        // After 30 days none remain, and rewriting MUKEY to today afterwards must still give 0, so
        // an expired trial is not revived by moving its start day.
        assertEquals(0, CL_Registry.verifyKEYS());
        m_prefs.put("MUKEY", m_iDay + "");
        assertEquals(0, CL_Registry.verifyKEYS());
    }

    @Test
    public void blockFlags() {
        // Both flags start unset after fresh, and each unblock undoes its block.
        assertFalse(CL_Registry.isBlockHTTP());
        CL_Registry.blockHTTP();
        assertTrue(CL_Registry.isBlockHTTP());
        CL_Registry.unblockHTTP();
        assertFalse(CL_Registry.isBlockHTTP());
        CL_Registry.blockPirate();
        assertTrue(CL_Registry.isPirate());
        CL_Registry.unblockPirate();
        assertFalse(CL_Registry.isPirate());
    }
}
