/*
 * Checks the upgrade path against the HTTPS server. It covers a manual check (argument false) that
 * finds the installed version, numeric comparison of a version held in a text file with a given
 * one, and downloads with and without progress. The thread is joined inside closeMessage's action,
 * so the check has ended before VERSIONUPGRADE is read, and the message box it opens is answered
 * and its text compared with translation 45.
 */
package Upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Support.TestApp;

import Util.CL_Servers;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Through the vendor stand-in (stubs/start.sh). */
public class CL_AutomaticUpgradeThreadTest implements CL_Constants {

    @Before
    public void setUp() throws Exception {
        TestApp.fresh();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.disposeAll();
    }

    @Test
    public void theManualCheckSaysTheVersionIsUpToDate() throws Exception {
        String sMessage = TestApp.closeMessage(() -> {
            try { new CL_AutomaticUpgradeThread(false).join(); } catch (InterruptedException e) { }
        });
        assertEquals(CL_Translations.translateByID(45, "EN"), sMessage);
        // VERSIONUPGRADE is expected to hold the version the check read; since it equals 2026.0.0,
        // versionIsHigher gives false for that value and true for the older 2025.12.9.
        assertEquals("2026.0.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
        assertFalse(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, "2026.0.0"));
        assertTrue(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, "2025.12.9"));
    }

    @Test
    public void versionsCompareAsNumbersAndTheInstallerDownloads() throws Exception {
        TestApp.write("Upgrade/v.txt", "2026.0.10\n");
        // Parts compare as numbers, so 10 beats 9 and 2026.0.10 is higher than 2026.0.9 even
        // though "1" sorts before "9" as text; against 2026.1 the second part decides, 0 < 1. A
        // file that doesn't exist gives false.
        assertTrue(CL_UpgradeSoftwares.versionIsHigher(TestApp.file("Upgrade/v.txt").getPath(), "2026.0.9"));
        assertFalse(CL_UpgradeSoftwares.versionIsHigher(TestApp.file("Upgrade/v.txt").getPath(), "2026.1"));
        assertFalse(CL_UpgradeSoftwares.versionIsHigher(TestApp.file("Upgrade/none.txt").getPath(), "2026.0.0"));

        String sPath = TestApp.file("Upgrade/java_multipagesprintingpro_install.jar").getPath();
        // The download must succeed and match the server's file byte for byte; a file the other
        // host doesn't have is expected to give false.
        assertTrue(CL_HTTPGetFileWithProgress.getFile("https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_multipagesprintingpro_install.jar", sPath));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/DOWNLOADS/java_multipagesprintingpro_install.jar")), Files.readAllBytes(Paths.get(sPath)));
        assertFalse(CL_HTTPGetFile.getFile("https://www.software-vendor.example/UPGRADE/none.txt", sPath + ".none"));
    }
}
