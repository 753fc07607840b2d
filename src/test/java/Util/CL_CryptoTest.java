/*
 * Checks that CL_Crypto.cr output holds only capital letters and doesn't begin like a date, and
 * that decr and decr2 both turn it back into the input. decr2 must also give an empty string for
 * input that cr could not have produced.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CL_CryptoTest {

    @Test
    public void encodingIsReversibleAndPlain() {
        for (String s : new String[] {"20240101", "MU5-ABCDEFGH-012027*00-1A", "Français", ""}) {
            String sCoded = CL_Crypto.cr(s, 29);
            // For any non-empty input, coded text must not start with "20", which is how the plain
            // dates here begin, and the next line requires that it hold only the letters A to Z.
            assertFalse(sCoded.startsWith("20") && !s.isEmpty());
            assertEquals(sCoded, sCoded.replaceAll("[^A-Z]", ""));
            assertEquals(s, CL_Crypto.decr(sCoded, 29));
            assertEquals(s, CL_Crypto.decr2(sCoded, 29));
        }
    }

    @Test
    public void strictDecodingRefusesPlainText() {
        assertEquals("", CL_Crypto.decr2("20240101", 29));
        assertEquals("", CL_Crypto.decr2("ABC", 29));
        // Here decr only has to return without throwing on plain text; its result is not checked.
        CL_Crypto.decr("20240101*", 29);
    }
}
