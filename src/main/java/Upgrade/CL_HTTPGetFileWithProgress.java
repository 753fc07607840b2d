/*
 * Downloads a URL to a local file in 1 KB chunks while a small dialog shows progress, and reports
 * success as a boolean. Any failure opens a download page in the browser instead, with the
 * application language in its query. The streams and the dialog are released in the finally block
 * whatever happens.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants{

    /**
     * Downloads a file while showing a progress bar; opens the download page on failure.
     * @param address
     * @param localFileName
     * @return true when the download succeeded
     */
        public static boolean getFile(String address, String localFileName){
        // Starts true and is cleared only in the catch block, so a read loop that completes means
        // success.
        boolean bOK = true;
        java.net.URLConnection conn = null;
        java.io.InputStream in = null;
        java.io.BufferedOutputStream bos = null;
        java.io.FileOutputStream fos = null;
        // The dialog is not modal, so setVisible returns at once and the download below runs while
        // the dialog stays visible.
        JDialog jd = new JDialog();
        jd.setTitle("MultiPagesPrintingPro");
        JProgressBar pb = new JProgressBar(0,100);
        pb.setPreferredSize(new java.awt.Dimension(200,30));
        jd.add(pb);
        jd.pack();
        jd.setLocationRelativeTo(null);
        jd.setResizable(false);
        jd.setVisible(true);
        try{
            URL url = new java.net.URL(address);
            conn = url.openConnection();
            in = conn.getInputStream();
            fos = new java.io.FileOutputStream(localFileName);
            bos = new java.io.BufferedOutputStream(fos);
            // getContentLength returns -1 when the server sends no length; it is kept as a double
            // so the ratio below is not integer division.
            double dLenght = conn.getContentLength();
            // without a length (-1) the bar shows activity instead of a share
            pb.setIndeterminate(dLenght < 0);
            double dRead = 0.0;
            byte[] buffer = new byte[1024];
            int numRead;
            pb.setValue(0);
            while ((numRead = in.read(buffer)) != -1){
                bos.write(buffer, 0, numRead);
                dRead += numRead;
                // Percentage of bytes read so far; for example, 51200 of 204800 bytes gives 25.
                pb.setValue((int)((dRead/dLenght)*100.0));
            }
        }catch(Exception e){
            bOK = false;
            // Any exception lands here, from a bad address to a write error; the brace-less if
            // guards only the try that follows.
            if(Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ))
                try {
                Desktop.getDesktop().browse( new URI("https://www.software-vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (URISyntaxException ex) {
                ex.printStackTrace();
            }
        }finally{
            // Each stream is closed in its own try with errors ignored, so one failing close does
            // not skip the others or the dialog disposal.
            if(in != null){
                try{
                    in.close();
                }catch(Exception e){
                }
            }
            in = null;
            // Closing the buffered stream flushes its last bytes into the file and also closes
            // fos.
            if(bos != null){
                try{
                    bos.close();
                }catch(Exception e){
                }
            }
            bos = null;
            if(fos != null){
                try{
                    fos.close();
                }catch(Exception e){
                }
            }
            fos = null;
            jd.dispose();
        }
        return bOK;
    }
}
