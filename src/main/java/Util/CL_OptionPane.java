package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * CL_OptionPane : the program's messages, over JOptionPane
 */
public class CL_OptionPane
{
	/**
	 * Message
	 * @param _parent
	 * @param _message
	 * @param _sTitle
	 * @param _iType
	 */
	public static void showMessageDialog(Component _parent,Object _message,String _sTitle,int _iType)
	{
		// Modal: this returns only after the user closes the message. The type is a JOptionPane
		// message constant.
		JOptionPane.showMessageDialog(_parent,_message,_sTitle,_iType);
	}
	/**
	 * Question
	 * @param _parent
	 * @param _message
	 * @param _sTitle
	 * @param _iOptions
	 * @return : the answer (JOptionPane.YES_OPTION, NO_OPTION...)
	 */
	public static int showConfirmDialog(Component _parent,Object _message,String _sTitle,int _iOptions)
	{
		// Closing the dialog without choosing gives JOptionPane.CLOSED_OPTION, not NO_OPTION.
		return(JOptionPane.showConfirmDialog(_parent,_message,_sTitle,_iOptions));
	}
}
