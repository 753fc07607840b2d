/*
 * Looks up one translated text by numeric index in the translation file for a language. It parses
 * the whole file on each call and returns null when nothing matches or reading fails.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML/TRANSLATIONS_<language>.XML
 */
public class CL_Translations implements CL_Constants
{
	/**
	 * Translate By ID
	 * @param _iIndex
	 * @param _sLang
	 * @return : sText
	 */
	public static String translateByID(int _iIndex,String _sLang)
	{
		String XMLFILE = CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML";
		boolean found                 = false;
		FileInputStream fis           = null;
		try
		{
			fis             = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr  = new DOMParser();
			// The input encoding comes from the language in CL_Application.m_sLang, looked up
			// through CL_Languages, not from _sLang. _sLang only picks the file name.
			src.setEncoding(CL_Languages.selectByCode(CL_Application.m_sLang).getEncoding());
			prsr.parse(src);
			Document doc            = prsr.getDocument();
			NodeList translationChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0;k<translationChildren.getLength();k++)
			{
				if(translationChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node ligneMessage   = translationChildren.item(k);
					NodeList ligneLevel3Children = ligneMessage.getChildNodes();
					found               = false;
					for(int l=0;l<ligneLevel3Children.getLength();l++)
					{
						// The index is compared as its decimal string, so 7 matches the text 7 but
						// not 07. found resets for each record, and only a TRA_TEXTE that follows
						// the matching TRA_INDEX in the same record is returned.
						if(ligneLevel3Children.item(l).getNodeName().equals("TRA_INDEX") && ligneLevel3Children.item(l).getTextContent().equals(""+_iIndex))
							found = true;

						if(found && ligneLevel3Children.item(l).getNodeName().equals("TRA_TEXTE"))
						{
							// Closed here because the return below skips the cleanup after the
							// try.
							if(fis!=null)
							{
								try{fis.close();}catch(Exception e){}     
								fis = null;
							}
							return(ligneLevel3Children.item(l).getTextContent());
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){}     
			fis = null;
		}
		return(null);									
	}
}
