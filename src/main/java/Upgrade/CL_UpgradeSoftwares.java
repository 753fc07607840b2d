package Upgrade;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CL_UpgradeSoftwares {

    /**
     * The version read from the last upgrade file
     */
    public static String VERSIONUPGRADE = "";

    /**
     * Reads the version written in the upgrade file into VERSIONUPGRADE.
     * @param file
     * @param version the running version
     * @return true when the file's version is higher, compared part by part as numbers
     */
    public static boolean versionIsHigher(String file, String version){
        try{
            // VERSIONUPGRADE is set even when the comparison later fails or finds the version
            // lower.
            VERSIONUPGRADE = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
            String[] upgrade = VERSIONUPGRADE.split("\\.");
            String[] current = version.split("\\.");
            // Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" is higher than "1.9".
            for(int i = 0; i < Math.max(upgrade.length, current.length); i++){
                int u = i < upgrade.length ? Integer.parseInt(upgrade[i].trim()) : 0;
                int c = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
                if(u != c) return u > c;
            }
        }catch(Exception e){
        }
        // An equal version, an unreadable file or a non-numeric part all give false.
        return false;
    }
}
