/*
 * Builds the program's labels, buttons, text field and combo boxes with its shared fonts and fixed
 * sizes. The public variants only choose a font and a width and pass them to the private
 * createLabel and createButton, so a change in those two reaches every variant. Each component
 * given a width gets a preferred height of 25 pixels.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * CL_AWT : the program's components. The number is the width, B bold, L left-aligned.
 */
public class CL_AWT implements CL_Constants
{
	/**
	 * Labels
	 * @param _sText
	 * @return : the label
	 */
	public static JLabel createLabel(String _sText)      {return(createLabel(_sText,FONT_ARIAL_PLAIN_13,0));}
	/**
	 * Width 0 sets no preferred size, so these labels take the size their text and font need.
	 */
	public static JLabel createLabelB(String _sText)     {return(createLabel(_sText,FONT_ARIAL_BOLD_13,0));}
	public static JLabel createLabelB24(String _sText)   {return(createLabel(_sText,FONT_ARIAL_BOLD_24,0));}
	public static JLabel createLabel120(String _sText)   {return(createLabel(_sText,FONT_ARIAL_PLAIN_13,120));}
	public static JLabel createLabel150B(String _sText)  {return(createLabel(_sText,FONT_ARIAL_BOLD_13,150));}
	public static JLabel createLabel300(String _sText)   {return(createLabel(_sText,FONT_ARIAL_PLAIN_13,300));}
	/**
	 * Buttons, with their listener registered
	 * @param _listener
	 * @param _sText
	 * @return : the button
	 */
	public static JButton createButton120(ActionListener _listener,String _sText) {return(createButton(_listener,_sText,120));}
	public static JButton createButton200(ActionListener _listener,String _sText) {return(createButton(_listener,_sText,200));}
	public static JButton createButton300(ActionListener _listener,String _sText) {return(createButton(_listener,_sText,300));}
	/**
	 * Text field, left-aligned
	 * @return : the field
	 */
	public static JTextField createTextField300L()
	{
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_13);
		txt.setHorizontalAlignment(JTextField.LEFT);
		txt.setPreferredSize(new Dimension(300,25));
		return(txt);
	}
	/**
	 * Combos
	 * @return : the combo
	 */
	public static JComboBox createCombo120()                  {return(createCombo120(new String[0]));}
	public static JComboBox createCombo120(String[] _items)
	{
		JComboBox<String> cbo = new JComboBox<String>(_items);
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		cbo.setPreferredSize(new Dimension(120,25));
		return(cbo);
	}

	private static JLabel createLabel(String _sText,Font _font,int _iWidth)
	{
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(_font);
		// For example, createLabel120 gives a 120x25 label, while a width of 0 leaves the size to
		// the layout.
		if(_iWidth>0) lbl.setPreferredSize(new Dimension(_iWidth,25));
		return(lbl);
	}

	private static JButton createButton(ActionListener _listener,String _sText,int _iWidth)
	{
		JButton btn = new JButton(_sText);
		btn.setFont(FONT_ARIAL_BOLD_13);
		btn.setPreferredSize(new Dimension(_iWidth,25));
		// One listener often serves several buttons, so it has to tell them apart by event source.
		btn.addActionListener(_listener);
		return(btn);
	}
}
