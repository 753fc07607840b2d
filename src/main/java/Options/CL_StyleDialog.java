/*
 * Lets the user change the stored language and look-and-feel name. When the dialog is built, both
 * combos are filled and preselected from the LANG and STYLE parameters. Save writes both back,
 * shows an information message and hides the dialog. Only the parameters change here: nothing in
 * this class applies the new language or style to open windows. The dialog is built hidden, and
 * closing it keeps the default JDialog behaviour of hiding it.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog de choix de la langue et du style
 */
public class CL_StyleDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;

	private JButton            m_btnSave  = null;
	private JComboBox          m_cboLang  = null;
	private JComboBox          m_cboStyle = null;

	public CL_StyleDialog() {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(15, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(2,2, 3, 3));
			// langue
			pnlDatas.add(CL_AWT.createLabel150B(CL_Translations.translateByID(14, CL_Application.m_sLang)));
			m_cboLang = CL_AWT.createCombo120();
			// langues
			ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
			// Combo positions double as language IDs in restoreParameters and updateParameters, so
			// the order returned by selectAll() must follow the IDs.
			for (int i = 0; i < al.size(); i++)
				m_cboLang.addItem(al.get(i).getCountry());
			pnlDatas.add(m_cboLang);
			// style
			pnlDatas.add(CL_AWT.createLabel150B(CL_Translations.translateByID(10, CL_Application.m_sLang)));
			// These strings are both what the user sees and exactly what is stored under STYLE, so
			// a stored value preselects only if it matches one of them letter for letter.
			String[] styleList = { "Java", "Windows", "Motif", "GTK", "Kunststoff", "MacOS" };
			m_cboStyle = CL_AWT.createCombo120(styleList);
			pnlDatas.add(m_cboStyle);
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
			pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(12, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// restaure les parametres de l'utilisateur
		restoreParameters();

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
		// In a non-editable combo, a STYLE value missing from the list leaves the current
		// selection unchanged.
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
	}

	/**
	 * modifie les parametres de l'utilisateur
	 */
	private void updateParameters() {
		// langue
		CL_Parameters.set("LANG",  CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		// theme
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem().toString());
	}

	/**
	 * @param e : source d'event
	 */
	public void actionPerformed(ActionEvent e) {
		if ( e.getSource() == m_btnSave ) {
			// update parameters
			updateParameters();
			// informe le user
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(49, CL_Application.m_sLang)),  "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
			// desactive la fenetre
			this.setVisible(false);
		}
	}
}
