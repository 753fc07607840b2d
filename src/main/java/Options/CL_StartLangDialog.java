/*
 * Asks for the interface language before the application starts. The combo lists every language
 * from CL_Languages and preselects the one stored under LANG. Save writes the choice back with
 * FIRSTSTART set to false, hides the dialog and calls start() on the application passed in. The
 * dialog is built hidden, so its creator must show it. Closing it through the window frame ends
 * the program instead.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;

	private CL_Application     m_application = null;

	private JButton            m_btnSave     = null;
	private JComboBox          m_cboLang     = null;

	class WindowHandler extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			// Exits the JVM, so dismissing this dialog without pressing Save never reaches
			// m_application.start().
			System.exit(0);
		}
	}

	public CL_StartLangDialog(CL_Application _application) {
		// Titles and labels use the language already held in CL_Application.m_sLang at
		// construction, so saving a new LANG does not relabel this dialog.
		setTitle(CL_Translations.translateByID(22, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		m_application = _application;

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(1,2, 3, 3));
			pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID( 14, CL_Application.m_sLang)));
			m_cboLang = CL_AWT.createCombo120();
			// langues
			ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
			// Adds languages in the order selectAll() returns them. restoreParameters and
			// updateParameters treat a combo index as a language ID, so that order must match the
			// IDs; for example, the language with ID 2 must be the third entry.
			for (int i = 0; i < al.size(); i++)
				m_cboLang.addItem(al.get(i).getCountry());
		pnlDatas.add(m_cboLang);
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
			pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID( 12, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// restaure les parametres de l'utilisateur
		restoreParameters();

		// fermeture de la fenetre
		addWindowListener(new WindowHandler());

		pack();
		setResizable(false);
		setLocationRelativeTo(null);

		// desactive la fenetre
		setVisible(false);
	}

	/**
	 * restaure les parametres de l'application ( valeurs par defaut )
	 */
	private void restoreParameters() {
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}

	/**
	 * modifie les parametres de l'utilisateur
	 */
	private void updateParameters() {
		// langue
		CL_Parameters.set("LANG",	    CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("FIRSTSTART", "false");
	}

	/**
	 * @param e : source d'event
	 */
	public void actionPerformed(ActionEvent e) {
		// Both parameters are written before the dialog hides and start() runs, so they are
		// already stored when start() begins.
		if ( e.getSource() == m_btnSave ) {
			// update parameters
			updateParameters();
			// desactive la fenetre
			this.setVisible(false);

			// demarre l'application
			m_application.start();
		}
	}
}
