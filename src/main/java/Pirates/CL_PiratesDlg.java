/*
 * Builds a notice window with a large translated heading on the top row. Below it, a 130 by 130
 * image sits beside a read-only, wrapping text area in a 500 by 100 scroll pane. The frame's close
 * button does nothing and there is no button, so the dialog stays open until the code holding it
 * hides or disposes of it. The constructor packs and centres the dialog but does not show it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class CL_PiratesDlg extends JDialog implements CL_Constants {
	private static final long serialVersionUID = 1L;

	// Constructeur
	public CL_PiratesDlg() {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("xxx PIRATE xxx");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// These constraints are shared by all three cells, so each keeps the horizontal fill and
		// the 10-pixel internal padding.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
			pnl.add(CL_AWT.createLabelB24(CL_Translations.translateByID(52, CL_Application.m_sLang)), c);
		c.gridx = 0;
		c.gridy = 1;
			JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/pirate.gif")));
			lblImg.setPreferredSize(new Dimension(130, 130));
		pnl.add(lblImg, c);
		c.gridx = 1;
		c.gridy = 1;
			// text 
			JTextArea taa = new JTextArea(CL_Translations.translateByID(53, CL_Application.m_sLang));
			// Only the text area switches to right-to-left when the language code is ARA; the
			// heading and image keep the default orientation.
			if ( CL_Application.m_sLang.equals("ARA") )
				taa.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			taa.setFont(FONT_ARIAL_PLAIN_13);
			taa.setEditable(false);
			taa.setLineWrap(true);
			// taille
			JScrollPane scroll = new JScrollPane(taa);
			scroll.setPreferredSize(new Dimension(500, 100));
		pnl.add(scroll, c);
		getContentPane().add(pnl);

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
