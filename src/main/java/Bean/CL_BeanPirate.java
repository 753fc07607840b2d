package Bean;

/**
 * CL_BeanPirate
 */
public class CL_BeanPirate
{
	/**
	 * Holds the user only, and is null until setUser is called.
	 */
	private String m_sUser = null;

	/**
	 * Get
	 * @return value
	 */
	public String getUser()  {return(m_sUser);}
	/**
	 * Set
	 * @param _s
	 */
	public void setUser(String _s)  {m_sUser = _s;}
}
