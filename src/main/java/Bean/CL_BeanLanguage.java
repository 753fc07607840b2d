package Bean;

/**
 * CL_BeanLanguage
 */
public class CL_BeanLanguage
{
	/**
	 * The ID is the position of the language in CL_Languages.selectAll.
	 */
	private int m_iID           = 0;
	/**
	 * Code, country and encoding stay null when the RECORD lacks the matching element.
	 */
	private String m_sCode      = null;
	private String m_sCountry   = null;
	private String m_sEncoding  = null;

	/**
	 * Get
	 * @return value
	 */
	public int    getID()        {return(m_iID);}
	public String getCode()      {return(m_sCode);}
	public String getCountry()   {return(m_sCountry);}
	public String getEncoding()  {return(m_sEncoding);}
	/**
	 * Set
	 * @param _s
	 */
	public void setID(int _i)           {m_iID = _i;}
	public void setCode(String _s)      {m_sCode = _s;}
	public void setCountry(String _s)   {m_sCountry = _s;}
	public void setEncoding(String _s)  {m_sEncoding = _s;}
}
