/*
 * Checks online for a newer release on a background thread and, if the user agrees, downloads and
 * launches the installer that fits the platform. The constructor stores the mode and starts the
 * thread, so run begins as soon as the object is built. The four download fields are already set
 * by then, because field initializers run before the constructor body. Data moves from a small
 * version file, through the version comparison and the user's answer, to a platform-specific
 * download and a Desktop open, after which the process exits.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends java.lang.Thread implements CL_Constants {

    /**
     * When true, an up-to-date result stays silent; a manual check (false) reports it with message
     * 45.
     */
    boolean isAutomatic = false;
    /**
     * getRandomServer is called once for each URL field, so each URL uses the server returned by
     * its own call.
     */
    String URL_AUTO_UPGRADE_WIN = "https://"+ CL_Servers.getRandomServer()+"/DOWNLOADS/"+"MultiPagesPrintingPro".toLowerCase()+"_win32_setup.exe";
    String PATH_AUTO_UPGRADE_WIN =  CL_Path.getDefault()+"Upgrade/"+"MultiPagesPrintingPro".toLowerCase()+"_win32_setup.exe";
    /**
     * Jar installer and its local path, used whenever the lowercased os.name does not contain
     * "win".
     */
    String URL_AUTO_UPGRADE_OTHER = "https://"+ CL_Servers.getRandomServer()+"/DOWNLOADS/java_"+"MultiPagesPrintingPro".toLowerCase()+"_install.jar";
    String PATH_AUTO_UPGRADE_OTHER =  CL_Path.getDefault()+"Upgrade/java_"+"MultiPagesPrintingPro".toLowerCase()+"_install.jar";

    /**
     * Starts the upgrade check immediately.
     * @param _isAutomatic true when no message is wanted if the version is up to date
     */
    public CL_AutomaticUpgradeThread(boolean _isAutomatic){
        isAutomatic = _isAutomatic;
        // The thread starts here, so callers must not call start again, which would throw
        // IllegalThreadStateException.
        start();
    }
    
    @Override
    public void run(){
        // The version file is saved to PATH_UPGRADE from CL_Constants; if that download fails, run
        // ends with no message, even for a manual check.
        if(CL_HTTPGetFile.getFile("https://www.software-vendor.example/UPGRADE/multipagesprintingpro.txt",PATH_UPGRADE)){
            // Only a higher remote version leads to the prompt; the dialog title and the stored
            // parameter both use VERSIONUPGRADE.
            if(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE,VERSION)){
                // Message 43 asks whether to upgrade; closing the dialog returns a value other
                // than YES_OPTION, so it counts as no.
                int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,CL_Translations.translateByID(43, CL_Application.m_sLang),"MultiPagesPrintingPro "+CL_UpgradeSoftwares.VERSIONUPGRADE,JOptionPane.YES_NO_OPTION);
                if(n == JOptionPane.YES_OPTION){   
                    if(System.getProperty("os.name").toLowerCase().contains("win")){
                        // If the download fails, this branch does nothing more, because the
                        // progress downloader opens the download page in a browser itself.
                        if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN,PATH_AUTO_UPGRADE_WIN)){
                            try {
                                // If Desktop cannot open files, control falls through to the error
                                // dialog below; the outer catch also covers getDesktop throwing on
                                // a headless or unsupported system.
                                if(Desktop.getDesktop().isSupported( Desktop.Action.OPEN )){
                                    try {
                                        Desktop.getDesktop().open( new File(PATH_AUTO_UPGRADE_WIN));
                                        // the version is marked and the program ends only once the installer is opened
                                        CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
                                        // The parameter is written before exit because nothing
                                        // after this line runs.
                                        System.exit(0);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }    
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Reached whenever the installer was not opened; it shows message 51
                            // with the saved file's path.
                            CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang)+" ["+PATH_AUTO_UPGRADE_WIN+"]"),"MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
                        }
                    }else{
                        // Same flow as the Windows branch; Desktop.open hands the jar to whatever
                        // application the system associates with it.
                        if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER,PATH_AUTO_UPGRADE_OTHER)){
                            try {
                                if(Desktop.getDesktop().isSupported( Desktop.Action.OPEN )){
                                    try {
                                        Desktop.getDesktop().open( new File(PATH_AUTO_UPGRADE_OTHER));
                                        // the version is marked and the program ends only once the installer is opened
                                        CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
                                        System.exit(0);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }    
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang)+" ["+PATH_AUTO_UPGRADE_OTHER+"]"),"MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);
                        }
                    }        
                }
            }else if(!isAutomatic){
                // Only a manual check reports that no newer version exists.
                CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(45, CL_Application.m_sLang)),"MultiPagesPrintingPro", JOptionPane.ERROR_MESSAGE);          
            }
        }
    }
}
