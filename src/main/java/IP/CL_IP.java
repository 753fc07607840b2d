package IP;

import Constants.CL_Constants;

import Util.CL_Mac;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * CL_IP : the installations of a licence, counted by the licence server. Its answer is one plain
 * line, "count/max" or "count"; 9999 when it refuses, 999999 when it can't be reached.
 */
public class CL_IP implements CL_Constants
{
	/**
	 * The licence server
	 */
	static String URL = URL_INSTALL;

	/**
	 * Both hold the unreachable value 999999 until an answer has been read.
	 */
	private static int m_iCount = 999999;
	private static int m_iMax   = 999999;

	/**
	 * Install : declares this machine for the licence
	 * @param _sUser
	 * @param _sLicence
	 */
	public static void install(String _sUser,String _sLicence)
	{
		read(ask("INSTALL",_sUser,_sLicence));
	}
	/**
	 * Uninstall : frees this machine's installation
	 * @param _sUser
	 * @param _sLicence
	 * @return : the count
	 */
	public static int uninstall(String _sUser,String _sLicence)
	{
		// The count of this answer, or 999999 or 9999 under the rules in read.
		read(ask("UNINSTALL",_sUser,_sLicence));
		return(m_iCount);
	}
	public static int getCount() {return(m_iCount);}
	public static int getMax()   {return(m_iMax);}

	private static void read(String _sAnswer)
	{
		// No answer means the server could not be reached, so both values become 999999.
		if(_sAnswer==null) {m_iCount = 999999; m_iMax = 999999; return;}
		try
		{
			// For example, "3/5" gives count 3 and max 5, while "3" gives count 3 and max 9999. An
			// empty or non-numeric answer gives 9999 for both.
			String[] parts = _sAnswer.trim().split("/");
			m_iCount = Integer.parseInt(parts[0].trim());
			m_iMax   = parts.length>1 ? Integer.parseInt(parts[1].trim()) : 9999;
		}
		catch(NumberFormatException e)
		{
			m_iCount = 9999;
			m_iMax   = 9999;
		}
	}
	/**
	 * Ask the licence server
	 * @param _sAction
	 * @param _sUser
	 * @param _sLicence
	 * @return : the first line of its answer, null when it can't be reached
	 */
	static String ask(String _sAction,String _sUser,String _sLicence)
	{
		try
		{
			// User and licence are URL-encoded, while MAC and VERSION are appended as they are.
			// URL must end so that ACTION= can follow it directly.
			URLConnection conn = new URL(URL+"ACTION="+_sAction+"&USER="+URLEncoder.encode(_sUser,StandardCharsets.UTF_8)
				+"&LICENCE="+URLEncoder.encode(_sLicence,StandardCharsets.UTF_8)+"&MAC="+CL_Mac.getMacAddress()+"&VERSION="+VERSION).openConnection();
			// Both timeouts bound the wait, so an unreachable server ends in null instead of
			// hanging.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try(BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(),StandardCharsets.UTF_8)))
			{
				String sLine = in.readLine();
				// An empty answer gives "" rather than null, so it counts as a refusal and not as
				// unreachable.
				return(sLine==null ? "" : sLine);
			}
		}
		catch(Exception e)
		{
			return(null);
		}
	}
}
