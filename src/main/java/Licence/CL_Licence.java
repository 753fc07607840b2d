package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

/**
 * Checks a user name against its licence code.
 */
public class CL_Licence implements CL_Constants
{
	/**The method is in charge to determine if the entered licence is consistant
	 * @param _licenceDlg
	 * @param _user
	 * @param _code
	 * @return true if the code matches the user
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code)
	{
		//variable local to keep the licence code entered
		String strCodeEntered  = "";

		//Recalculative values
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
		
		//Verify if the length of the input is beyond 10
		if (_user.length() > 10) {
			//Calculate of the unique code via the recalculative value
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				int  j = c;
	
				intCodeEntered1 += ((j % 4) * 3 + 59);
			}

			//Calculate of the unique code via the recalculative value
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				int  j = c;
	
				intCodeEntered2 += ((j % 5) * 7 + 61);
			}

			//Calculate of the unique code via the recalculative value
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				int  j = c;
	
				intCodeEntered3 += ((j % 7) * 8 + 36);
			}

			//Calculate of the unique code via the recalculative value
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				int  j = c;
	
				intCodeEntered4 += ((j % 6) * 9 + 58);
			}
			
			// The four sums are joined with '-' in this fixed order. The code must match the text
			// only after CL_ABC.convert has run.
			strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
			// Normalisation
			strCodeEntered = CL_ABC.convert(strCodeEntered);

			//comparison
			String strCode = "" + _code;
			if (strCode.equals(strCodeEntered)) {
				//a matching code for a user not starting with "MU" is treated as pirated
				if ( !_user.startsWith("MU") ) {
					CL_Parameters.set("TRYS", "true");
					CL_Registry.blockPirate();
					if ( _licenceDlg != null ) _licenceDlg.setVisible(false);
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					piratesDlg.update(piratesDlg.getGraphics());
					try {Thread.sleep(30000);} catch (InterruptedException e) {}
					piratesDlg.setVisible(false);
					
					System.exit(0);
				}
				
				return true;
			}
			//failed
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
