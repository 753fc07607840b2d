package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * CL_Dateformat
 */
public class CL_Dateformat
{
	/**
	 * A new format each call, so that no instance is shared between threads.
	 * @return : yyyyMMdd
	 */
	public static DateFormat getyyyyMMdd()
	{
		// Always eight digits with the year first, so strings of this form sort in date order.
		return(new SimpleDateFormat("yyyyMMdd"));
	}
}
