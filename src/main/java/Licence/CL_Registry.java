/*
 * Keeps a trial countdown and two BLOCK/OK flags in the user-root Java Preferences node.
 * insertKEYS stores the first-run date once, and verifyKEYS turns that date into the number of
 * days left and locks itself once none remain.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants 
	{

	public static void insertKEYS() 
		{
		GregorianCalendar calendar = new GregorianCalendar();
		Preferences p = Preferences.userRoot();		
		// Each key is written only while it is still empty, so later calls keep the original
		// first-run date.
		if(p.get("MUKEY", "").equals("")) { p.put("MUKEY",  calendar.get(calendar.DAY_OF_YEAR)+""  );   }	                         		
		if(p.get("MUYEARKEY", "").equals("")) { p.put("MUYEARKEY",  calendar.get(calendar.YEAR)+""  );   }	                         		
		}
	
	public static int verifyKEYS() 
		{
		GregorianCalendar calendar = new GregorianCalendar();
		int NowDay= calendar.get(calendar.DAY_OF_YEAR);
		
		Preferences p = Preferences.userRoot();		
		if(p.get("MUOKKEY", "").equals("BLOCK")) { return 0 ;  }	
		// insertKEYS must have run first, because an empty MUYEARKEY makes parseInt throw
		// NumberFormatException.
		if(calendar.get(calendar.YEAR)==(Integer.parseInt(p.get("MUYEARKEY", "")))  ) 	                         		
			{
			// Same year: a first run on day 100 with today being day 110 gives 30-110+100 = 20
			// days left.
			if ((30-NowDay+Integer.parseInt(p.get("MUKEY", "")) )>0)
				return (30-NowDay+Integer.parseInt(p.get("MUKEY", "")) ); 
			}
		if(calendar.get(calendar.YEAR)>(Integer.parseInt(p.get("MUYEARKEY", "")))  ) 	                         		
			{
			// Following year: a first run on day 350 with today being day 5 gives 30-(5+365)+350 =
			// 10 days left.
			if ((30-(NowDay+365)+Integer.parseInt(p.get("MUKEY", "")) )>0)
				return (30-(NowDay+365)+Integer.parseInt(p.get("MUKEY", "")) ); 
			}

		// Once BLOCK is written, every later call returns 0 at the first check, whatever the date
		// is.
		p.put("MUOKKEY",  "BLOCK"  );
		return 0 ; 		  
		}
	public static boolean isPirate() 
		{		
		Preferences p = Preferences.userRoot();
		// Any value other than BLOCK, including an absent key, counts as not blocked.
		if(p.get("MUPIRATEKEY", "").equals("BLOCK"))  return true ; 
		return false ; 		  
		}	
	public static void unblockPirate() 
		{		
		Preferences p = Preferences.userRoot();
		p.put("MUPIRATEKEY",  "OK"  );
		}
	public static void blockPirate() 
		{		
		Preferences p = Preferences.userRoot();
		p.put("MUPIRATEKEY",  "BLOCK"  );
		}
	public static void blockHTTP() 
		{		
		Preferences p = Preferences.userRoot();
		p.put("MUHTTPKEY",  "BLOCK"  );
		}
	public static void unblockHTTP() 
		{		
		Preferences p = Preferences.userRoot();
		p.put("MUHTTPKEY",  "OK"  );
		}
	public static boolean isBlockHTTP() 
		{		
		Preferences p = Preferences.userRoot();
		if(p.get("MUHTTPKEY", "").equals("BLOCK"))  return true ; 
		return false ; 		  
		}
	
	}
