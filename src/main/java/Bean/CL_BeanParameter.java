/*
 * Holds one PAR_NAME and PAR_VALUE pair from a RECORD of the parameters file; both stay null until
 * set.
 */
package Bean;

/**
 * CL_BeanParameter
 */
public class CL_BeanParameter
{
	private String m_sName  = null;
	private String m_sValue = null;

	/**
	 * Get
	 * @return value
	 */
	public String getName()   {return(m_sName);}
	public String getValue()  {return(m_sValue);}
	/**
	 * Set
	 * @param _s
	 */
	public void setName(String _s)   {m_sName = _s;}
	public void setValue(String _s)  {m_sValue = _s;}
}
