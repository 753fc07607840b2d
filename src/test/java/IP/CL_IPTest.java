/*
 * Exercises the licence client classes against the HTTPS server at CL_IP.URL, once with a server
 * that answers 9999 to every request and once with a port where nothing listens. URL is static and
 * shared by every test, so tearDown restores URL_INSTALL after a test has redirected it.
 */
package IP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Through the vendor stand-in (stubs/start.sh), whose licence server always refuses. */
public class CL_IPTest {

    @After
    public void tearDown() {
        CL_IP.URL = CL_IP.URL_INSTALL;
    }

    @Test
    public void theLicenceServerRefuses() {
        CL_IP.install("MU1-ABCDEFGH-012027", "BCD-EFG-HIJ-KLM");
        // The server's reply, 9999, is expected back from getCount, getMax and uninstall alike,
        // and verify is expected to report a refusal rather than a lost connection.
        assertEquals(9999, CL_IP.getCount());
        assertEquals(9999, CL_IP.getMax());
        assertEquals(9999, CL_IP.uninstall("MU1-ABCDEFGH-012027", "BCD-EFG-HIJ-KLM"));
        CL_IP2.verify("MU1-ABCDEFGH-012027", "BCD-EFG-HIJ-KLM");
        assertFalse(CL_IP2.isNotConnected());
        assertFalse(CL_IP2.isOK());
        assertTrue(CL_IP2.isNotOK());
    }

    @Test
    public void noServerAnswering() {
        // Nothing is expected to answer on port 1 of localhost, so install gets no reply and the
        // count becomes 999999, while verify reports not connected instead of not OK.
        CL_IP.URL = "https://localhost:1/install.aspx?";
        CL_IP.install("MU1-ABCDEFGH-012027", "BCD-EFG-HIJ-KLM");
        assertEquals(999999, CL_IP.getCount());
        CL_IP2.verify("MU1-ABCDEFGH-012027", "BCD-EFG-HIJ-KLM");
        assertTrue(CL_IP2.isNotConnected());
        assertFalse(CL_IP2.isNotOK());
    }
}
