package Application.Controller;

import Application.CL_Application;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * CL_Controller : the main window
 */
public class CL_Controller extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = 6311592786183544381L;

	private CL_Application m_application = null;

	public CL_Controller(CL_Application _application)
	{
		m_application = _application;
		setTitle(SOFTWARE+" "+VERSION);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		// closing the main window ends the program
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(new CL_StatusBar(),BorderLayout.SOUTH);
		setSize(800,600);
		setLocationRelativeTo(null);
		initialize();
	}

	/**
	 * Brings the window up to date with the licence state
	 */
	public void initialize()
	{
	}
}
