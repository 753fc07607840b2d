package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML/LICENCE.XML : one RECORD holding CRYPTO_A, CRYPTO_B and CRYPTO_C
 */
public class CL_Licences implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCE.XML";
	/**
	 * Get
	 * @param _sName : CRYPTO_A, CRYPTO_B or CRYPTO_C
	 * @return : the value, "" when it is missing or unreadable
	 */
	public static String get(String _sName)
	{
		Document doc = parse();
		if(doc==null) return("");
		NodeList nodes = doc.getElementsByTagName(_sName);
		if(nodes.getLength()==0) return("");
		return(nodes.item(0).getTextContent());
	}
	/**
	 * Set, written back
	 * @param _sName
	 * @param _sValue
	 */
	public static void set(String _sName,String _sValue)
	{
		Document doc = parse();
		if(doc==null) return;
		NodeList nodes = doc.getElementsByTagName(_sName);
		for(int k=0;k<nodes.getLength();k++)
			nodes.item(k).setTextContent(_sValue==null ? "" : _sValue);
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// no INDENT: the file keeps its own layout, which indenting again would grow at each write
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(new DOMSource(doc),new StreamResult(new File(XMLFILE)));
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	 * Parse
	 * @return : the document, null on error
	 */
	private static Document parse()
	{
		FileInputStream fis = null;
		try
		{
			fis            = new FileInputStream(new File(XMLFILE));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			return(prsr.getDocument());
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
			return(null);
		}
		finally
		{
			if(fis!=null)
			{
				try{fis.close();}catch(Exception e){}
				fis = null;
			}
		}
	}
}
