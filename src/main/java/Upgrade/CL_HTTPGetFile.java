package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile {

    /**
     * Downloads a file silently.
     * @param address
     * @param localFileName
     * @return true when the download succeeded
     */
    public static boolean getFile(String address, String localFileName){
        // Any failure, network or disk, gives false and never throws. An existing file of that
        // name is replaced.
        try(InputStream in = new URL(address).openStream()){
            Files.copy(in, Paths.get(localFileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }catch(Exception e){
            return false;
        }
    }
}
