/*
 * Shows its text underlined through HTML, with a hand cursor, and opens the stored URL in the
 * desktop browser on each mouse click.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * CL_LinkLabel : a label that opens its url in the browser when clicked
 */
public class CL_LinkLabel extends JLabel implements CL_Constants
{
	private static final long serialVersionUID = 2405387422315563124L;

	private String m_sURL = null;

	public CL_LinkLabel(String _sText,String _sURL)
	{
		super("<html><u>"+_sText+"</u></html>");
		m_sURL = _sURL;
		setFont(FONT_ARIAL_PLAIN_13);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					// A malformed URL or a platform without browse support throws here; the trace
					// is printed and the label stays usable.
					Desktop.getDesktop().browse(new URI(m_sURL));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
