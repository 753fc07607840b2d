/*
 * Plain mutable holder of eight values for one entry, read and written through matching getters
 * and setters that do no checking.
 */
package Bean;

/**
 * CL_BeanSurveillance
 */
public class CL_BeanSurveillance
{
	/**
	 * Numbers start at 0 and the URL, designation and path start at null. The downloaded text
	 * starts as an empty string, so getDownloaded returns null only after setDownloaded(null).
	 */
	private int m_iID               = 0;
	private String m_sURL           = null;
	private String m_sDesignation   = null;
	private String m_sPath          = null;
	private long m_lLastModified    = 0;
	private long m_lLength          = 0;
	private int m_iStatus           = 0;
	private String m_sDownloaded    = "";
	
	/**
	 * Get
	 * @return value
	 */
	public int    getID()           {return(m_iID);}
	public String getURL()          {return(m_sURL);}
	public String getDesignation()  {return(m_sDesignation);}
	public String getPath()         {return(m_sPath);}
	public long getLastModified()   {return(m_lLastModified);}
	public long getLength()         {return(m_lLength);}
	public int getStatus()          {return(m_iStatus);}
	public String getDownloaded()   {return(m_sDownloaded);}
	/**
	 * Set
	 * @param _l
	 */
	public void setID(int _l)              {m_iID = _l;}
	public void setURL(String _s)          {m_sURL = _s;}
	public void setDesignation(String _sDesignation) {m_sDesignation = _sDesignation;}
	public void setPath(String _sPath)     {m_sPath = _sPath;}
	/**
	 * Both long values are stored as given, and no unit or range is enforced here.
	 */
	public void setLastModified(long _l)   {m_lLastModified = _l;}
	public void setLength(long _l)         {m_lLength = _l;}
	public void setStatus(int _i)          {m_iStatus = _i;}
	public void setDownloaded(String _s)   {m_sDownloaded = _s;}
}
