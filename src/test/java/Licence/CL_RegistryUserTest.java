/*
 * Checks the registration kept in the user preferences, where MUNAMEKEY and MULICENCEKEY hold the
 * user name and licence code, each followed by '*' and a machine name, in encoded form. getName
 * and getLicence are expected to give the part before '*' only when that machine name is this
 * host's. verifyKEYS must refuse keys whose machine differs, and also keys of this machine when
 * the licence file holds no matching entries.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.Model.CL_Licences;

import Support.TestApp;

import Util.CL_Crypto;

import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

public class CL_RegistryUserTest {

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
    }

    @Test
    public void aRegistrationForAnotherMachineIsNotRestored() {
        Preferences.userRoot().put("MUNAMEKEY", CL_Crypto.cr("MU1-ABCDEFGH-012027*OTHER-MACHINE", 24));
        Preferences.userRoot().put("MULICENCEKEY", CL_Crypto.cr("BCD-EFG-HIJ-KLM*OTHER-MACHINE", 22));
        // The licence file entries match the stored name and code, so any refusal here comes from
        // the machine name alone.
        CL_Licences.set("CRYPTO_A", CL_Crypto.cr("MU1-ABCDEFGH-012027", 24));
        CL_Licences.set("CRYPTO_B", CL_Crypto.cr("BCD-EFG-HIJ-KLM", 25));
        CL_Licences.set("CRYPTO_C", CL_Crypto.cr("OTHER-MACHINE", 28));

        assertEquals("", CL_RegistryUser.getName());
        assertEquals("", CL_RegistryUser.getLicence());
        assertFalse(CL_RegistryUser.verifyKEYS());
        // getName is read again after verifyKEYS to show that the failed check leaves the name
        // empty.
        assertEquals("", CL_RegistryUser.getName());
    }

    @Test
    public void keysOfThisMachineWithoutLicenceFileAreRefused() {
        String sHost = CL_RegistryUser.getLocalHostName();
        Preferences.userRoot().put("MUNAMEKEY", CL_Crypto.cr("MU1-ABCDEFGH-012027*" + sHost, 24));
        Preferences.userRoot().put("MULICENCEKEY", CL_Crypto.cr("BCD-EFG-HIJ-KLM*" + sHost, 22));

        assertEquals("MU1-ABCDEFGH-012027", CL_RegistryUser.getName());
        assertEquals("BCD-EFG-HIJ-KLM", CL_RegistryUser.getLicence());
        assertFalse(CL_RegistryUser.verifyKEYS());

        // resetKEYS is expected to remove the stored name, so getName falls back to an empty
        // string.
        CL_RegistryUser.resetKEYS();
        assertEquals("", CL_RegistryUser.getName());
    }
}
