package SplashScreen;

import javax.swing.ImageIcon;

/**
 * Loads the splash image without blocking the start, then shows it in the splash screen.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splash = null;
	private String          m_sPath  = null;

	public CL_AsyncImageLoader(CL_SplashScreen _splash,String _sPath)
	{
		m_splash = _splash;
		m_sPath  = _sPath;
	}

	@Override
	public void run()
	{
		// ImageIcon waits until the image is loaded
		ImageIcon icon = new ImageIcon(m_sPath);
		// The image is stored first, then the flag, and only then come the size and the repaint,
		// all from this thread.
		CL_SplashScreen.splashImage = icon.getImage();
		CL_SplashScreen.imageLoaded = true;
		// Width and height are -1 when the image could not be loaded.
		m_splash.positionAtCenter(icon.getIconWidth(),icon.getIconHeight());
		m_splash.repaint();
	}
}
