package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML/LANGUAGES.XML
 */
public class CL_Languages implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";
	/**
	 * Select All
	 * @return : al, each language's ID being its position in the list
	 */
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		FileInputStream fis           = null;
		try
		{
			fis            = new FileInputStream(new File(XMLFILE));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			Document doc   = prsr.getDocument();
			NodeList languageChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0;k<languageChildren.getLength();k++)
			{
				if(languageChildren.item(k).getNodeName().equals("RECORD"))
				{
					NodeList ligneLevel3Children = languageChildren.item(k).getChildNodes();
					CL_BeanLanguage bl = new CL_BeanLanguage();
					bl.setID(al.size());
					for(int l=0;l<ligneLevel3Children.getLength();l++)
					{
						String sNode = ligneLevel3Children.item(l).getNodeName();
						if(sNode.equals("LAN_CODE"))     bl.setCode(ligneLevel3Children.item(l).getTextContent());
						if(sNode.equals("LAN_COUNTRY"))  bl.setCountry(ligneLevel3Children.item(l).getTextContent());
						if(sNode.equals("LAN_ENCODING")) bl.setEncoding(ligneLevel3Children.item(l).getTextContent());
					}
					al.add(bl);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null)
			{
				try{fis.close();}catch(Exception e){}
				fis = null;
			}
		}
		return(al);
	}
	/**
	 * Select By Code
	 * @param _sCode
	 * @return : the language, null when none has that code
	 */
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		for(CL_BeanLanguage bl : selectAll())
			if(bl.getCode().equals(_sCode)) return(bl);
		return(null);
	}
	/**
	 * Select By ID
	 * @param _iID
	 * @return : the language, null when none has that ID
	 */
	public static CL_BeanLanguage selectByID(int _iID)
	{
		ArrayList<CL_BeanLanguage> al = selectAll();
		if(_iID<0 || _iID>=al.size()) return(null);
		return(al.get(_iID));
	}
}
