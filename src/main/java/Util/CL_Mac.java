package Util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * CL_Mac
 */
public class CL_Mac
{
	/**
	 * This machine's first hardware address
	 * @return : upper-case hex pairs joined by "-", "" when there is none
	 */
	public static String getMacAddress()
	{
		try
		{
			// Interfaces come in the system's order, so "first" is the first one listed that has
			// an address. Interfaces without one, such as loopback, are skipped.
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] mac = ni.getHardwareAddress();
				if(mac==null || mac.length==0) continue;
				StringBuilder sb = new StringBuilder();
				for(int i=0;i<mac.length;i++)
					sb.append(i==0 ? "" : "-").append(String.format("%02X",mac[i]));
				return(sb.toString());
			}
		}
		catch(Exception e)
		{
		}
		// No interface with an address, or an error while listing them, gives "".
		return("");
	}
}
