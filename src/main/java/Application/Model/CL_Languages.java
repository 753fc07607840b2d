package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Path;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * XML/LANGUAGES.XML
 */
public class CL_Languages implements CL_Constants
{
	/**
	 * The path is resolved once, when the class loads, so the install folder must be known before
	 * the class is first used.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";
	/**
	 * Select All
	 * @return : al, each language's ID being its position in the list
	 */
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		Document doc = CL_Parameters.parse(XMLFILE);
		if(doc==null) return(al);
		NodeList languageChildren = doc.getDocumentElement().getChildNodes();
		// Only RECORD children count. Whitespace text nodes and other elements are skipped and do
		// not shift the IDs.
		for(int k=0;k<languageChildren.getLength();k++)
		{
			if(languageChildren.item(k).getNodeName().equals("RECORD"))
			{
				NodeList ligneLevel3Children = languageChildren.item(k).getChildNodes();
				CL_BeanLanguage bl = new CL_BeanLanguage();
				// The ID is taken before the add, so the third RECORD gets ID 2.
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
		return(al);
	}
	/**
	 * Select By Code
	 * @param _sCode
	 * @return : the language, null when none has that code
	 */
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		// The whole file is read again on every call.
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
		// A negative or too high ID gives null rather than an index error.
		if(_iID<0 || _iID>=al.size()) return(null);
		return(al.get(_iID));
	}
}
