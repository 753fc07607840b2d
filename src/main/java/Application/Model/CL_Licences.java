package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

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
		Document doc = CL_Parameters.parse(XMLFILE);
		if(doc==null) return("");
		// The search covers the whole document, so the first element of that name wins wherever it
		// lies.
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
		Document doc = CL_Parameters.parse(XMLFILE);
		if(doc==null) return;
		NodeList nodes = doc.getElementsByTagName(_sName);
		// Every element of that name gets the value, and null is written as "". When the name is
		// absent nothing changes, but the file is still written back.
		for(int k=0;k<nodes.getLength();k++)
			nodes.item(k).setTextContent(_sValue==null ? "" : _sValue);
		CL_Parameters.transformXml(doc,XMLFILE);
	}
}
