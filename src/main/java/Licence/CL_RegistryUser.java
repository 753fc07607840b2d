/*
 * Manages a user licence made of a name and a key, tied to this machine through a string built
 * from its network address. insertKEYS encodes both values and stores them in user Preferences,
 * each suffixed with that string, and also in CL_Licences. getName and getLicence return the
 * Preferences copies only while the suffix still matches this machine. verifyKEYS either rechecks
 * the stored copy or, when that copy is unusable, validates the CL_Licences values, checks a count
 * limit and shows a result image for three seconds.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class CL_RegistryUser implements CL_Constants 
	{
	/**
	 * Result of the last insert, reset or verification; verifyKEYS returns it.
	 */
	public static boolean isLicenceOK = false ;
	
	public static void insertKEYS(String _strName,String _strLicence) 
		{
		Calendar cal = Calendar.getInstance();		
		// BASE receives today's date as yyyyMMdd, encoded with CL_Crypto.cr.
		CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime())+"",29) );		
		Preferences p = Preferences.userRoot();
		
			// The host string follows a '*' so that getName and getLicence can reject a copy
			// written on another machine; they decode with the same numbers, 24 and 22.
			p.put("MUNAMEKEY",  CL_Crypto.cr(_strName+"*"+getLocalHostName(),24)); 
			p.put("MULICENCEKEY",  CL_Crypto.cr(_strLicence+"*"+getLocalHostName(),22)); 
			// CL_Licences gets the bare values, each encoded with its own number, and verifyKEYS
			// decodes them with 24, 25 and 28.
			CL_Licences.set("CRYPTO_A",CL_Crypto.cr(_strName,24));
			CL_Licences.set("CRYPTO_B",CL_Crypto.cr(_strLicence,25));	
			CL_Licences.set("CRYPTO_C",CL_Crypto.cr(getLocalHostName(),28));
			isLicenceOK = true ; 
			
		}
	public static void resetKEYS() 
		{		
		Preferences p = Preferences.userRoot();				
			p.put("MUNAMEKEY",  ""); 
			p.put("MULICENCEKEY",  ""); 
			CL_Licences.set("CRYPTO_A","");
			CL_Licences.set("CRYPTO_B","");	
			CL_Licences.set("CRYPTO_C","");
			isLicenceOK = false ; 
		}
	
	public static boolean verifyKEYS() 
		{
		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"),24); // le nom
		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"),25); // ou la clé
		String sCryptoC= CL_Crypto.decr(CL_Licences.get("CRYPTO_C"),28);  // ou le host
		
		// The stored copies are present but CL_Licences is empty, so the check fails at once and
		// no image is shown.
		if (sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals("") )
			return false;
		
		// No usable stored copy exists, either because none was saved or because it came from
		// another machine, so the CL_Licences values are validated instead.
		if (getName().equals("") && getLicence().equals(""))
			{
			if(CL_Licence.controlLicence(null,sCryptoA,sCryptoB))
				{
				// The licence is accepted only on the machine whose host string was saved with it.
				if(getLocalHostName().equals(sCryptoC))
					{			
					CL_IP.install(sCryptoA,sCryptoB);
					// On teste le message en fonction de la lic
					if(CL_IP.getCount()==9999 || CL_IP.getCount()==99999 || CL_IP.getCount()==999999) 
						{
							// setDefaultCloseOperation(0) stops the user from closing the dialog,
							// and the sleep blocks the calling thread for the three seconds the
							// image stays up.
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(0);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100)); 	
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {Thread.sleep(3000);} catch (InterruptedException e) {}
							f.setVisible(false);
							System.exit(0);
						}
					
					// Characters 2 and 3 of the name choose the limit: SI or EN compare against
					// CL_IP.getMax(), and any other name supplies its own limit.
					if (sCryptoA.substring(2, 4).equals("SI")   || sCryptoA.substring(2, 4).equals("EN") )
						{
						if (CL_IP.getCount() <= CL_IP.getMax()) // Verifie la lic ip si lic SI et EN en fonction de sCryptoA
							{
							// Saving the values here lets later runs take the stored-copy branch
							// below instead of this one.
							insertKEYS(sCryptoA,sCryptoB);
							isLicenceOK = true;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(0);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100)); 	
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {}
							f.setVisible(false);
							}
						else
							{					
							isLicenceOK = false;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(0);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100)); 	
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {}
							f.setVisible(false);
							}
						}
					else
						{
						// For example, the name "AB25-X" gives substring(2, 4) = "25", so a count
						// from 0 to 25 passes.
						if (CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))) // Verifie la lic ip si autre en fonction de sCryptoA
							{
							insertKEYS(sCryptoA,sCryptoB);
							isLicenceOK = true;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(0);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100)); 	
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {}
							f.setVisible(false);
							}
						else
							{					
							isLicenceOK = false;
							JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(0);
							JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100)); 	
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {}
							f.setVisible(false);
							}
						}
					} 
				else
					{					
					// The host string saved in CL_Licences differs from the current machine's.
					isLicenceOK = false;
					JDialog f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(0);
					JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/notok.gif")));
					lblImg.setPreferredSize(new Dimension(100, 100)); 	
					f.add(lblImg, BorderLayout.CENTER);
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {}
					f.setVisible(false);
					}
				}
			else
				{					
				// controlLicence rejected the name and key read from CL_Licences.
				isLicenceOK = false;
				JDialog f = new JDialog();
				f.setTitle("LICENCE.XML");
				f.setDefaultCloseOperation(0);
				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/notok.gif")));
				lblImg.setPreferredSize(new Dimension(100, 100)); 	
				f.add(lblImg, BorderLayout.CENTER);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setResizable(false);
				f.setVisible(true);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {}
				f.setVisible(false);
				}
			}
		else
			{			
			// Only the stored name and key are validated here, and no image is shown.
			isLicenceOK = CL_Licence.controlLicence(null, getName(),getLicence());
			}
		return isLicenceOK;		  
		}
		
	public static String getName() 
		{		
		Preferences p = Preferences.userRoot();
		String sCryptoA = CL_Crypto.decr(p.get("MUNAMEKEY", ""),24); 
		// Everything after the last '*' must equal the current host string; otherwise the copy is
		// treated as absent and "" is returned.
		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1,sCryptoA.length());
		if (!sCryptoC.equals(getLocalHostName())) return "";
		
		return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));		  
		}
	
	public static String getLicence() 
		{		
		Preferences p = Preferences.userRoot();
		String sCryptoB= CL_Crypto.decr(p.get("MULICENCEKEY", ""),22); 
		// This follows the same host check as getName, using the key's own decoding number.
		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1,sCryptoB.length());
		if (!sCryptoC.equals(getLocalHostName())) return "";
		return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));		  
		}	
	
	public static String getLocalHostName()
		{
		String sMac = CL_Mac.getMacAddress();
		// The result is ten copies of the address, each with one character substitution, joined by
		// '-'; for example, the address "A0" gives a string starting "A9-A0-A5-".
		return sMac.replace("0", "9")+"-"+sMac.replace("2", "3") +"-"+sMac.replace("0", "5") +"-"+sMac.replace("7", "1") +"-"+sMac.replace("6", "7") +"-"+sMac.replace("E", "F") +"-"+sMac.replace("2", "8") +"-"+sMac.replace("3", "6") +"-"+sMac.replace("F", "E") +"-"+sMac.replace("1", "2");		
		}
	
	}
