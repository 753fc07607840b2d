package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Upgrade.CL_HTTPGetFile;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** Through the vendor stand-in (stubs/start.sh), whose time service gives today. */
public class CL_TimeStampTest {

    /** The user name ending in that month, and the days from today to its first day. */
    private static int days(Calendar _month) {
        // Years count as 365 days. For example, from day 100 to a first of the month on day 152 of
        // the same year is 52.
        Calendar now = Calendar.getInstance();
        // Changes the caller's Calendar in place.
        _month.set(Calendar.DAY_OF_MONTH, 1);
        return (_month.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 365 + _month.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
    }

    private static String user(String _sType, Calendar _month) {
        return "MU" + _sType + "-ABCDEFGH-" + new SimpleDateFormat("MMyyyy").format(_month.getTime());
    }

    @Test
    public void timeLeftCountsToTheMonthOfTheUserName() throws Exception {
        // without its time service, CL_TimeStamp ends the program
        assertTrue(CL_HTTPGetFile.getFile("https://activation.software-vendor.example/time.aspx", java.io.File.createTempFile("time", ".txt").getPath()));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 2);
        assertEquals(days(next), CL_TimeStamp.getTimeLeft(user("5", next)));
        // An empty user name gives 0.
        assertEquals(0, CL_TimeStamp.getTimeLeft(""));

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // A month already past gives a negative count, not 0.
        int iPast = days(last);
        assertEquals(iPast, CL_TimeStamp.getTimeLeft(user("5", last)));
        for (String sType : new String[] {"GR", "EN", "SI"})
            assertEquals(iPast + 365, CL_TimeStamp.getTimeLeft(user(sType, last)));
    }
}
