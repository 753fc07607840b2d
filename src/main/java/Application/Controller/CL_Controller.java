/*
 * Builds the main window: a menu bar of translated items whose clicks all come back to
 * actionPerformed, a scroll pane that shows an opened image, and a status bar below it. Opening a
 * file reads it with ImageIO, wraps it in a print canvas and only then enables Print, because
 * printing hands that canvas to the printer job as its pageable. The other items exit, open the
 * style dialog, refresh and show the about dialog, or construct an upgrade thread.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Options.CL_StyleDialog;

import Print.CL_PrintCanvas;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * CL_Controller : the main window, which hands on the program's screens
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 6311592786183544381L;

	/**
	 * Created once and reused; its initialize is called again before each showing.
	 */
	private CL_AboutDialog m_aboutDialog = null;
	private CL_PrintCanvas m_canvas      = null;
	private JScrollPane    m_scroll      = new JScrollPane();

	private JMenuItem m_itemOpen    = null;
	private JMenuItem m_itemPrint   = null;
	private JMenuItem m_itemExit    = null;
	private JMenuItem m_itemStyle   = null;
	private JMenuItem m_itemAbout   = null;
	private JMenuItem m_itemUpgrade = null;

	public CL_Controller(CL_Application _application)
	{
		m_aboutDialog = new CL_AboutDialog();
		setTitle(SOFTWARE+" "+VERSION);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		// closing the main window ends the program
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		// Menu and item texts come from translation IDs in the current language,
		// CL_Application.m_sLang.
		JMenu menu = menuBar.add(new JMenu(CL_Translations.translateByID(60,CL_Application.m_sLang)));
			m_itemOpen    = menu.add(createItem(61));
			m_itemPrint   = menu.add(createItem(62));
			m_itemExit    = menu.add(createItem(63));
		menu = menuBar.add(new JMenu(CL_Translations.translateByID(64,CL_Application.m_sLang)));
			m_itemStyle   = menu.add(createItem(65));
		menu = menuBar.add(new JMenu(CL_Translations.translateByID(66,CL_Application.m_sLang)));
			m_itemAbout   = menu.add(createItem(67));
			m_itemUpgrade = menu.add(createItem(68));
		setJMenuBar(menuBar);
		// Print stays off while m_canvas is still null, since the print branch passes m_canvas to
		// setPageable.
		m_itemPrint.setEnabled(false);

		getContentPane().add(m_scroll,BorderLayout.CENTER);
		getContentPane().add(new CL_StatusBar(),BorderLayout.SOUTH);
		setSize(800,600);
		setLocationRelativeTo(null);
		initialize();
	}

	/**
	 * Each item registers this window as its listener, so actionPerformed tells items apart by
	 * comparing the event source to the stored fields.
	 */
	private JMenuItem createItem(int _iID)
	{
		JMenuItem item = new JMenuItem(CL_Translations.translateByID(_iID,CL_Application.m_sLang));
		item.setFont(FONT_ARIAL_PLAIN_13);
		item.addActionListener(this);
		return(item);
	}

	/**
	 * Brings the window up to date with the licence state
	 */
	public void initialize()
	{
		m_aboutDialog.initialize();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==m_itemOpen)
		{
			JFileChooser chooser = new JFileChooser();
			// Cancelling or closing the chooser returns with nothing changed.
			if(chooser.showOpenDialog(this)!=JFileChooser.APPROVE_OPTION) return;
			try
			{
				BufferedImage image = ImageIO.read(chooser.getSelectedFile());
				// ImageIO.read returns null when no reader handles the file; throwing with the
				// file name sends that case to the same error dialog as a read failure.
				if(image==null) throw new Exception(chooser.getSelectedFile().getName());
				// A new canvas replaces the previous one, so Print always uses the last image
				// opened.
				m_canvas = new CL_PrintCanvas(image);
				// The preferred size is the image's pixel size: a 1200x900 image in the 800x600
				// window makes the scroll pane show scroll bars.
				m_canvas.setPreferredSize(new Dimension(image.getWidth(),image.getHeight()));
				// the canvas paints only its image: the viewport clears the rest
				m_canvas.setOpaque(false);
				m_scroll.setViewportView(m_canvas);
				m_itemPrint.setEnabled(true);
			}
			catch(Exception ex)
			{
				CL_OptionPane.showMessageDialog(this,ex.toString(),SOFTWARE,JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource()==m_itemPrint)
		{
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPageable(m_canvas);
			// A false result means the user cancelled the dialog, so nothing is printed.
			if(!job.printDialog()) return;
			try
			{
				job.print();
			}
			catch(Exception ex)
			{
				CL_OptionPane.showMessageDialog(this,ex.toString(),SOFTWARE,JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource()==m_itemExit)
		{
			System.exit(0);
		}
		else if(e.getSource()==m_itemStyle)
		{
			new CL_StyleDialog().setVisible(true);
		}
		else if(e.getSource()==m_itemAbout)
		{
			m_aboutDialog.initialize();
			m_aboutDialog.setVisible(true);
		}
		else if(e.getSource()==m_itemUpgrade)
		{
			// Only the constructor is called and no reference is kept.
			new CL_AutomaticUpgradeThread(false);
		}
	}
}
