/*
 * Edits one parameter at a time in PARAMETERS3.XML under the default path. updateRecord parses the
 * whole file into a DOM, changes matching value nodes in memory, then hands the document to
 * transformXml, which rewrites the same file from scratch. Both methods show any exception in an
 * error dialog naming the file and then return normally, so callers get no failure signal. Nothing
 * is cached, and the file is read and written again on every call.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML/PARAMETERS3.XML
 */
public class CL_Parameters3 implements CL_Constants
{
	/**
	 * Resolved once when the class loads, so a later change to the default path does not move this
	 * file.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS3.XML";
	/**
	 * Update Record
	 * @param _sName 
	 * @param _sValue
	 */
	public static void updateRecord(String _sName,String _sValue)
	{
		boolean found             = false;
		FileInputStream fis       = null;
		try
		{
			fis            = new FileInputStream(new File(XMLFILE));
			InputSource src        = new InputSource(fis);
			DOMParser prsr         = new DOMParser();
			prsr.parse(src);
			Document doc           = prsr.getDocument();
			NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0;k<parameterChildren.getLength();k++)
			{
				if(parameterChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node ligneCopyLevel    = parameterChildren.item(k);
					NodeList ligneLevel3Children = ligneCopyLevel.getChildNodes();
					// Reset for each RECORD so that a name matched in one record cannot carry into
					// the next. Within a record PAR_NAME must come before PAR_VALUE, because the
					// value is only touched after the flag is set. Every record with a matching
					// name is updated, and the name TRYS is never matched.
					found                  = false;
					for(int l=0;l<ligneLevel3Children.getLength();l++)
					{
						if(ligneLevel3Children.item(l).getNodeName().equals("PAR_NAME") && 
						  !ligneLevel3Children.item(l).getTextContent().equals("TRYS") &&
						   ligneLevel3Children.item(l).getTextContent().equals(_sName))
							found = true;

						if(found && ligneLevel3Children.item(l).getNodeName().equals("PAR_VALUE"))
						{
							// A null value empties the node rather than removing it.
							if(_sValue==null) ligneLevel3Children.item(l).setTextContent("");
							else              ligneLevel3Children.item(l).setTextContent(_sValue);
						}
					}
				}
			}
			// Runs even when no record matched, and then rewrites the file with unchanged content
			// but new indentation.
			transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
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
	/**
	 * Transform Xml
	 * @param _document 
	 */
	public static void transformXml(Document _document)
	{
		try
		{
			Source source       = new DOMSource(_document);
			File file           = new File(XMLFILE);
			Result resultat     = new StreamResult(file);
			TransformerFactory fabrique  = TransformerFactory.newInstance();
			Transformer          transformer = fabrique.newTransformer();
			// The encoding set here is used both to write the bytes and in the XML declaration of
			// the rewritten file.
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(source, resultat);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
	}	
}
