/*
 * Builds a fixed-size dialog in its constructor with the translated version and user labels, a
 * read-only wrapped text area, two link labels, a red-bordered panel with the Java home, version
 * and data-model bits, a blue-bordered panel with the working directory, an uninstall button, and
 * a close button in the south pane. initialize should run before the dialog is shown, so that the
 * user label and the uninstall button reflect the name stored by CL_RegistryUser. actionPerformed
 * hides the dialog on close. The uninstall path checks the stored name and licence, calls
 * CL_IP.uninstall, resets the stored keys on a normal result, and ends the process with
 * System.exit in every one of its branches.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
{
	//constants
	private static final long serialVersionUID = -7821497888177722419L;
	
	//declarations
	private JLabel  m_lblUser        = null;
	/**
	 * Stays enabled only when initialize finds a non-empty stored user name; a click runs the
	 * uninstall path in actionPerformed.
	 */
	private JButton m_btnUninstall   = null;
	private JButton m_btnClose       = null;
	
	/**
	 * Lays out one column in a GridBagLayout by reusing the constraint object c and changing only
	 * gridy, so rows 0 to 12 stack top to bottom, with blank labels in rows 3, 6, 8, 10 and 12
	 * acting as spacers.
	 */
	public CL_AboutDialog() {
		
		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(13,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		JPanel pnl = new JPanel();
		
		pnl.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		// With gridx always 0, HORIZONTAL fill stretches every row to the width of the widest
		// component in the column.
		c.fill  = GridBagConstraints.HORIZONTAL;
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add
		(
			CL_AWT.createLabelB
			(
				CL_Translations.translateByID(19,CL_Application.m_sLang) + " " + VERSION
			),
			c
		);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 1;
		// The label is kept in m_lblUser so initialize can rewrite it with the masked user name;
		// until then it shows only the caption and a space.
		pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(18,CL_Application.m_sLang) + " "),c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 2;
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(20,CL_Application.m_sLang));
		JScrollPane scroll = new JScrollPane(txtArea);
		// The fixed 400x100 preferred size keeps the dialog size independent of the text length;
		// with line wrap on, long text wraps and scrolls vertically.
		scroll.setPreferredSize(new Dimension(400,100));
		txtArea.setFont(FONT_ARIAL_PLAIN_13);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll,c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		pnl.add(new JLabel(" "),c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 4;
		pnl.add
		(
			new CL_LinkLabel
			(
				"https://www.vendor-site.example/",
				"https://www.vendor-site.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang
			),
			c
		);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 5;
		pnl.add
		(
			new CL_LinkLabel
			(
				"e-Commerce / e-support",
				"https://e-commerce-support.vendor-site.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang
			),
			c
		);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(new JLabel(" "),c);
		
		JPanel pnlJava = new JPanel();
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		pnlJava.setLayout(new GridBagLayout());
		
		GridBagConstraints j = new GridBagConstraints();
		// NONE keeps each caption and value at its natural size in the two-column grid: captions
		// in column 0, values in column 1.
		j.fill  = GridBagConstraints.NONE;
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "),j);
		
		j.gridx = 1;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")),j);
		
		j.gridx = 0;
		j.gridy = 1;
		pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "),j);
		
		j.gridx = 1;
		j.gridy = 1;
		// If the JVM does not define sun.arch.data.model, getProperty returns null and string
		// concatenation shows it as null.
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model") + " Bits"),j);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 7;
		pnl.add(pnlJava,c);
		
		c.gridx = 0;
		c.gridy = 8;
		pnl.add(new JLabel(" "),c);
		
		JPanel pnlPath = new JPanel();
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		pnlPath.setLayout(new GridBagLayout());
		
		GridBagConstraints p = new GridBagConstraints();
		p.fill  = GridBagConstraints.NONE;
		p.ipadx = 10;
		p.ipady = 10;
		p.gridx = 0;
		p.gridy = 0;
		pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")),p);
		// From here on only gridx and gridy change; ipadx and ipady keep the value 10 set earlier,
		// because c is reused.
		c.gridx = 0;
		c.gridy = 9;
		pnl.add(pnlPath,c);
		
		c.gridx = 0;
		c.gridy = 10;
		pnl.add(new JLabel(" "),c);

		//ajout du bouton de déconfiguration
		c.gridx = 0;
		c.gridy = 11;
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this,CL_Translations.translateByID(54,CL_Application.m_sLang)),c);
		
		c.gridx = 0;
		c.gridy = 12;
		pnl.add(new JLabel(" "),c);
		
		//centrage de la boite
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		//ajout du bouton Close
		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnClose = CL_AWT.createButton120(this,CL_Translations.translateByID(17,CL_Application.m_sLang))); 
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// pack sizes the dialog from the preferred sizes before resizing is locked, and a null
		// argument to setLocationRelativeTo centres it on screen.
		pack();
		
		setResizable(false);
		setLocationRelativeTo(null);
	}
	
    /**
     * Reads the stored name on each call and rebuilds the label from the caption, so repeated
     * calls do not append twice. The name is masked as the text before the first dash, an
     * asterisk, then the text after the last dash: "MU5-ABC-XYZ" becomes "MU5*XYZ". An empty name
     * leaves the label unchanged.
     */
    public void initialize () {
    	String sUser = CL_RegistryUser.getName();
        m_btnUninstall.setEnabled(!sUser.equals(""));
        if ( !sUser.equals("") ) {
		    m_lblUser.setText(CL_Translations.translateByID(18,CL_Application.m_sLang) + " " + sUser.substring(0,sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-")+1,sUser.length()));
        }
    }

    @Override
	public void actionPerformed(ActionEvent e) {

		// Close only hides the dialog, so the same instance can be shown again later.
		if (e.getSource() == m_btnClose) {
			setVisible(false);
		}
		else if (e.getSource() == m_btnUninstall) {
			// Name and licence are read again from the stored keys rather than from the label; an
			// empty name ends the process at once.
			String sName    = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			if ( sName.equals("") ) System.exit(0);
			else {
				// A null dialog is passed because controlLicence only hides the dialog it is given
				// when that argument is non-null.
				if ( CL_Licence.controlLicence(null, sName, sLicence) ) {
					int iResult = CL_IP.uninstall(sName, sLicence);
					// Two special results from CL_IP.uninstall end the process after a message:
					// 999999 shows message 51 as information, and 9999 shows message 27 with
					// message type 0.
					if ( iResult == 999999 ) {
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
					if ( iResult == 9999 ) {
						CL_OptionPane.showMessageDialog
						(
							CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(27,CL_Application.m_sLang)),
							"MultiPagesPrintingPro",
							0
						);
						System.exit(0);
					}
					// Any other result clears the stored keys, then shows two information
					// messages, the second ending with the returned number, before exiting.
					CL_RegistryUser.resetKEYS();
					CL_OptionPane.showMessageDialog
					(
						CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByID(58,CL_Application.m_sLang)),
						"MultiPagesPrintingPro",
						1
					);
					CL_OptionPane.showMessageDialog
					(
						CL_Application.m_controller,
						CL_AWT.createLabel
						(
							CL_Translations.translateByID(59,CL_Application.m_sLang) + " " + iResult
						),
						"MultiPagesPrintingPro",
						1
					);
					System.exit(0);
				}
				else {
					System.exit(0);
				}
			}
		}
	}
}
