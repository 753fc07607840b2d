/*
 * Collects a user name and code, checks them with CL_Licence.controlLicence, registers them
 * through CL_IP and CL_RegistryUser, or lets the program continue in demo mode through the
 * controller. The constructor first initialises the registry keys, then builds the dialog hidden.
 * start is the entry point: it either shows the controller directly, or opens a series of browser
 * pages and then shows this dialog. actionPerformed handles the demo and save buttons, and closing
 * the window ends the process. After a valid code, the count reported by CL_IP is checked against
 * a limit taken either from CL_IP or from digits in the user name.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
{
	//constants
	private static final long serialVersionUID = 8774626589910221950L;
	
	//declarations
	private JButton        m_btnDemo         = null;
	private JButton        m_btnSave         = null;
	private JTextField     m_TxtUser         = null;
	private JTextField     m_TxtCode         = null;
	/**
	 * The main window shown by start, after demo, or after a successful save; actionPerformed
	 * calls its initialize before showing it.
	 */
	private CL_Controller  m_controller      = null;
	/**
	 * Holds this dialog so actionPerformed can pass it to controlLicence, which hides it in one of
	 * its branches.
	 */
	private CL_LicenceDialog m_licenceDialog = null;
	
	public CL_LicenceDialog(CL_Controller _controller) {

		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(23,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		//initialize table
		CL_Registry.insertKEYS();
		m_controller    = _controller;
		m_licenceDialog = this;
		
		//Message de licence
		JPanel licencePane = new JPanel();
		// Two rows of label and field with 3-pixel gaps: the user name on the first row, the code
		// on the second.
		licencePane.setLayout(new GridLayout(2,2,3,3));
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(24,CL_Application.m_sLang)));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(25,CL_Application.m_sLang)));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300L());
		
		//centrage de la boite
		getContentPane().add(licencePane, BorderLayout.CENTER);
		
		//ajout des boutons Demo et Save
		JPanel pnlS = new JPanel();
		
		// The caption is prefixed with the number verifyKEYS returns at construction; nothing
		// shown here refreshes it later.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(26,CL_Application.m_sLang)));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(12,CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		addWindowListener(new WindowHandler());
		pack();
		
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}
	
	/**
	 * Closing this window ends the whole process, so the dialog cannot be dismissed to reach the
	 * controller.
	 */
	class WindowHandler extends WindowAdapter {
		public void windowClosing(WindowEvent e) { 
			System.exit(0);
	       }
		}
	
    /**
     * Three cases: no pirate flag and valid user keys shows the controller and leaves this dialog
     * hidden; no pirate flag and no valid keys may open browser pages and then shows this dialog;
     * a pirate flag opens the pages when browsing is supported, shows message 50 and then this
     * dialog.
     */
    public void start() {
    	if ( !CL_Registry.isPirate() ) {
	        if ( CL_RegistryUser.verifyKEYS() ) {
	        	m_controller.setVisible(true);
	        }
	        else {
				// Pages open only for the values 0, 10, 20 or 30. For example, 20 passes the range
				// and the modulo tests, 25 fails the modulo test, and 40 fails the range test.
				// verifyKEYS is called afresh for each test.
				if ( CL_Registry.verifyKEYS() >= 0 && CL_Registry.verifyKEYS() < 31 && (CL_Registry.verifyKEYS() % 10) == 0 ) {
				    if ( Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) ) {
				    	try {
				    		Desktop.getDesktop().browse
							(
								new URI
								(
									"https://www.vendor-site.example/default.aspx?LANGUAGE="+CL_Application.m_sLang
								)
							);
				    		// A one-second pause separates the browse requests. All five requests
				    		// share one try block, so an exception from any of them skips the
				    		// remaining pages and is ignored.
				    		try {Thread.sleep(1000);} catch(Exception e) {}
				    		Desktop.getDesktop().browse
							(
								new URI
								(
									"https://www.vendor-site.example/shareware-windows-macintosh-linux-solaris-multipagesprintingpro/multipagesprintingpro.aspx?LANGUAGE="+CL_Application.m_sLang
								)
							);
				    		try {Thread.sleep(1000);} catch(Exception e) {}
				    		Desktop.getDesktop().browse
							(
								new URI
								(
									"https://www.vendor-site.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang
								)
							);
				    		try {Thread.sleep(1000);} catch(Exception e) {}
				    		Desktop.getDesktop().browse
							(
								new URI
								(
									"https://e-commerce-support.vendor-site.example/default.aspx?LANGUAGE="+CL_Application.m_sLang
								)
							);
				    		try {Thread.sleep(1000);} catch(Exception e) {}
				    		Desktop.getDesktop().browse
							(
								new URI
								(
									"https://redirections.vendor-site.example/redirections.aspx?SOFTWARE=MU&LANGUAGE="+CL_Application.m_sLang
								)
							);
				    	} catch (IOException | URISyntaxException e) {}
				    } 
				}
	        	// Shown whether or not the pages were opened.
	        	setVisible(true);
	        }
    	}
    	else {
		    if ( Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) ) {
		    	try {
		    		Desktop.getDesktop().browse
					(
						new URI
						(
							"https://www.vendor-site.example/default.aspx?LANGUAGE="+CL_Application.m_sLang
						)
					);
		    		try {Thread.sleep(1000);} catch(Exception e) {}
		    		Desktop.getDesktop().browse
					(
						new URI
						(
							"https://www.vendor-site.example/shareware-windows-macintosh-linux-solaris-multipagesprintingpro/multipagesprintingpro.aspx?LANGUAGE="+CL_Application.m_sLang
						)
					);
		    		try {Thread.sleep(1000);} catch(Exception e) {}
		    		Desktop.getDesktop().browse
					(
						new URI
						(
							"https://www.vendor-site.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang
						)
					);
		    		try {Thread.sleep(1000);} catch(Exception e) {}
		    		Desktop.getDesktop().browse
					(
						new URI
						(
							"https://e-commerce-support.vendor-site.example/default.aspx?LANGUAGE="+CL_Application.m_sLang
						)
					);
		    		try {Thread.sleep(1000);} catch(Exception e) {}
		    		Desktop.getDesktop().browse
					(
						new URI
						(
							"https://redirections.vendor-site.example/redirections.aspx?SOFTWARE=MU&LANGUAGE="+CL_Application.m_sLang
						)
					);
		    	} catch (IOException | URISyntaxException e) {}
		    } 
			// In the flagged case the message comes after the pages and before this dialog is
			// shown.
			CL_OptionPane.showMessageDialog
			(
				CL_Application.m_controller,
				CL_AWT.createLabel(CL_Translations.translateByID(50,CL_Application.m_sLang)),
				"MultiPagesPrintingPro",
				1
			);
    		setVisible(true);
    	}
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// The dialog is hidden first. A registry value of 0 then ends the process after message 48
		// instead of entering demo mode.
		if (e.getSource() == m_btnDemo) {
			setVisible(false);
			if ( CL_Registry.verifyKEYS() == 0 ) {
				CL_OptionPane.showMessageDialog
				(
					CL_Application.m_controller,
					CL_AWT.createLabel(CL_Translations.translateByID(48,CL_Application.m_sLang)),
					"MultiPagesPrintingPro",
					1
				);
				System.exit(0);
			}
			// The controller is initialized before it becomes visible, the same order used after a
			// successful save.
			m_controller.initialize();
			m_controller.setVisible(true);
		}
		else if (e.getSource() == m_btnSave) {
			
			// The trimmed text is written back to the fields, so the empty test and every later
			// getText call see trimmed values.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			// An empty field leaves the dialog open and shows nothing.
			if ( m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("") ) {
				//missing user or code: nothing to do
			}
			else {
				// controlLicence returns false for names of ten characters or fewer and can itself
				// exit the process; only a true result reaches install, and it guarantees the name
				// is long enough for the substring calls below.
				if ( CL_Licence.controlLicence(m_licenceDialog,m_TxtUser.getText(), m_TxtCode.getText()) ) {
					
					// The checks below read the outcome of install through CL_IP.getCount and
					// CL_IP.getMax.
					CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
					
					// As in the uninstall path, a count of 999999 or 9999 ends the process after
					// message 51 or message 27.
					if ( CL_IP.getCount() == 999999 ) {
						CL_OptionPane.showMessageDialog
						(
							CL_Application.m_controller,
							CL_AWT.createLabel
							(
								CL_Translations.translateByID(51,CL_Application.m_sLang) + " [https://activ.vendor-site.example/]"
							),
							"MultiPagesPrintingPro",
							1
						);
						System.exit(0);
					}
					if ( CL_IP.getCount() == 9999 ) {
						CL_OptionPane.showMessageDialog
						(
							CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(27,CL_Application.m_sLang)),
							"MultiPagesPrintingPro",
							0
						);
						System.exit(0);
					}
					//SI / EN licences: limit given by the server
					if ( (m_TxtUser.getText().substring(2,4).equals("SI") || m_TxtUser.getText().substring(2,4).equals("EN")) ) {
						// This branch is taken when the characters at index 2 and 3 are SI or EN.
						// A maximum of 9999 exits with message 27; otherwise the count may not
						// exceed the maximum, so a count of 3 with a maximum of 5 registers and
						// shows 3/5.
						if ( CL_IP.getMax() == 9999) {
							CL_OptionPane.showMessageDialog
							(
								(JFrame) null,
								(Object) CL_AWT.createLabel(CL_Translations.translateByID(27,CL_Application.m_sLang)),
								"MultiPagesPrintingPro",
								0
							);
							System.exit(0);
						}
						if ( CL_IP.getCount() <= CL_IP.getMax() ) {
					        //save licence
							CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
							// Both success branches store the name and code with CL_RegistryUser
							// and clear the registry flag that start tests with isPirate.
							CL_Registry.unblockPirate();
							//message
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel(CL_Translations.translateByID(46,CL_Application.m_sLang)),
								"MultiPagesPrintingPro",
								1
							);
							//message nombre de licence restantes
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel
								(
									CL_Translations.translateByID(59,CL_Application.m_sLang) + " " + CL_IP.getCount() + "/" + CL_IP.getMax()
								),
								"MultiPagesPrintingPro",
								1
							);
							// The dialog is hidden before the controller is initialized and shown.
							setVisible(false);
							m_controller.initialize();
							m_controller.setVisible(true);
						}
						else {
							// A count above the maximum shows message 56 with both numbers, for
							// example [6 > 5], and then exits.
							CL_OptionPane.showMessageDialog
							(
								(JFrame) null,
								(Object) CL_AWT.createLabel
								(
									CL_Translations.translateByID(56,CL_Application.m_sLang)+" ["+CL_IP.getCount()+" > "+CL_IP.getMax()+"]"
								),
								"MultiPagesPrintingPro",
								0
							);
							System.exit(0);
						}
					}
					//other licences: limit encoded in the user name
					else {
						// For other names the limit is the integer between index 2 and the first
						// dash. "MU5-..." gives 5, so counts 1 to 5 register, and count 2 reports
						// 3 remaining. Without a dash or digits there, substring or parseInt
						// throws.
						if ( CL_IP.getCount() > 0 && CL_IP.getCount() <= Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-"))) ) {
					        //save licence
							CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
							CL_Registry.unblockPirate();
							//messages
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel(CL_Translations.translateByID(46,CL_Application.m_sLang)),
								"MultiPagesPrintingPro",
								1
							);
							//message nombre de licence restantes
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel
								(
									CL_Translations.translateByID(55,CL_Application.m_sLang) +
									" " +
									(Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-"))) - CL_IP.getCount())
								),
								"MultiPagesPrintingPro",
								1
							);
							//messages
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel(CL_Translations.translateByID(57,CL_Application.m_sLang)),
								"MultiPagesPrintingPro",
								1
							);
							setVisible(false);
							m_controller.initialize();
							m_controller.setVisible(true);
						}
						else {
							// Any count outside 1 to the limit shows message 56 and ends the
							// process.
							CL_OptionPane.showMessageDialog
							(
								CL_Application.m_controller,
								CL_AWT.createLabel(CL_Translations.translateByID(56,CL_Application.m_sLang)),
								"MultiPagesPrintingPro",
								0
							);
							System.exit(0);
						}
					}
				}
				else {
					// A code that does not match the name shows message 47 and keeps the dialog
					// open for another attempt.
					CL_OptionPane.showMessageDialog
					(
						CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByID(47,CL_Application.m_sLang)),
						"MultiPagesPrintingPro",
						1
					);
				}
			}
		}
	}
}
