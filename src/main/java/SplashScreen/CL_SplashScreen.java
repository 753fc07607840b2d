/*
 * Draws the static splashImage with the version's leading number over it, but only while the
 * static imageLoaded flag is true. Until then nothing is drawn. paint does not call the
 * superclass, so the frame's own components are never painted.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * Ecran de demarrage de l'application
 */
public class CL_SplashScreen extends JFrame implements CL_Constants  {
	private static final long  serialVersionUID = -5734243938589578280L;

	public static Image  splashImage  = null;
	public static boolean        imageLoaded = false;

	/**
	 * Construction
	 */
	public CL_SplashScreen() {
		super(); 
		setTitle("MultiPagesPrintingPro");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setUndecorated(false);
		setResizable(false);

		// repaint() when the window gains or loses focus
		addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent event) {
				repaint();
			}
			public void windowLostFocus(WindowEvent event) {
				repaint();
			}
		});
	}	

	public void positionAtCenter(int _iWidth, int _iHeight) {
		Dimension i_DimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window: a 1920 by 1080 screen and a 400 by 300 size give x 760, y 390, and a
		// size larger than the screen gives negative offsets.
		setBounds((i_DimScreen.width - _iWidth) / 2, (i_DimScreen.height - _iHeight) / 2, _iWidth, _iHeight);
	}

	/**
	 * repaint
	 */
	public void paint(Graphics g) { 
		if ( imageLoaded ) {
			// image
			g.drawImage(splashImage, 0, 0, null);
			// version
			g.setColor(Color.BLACK);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// Draws only the text before the first dot of VERSION, so 3.2 shows as 3; a VERSION
			// without a dot makes substring throw. The baseline sits 40 pixels below the image's
			// vertical middle.
			g.drawString(VERSION.substring(0, VERSION.indexOf(".")), 15, (splashImage.getHeight(null)/2)+20+20);
		}
	}

	/**
	 * repaint
	 */
	public void update(Graphics g) {
		paint(g); 
	}
}
