/*
 * Prints a solid red image through CL_PrintCanvas onto an in-memory page and reads pixels just
 * inside and just outside the expected edges, which pins down the scale and offset the canvas
 * uses. The page image starts black, so every pixel the print leaves alone reads black.
 */
package Print;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import org.junit.Test;

public class CL_PrintCanvasTest {

    /** Prints a red image of that size on a 300 x 400 page whose printable area starts at 10, 20. */
    private static BufferedImage print(int _iWidth, int _iHeight) {
        BufferedImage image = new BufferedImage(_iWidth, _iHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, _iWidth, _iHeight);
        g.dispose();
        Paper paper = new Paper();
        paper.setSize(300, 400);
        // The printable area is 200 x 300 and starts at 10, 20, so the image's pixel 0, 0 is
        // expected to land at page 10, 20.
        paper.setImageableArea(10, 20, 200, 300);
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        BufferedImage page = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        assertEquals(Printable.PAGE_EXISTS, new CL_PrintCanvas(image).print(page.createGraphics(), format, 0));
        return page;
    }

    @Test
    public void aLargerImageIsShrunkToThePageAndASmallerOneKeepsItsSize() {
        int red = Color.RED.getRGB();
        int black = Color.BLACK.getRGB();
        // 1000 x 500 into 200 x 300: scale 0.2, so 200 x 100
        BufferedImage page = print(1000, 500);
        // Scaled to 200 x 100, the image fills x 10 to 209 and y 20 to 119; the checks sit a
        // couple of pixels inside and outside those ends to allow for rounding at the scaled edge.
        assertEquals(red, page.getRGB(10, 20));
        assertEquals(red, page.getRGB(208, 118));
        assertEquals(black, page.getRGB(10, 122));
        assertEquals(black, page.getRGB(212, 20));
        // 50 x 60 fits: printed at its own size
        page = print(50, 60);
        // At its own size the image covers x 10 to 59 and y 20 to 79, so 59, 79 is its last pixel,
        // 61 and 81 fall just outside, and x 9 lies left of the printable area.
        assertEquals(red, page.getRGB(59, 79));
        assertEquals(black, page.getRGB(61, 20));
        assertEquals(black, page.getRGB(10, 81));
        assertEquals(black, page.getRGB(9, 20));
    }
}
