package IP;

/**
 * CL_IP2 : the licence server's check of a registered licence. It answers OK, EXPIRED or
 * DEPRECATED; anything else is not OK.
 */
public class CL_IP2
{
	/**
	 * The last answer, null when the server could not be reached
	 */
	private static String m_sAnswer = null;

	/**
	 * Verify
	 * @param _sUser
	 * @param _sLicence
	 */
	public static void verify(String _sUser,String _sLicence)
	{
		// Uses the same server, parameters and timeouts as CL_IP.
		m_sAnswer = CL_IP.ask("VERIFY",_sUser,_sLicence);
		// Trimmed so that surrounding spaces still match OK, EXPIRED or DEPRECATED.
		if(m_sAnswer!=null) m_sAnswer = m_sAnswer.trim();
	}
	public static boolean isNotConnected() {return(m_sAnswer==null);}
	public static boolean isOK()           {return("OK".equals(m_sAnswer));}
	public static boolean isExpired()      {return("EXPIRED".equals(m_sAnswer));}
	public static boolean isDeprecated()   {return("DEPRECATED".equals(m_sAnswer));}
	/**
	 * An empty or unknown answer is not OK, but an unreached server is not counted as not OK.
	 */
	public static boolean isNotOK()        {return(!isNotConnected() && !isOK() && !isExpired() && !isDeprecated());}
}
