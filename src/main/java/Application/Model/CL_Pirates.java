/*
 * Loads every RECORD of CONFIGURATIONS.XML under the default path into a list of CL_BeanPirate.
 * Each record's CFG_USER text goes through CL_Crypto.decr2 before it is stored as the user. The
 * file is parsed again on each call, and errors are shown in a dialog rather than thrown.
 */
package Application.Model;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML/CONFIGURATIONS.XML
 */
public class CL_Pirates implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/CONFIGURATIONS.XML";
	/**
	 * Select All
	 * @return : al
	 */
	public static ArrayList<CL_BeanPirate> selectAll()
    {
		ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
        FileInputStream fis         = null;
        try
        {
            fis              = new FileInputStream(new File(XMLFILE));
            InputSource src  = new InputSource(fis);
            DOMParser prsr   = new DOMParser();
            prsr.parse(src);
            Document doc             = prsr.getDocument();
            NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0;k<messagesChildren.getLength();k++)
            {
                if(messagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node ligneMessage       = messagesChildren.item(k);
                    NodeList ligneLevel3Children = ligneMessage.getChildNodes();
                    // One bean is added for each RECORD even when the record has no CFG_USER
                    // child, which leaves its user unset. If a record has several, the last one
                    // wins.
                    CL_BeanPirate bm           = new CL_BeanPirate();
                    for(int l=0;l<ligneLevel3Children.getLength();l++)
					{
						if(ligneLevel3Children.item(l).getNodeName().equals("CFG_USER"))
							bm.setUser(CL_Crypto.decr2(ligneLevel3Children.item(l).getTextContent(),24));
					}
                    al.add(bm);
                }
            }
        }
        catch(Exception e)
        {
        	// After a failure the method still returns the list, holding the records read before
        	// the error, or none if the file could not be opened.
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
        return(al);
    }
}
