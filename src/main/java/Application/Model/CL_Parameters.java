package Application.Model;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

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
 * XML/PARAMETERS.XML
 */
public class CL_Parameters implements CL_Constants
{
	/**
	 * The path is fixed when the class loads.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML";
	/**
	 * Make Bak : a copy of the file beside it, XML/PARAMETERS.BAK
	 */
	public static void makeBak()
	{
		// Nothing is copied when there is no file yet. An existing BAK is overwritten.
		if(new File(XMLFILE).exists())
			CL_File.copy(new File(XMLFILE),new File(CL_Path.getDefault()+"XML/PARAMETERS.BAK"));
	}
	/**
	 * Select All
	 * @return : al
	 */
	public static ArrayList<CL_BeanParameter> selectAll()
	{
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		Document doc = parse(XMLFILE);
		if(doc==null) return(al);
		NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
		for(int k=0;k<parameterChildren.getLength();k++)
		{
			if(parameterChildren.item(k).getNodeName().equals("RECORD"))
			{
				NodeList ligneLevel3Children = parameterChildren.item(k).getChildNodes();
				CL_BeanParameter bp = new CL_BeanParameter();
				// A RECORD without PAR_NAME or PAR_VALUE still gives a bean, with null in the
				// missing field.
				for(int l=0;l<ligneLevel3Children.getLength();l++)
				{
					if(ligneLevel3Children.item(l).getNodeName().equals("PAR_NAME"))
						bp.setName(ligneLevel3Children.item(l).getTextContent());
					if(ligneLevel3Children.item(l).getNodeName().equals("PAR_VALUE"))
						bp.setValue(ligneLevel3Children.item(l).getTextContent());
				}
				al.add(bp);
			}
		}
		return(al);
	}
	/**
	 * Get
	 * @param _sName
	 * @return : the value, "" when the name is missing
	 */
	public static String get(String _sName)
	{
		ArrayList<CL_BeanParameter> al = selectAll();
		// The first match that has a value wins. A record with a null value is passed over, and a
		// missing name gives "", just as an empty value would.
		for(int i=0;i<al.size();i++)
			if(_sName.equals(al.get(i).getName()) && al.get(i).getValue()!=null) return(al.get(i).getValue());
		return("");
	}
	/**
	 * Set : the value of the RECORD of that name, written back
	 * @param _sName
	 * @param _sValue
	 */
	public static void set(String _sName,String _sValue)
	{
		Document doc = parse(XMLFILE);
		if(doc==null) return;
		NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
		for(int k=0;k<parameterChildren.getLength();k++)
		{
			if(parameterChildren.item(k).getNodeName().equals("RECORD"))
			{
				NodeList ligneLevel3Children = parameterChildren.item(k).getChildNodes();
				// found is reset for each RECORD, so only a PAR_VALUE that comes after the
				// matching PAR_NAME in the same RECORD is changed. A PAR_VALUE placed before its
				// PAR_NAME stays as it is.
				boolean found = false;
				for(int l=0;l<ligneLevel3Children.getLength();l++)
				{
					if(ligneLevel3Children.item(l).getNodeName().equals("PAR_NAME") && ligneLevel3Children.item(l).getTextContent().equals(_sName))
						found = true;
					if(found && ligneLevel3Children.item(l).getNodeName().equals("PAR_VALUE"))
						ligneLevel3Children.item(l).setTextContent(_sValue==null ? "" : _sValue);
				}
			}
		}
		// The file is rewritten even when no RECORD matched. A missing name is never added.
		transformXml(doc,XMLFILE);
	}
	/**
	 * Parse, for the models of this package
	 * @param _sFile
	 * @return : the document, null on error
	 */
	static Document parse(String _sFile)
	{
		FileInputStream fis = null;
		try
		{
			// Any failure to open or parse shows a message and gives null, so callers only have to
			// test for null.
			fis            = new FileInputStream(new File(_sFile));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			return(prsr.getDocument());
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
			return(null);
		}
		finally
		{
			// The stream is closed whatever the outcome, and a failure to close is ignored.
			if(fis!=null)
			{
				try{fis.close();}catch(Exception e){}
				fis = null;
			}
		}
	}
	/**
	 * Transform Xml, for the models of this package
	 * @param _document
	 * @param _sFile
	 */
	static void transformXml(Document _document,String _sFile)
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// no INDENT: the file keeps its own layout, which indenting again would grow at each write
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			// Writes over the file in place. A failure shows a message and does not throw.
			transformer.transform(new DOMSource(_document),new StreamResult(new File(_sFile)));
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
	}
}
