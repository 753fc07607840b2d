package Print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Cette classe est derivee de JPanel pour afficher sur la Frame et en meme
 * temps implemente les interfaces Pageable et Printable pour l'impression.
 */
public class CL_PrintCanvas extends JPanel implements Pageable, Printable {

	private static final long serialVersionUID = 3307290273117723833L;

	public BufferedImage      image            = null;
	
	/**
	 * Construction
	 */
	public CL_PrintCanvas(BufferedImage _image) {
		image = _image;
	}

	/**
	 * Methode utilisee pour afficher sur l'ecran.
	 */
	public void paint(Graphics g) { 
		Graphics2D g2D = (Graphics2D) g.create();
		g2D.drawImage(image, 0, 0, image.getWidth(), image.getHeight(), null);
		// Disposes only its own copy: the Graphics passed in by the caller, the printer's during
		// print among them, stays usable.
		g2D.dispose();
	}

	/**
	 * Methode utilisee pour l'impression
	 */
	public int print(Graphics g, PageFormat pageFormat, int page) {
		Graphics2D g2d = (Graphics2D)g;  
	    Rectangle rect = new Rectangle(image.getWidth(), image.getHeight());  
	    
	    // changement d'echelle pour tenir dans la zone imprimable
	    double scaleX = pageFormat.getImageableWidth()/rect.width;
	    double scaleY = pageFormat.getImageableHeight()/rect.height;
	    // The smaller ratio keeps the aspect; for example, a 1000 by 500 image on 500 by 700 gives
	    // min(0.5, 1.4) = 0.5.
	    double scaleXY = Math.min(scaleX,scaleY);
	    
	    // translation
	    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
	    // Images are only shrunk, never enlarged; one that already fits prints at its own size.
	    if ( image.getWidth() > pageFormat.getImageableWidth() || image.getHeight() > pageFormat.getImageableHeight() )
	    	g2d.scale(scaleXY,scaleXY);	
	    g2d.translate(-rect.x, -rect.y);
	    
	    // paint
	    paint(g2d);
	    
		// Returns PAGE_EXISTS for every index; the single page relies on getNumberOfPages
		// returning 1.
		return PAGE_EXISTS;    
	}

	/**
	 * Nombre de page du document
	 */
	public int getNumberOfPages() {
		return 1;
	}

	/**
	 * Format de page du document
	 */
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
		// A new default page each call, forced to portrait, whatever index is asked for.
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		pageFormat.setOrientation(PageFormat.PORTRAIT);
		
		return pageFormat;
	}

	/**
	 * Retourne le Printable
	 */
	public Printable getPrintable(int _iID) throws IndexOutOfBoundsException {
		return this;
	}
}
