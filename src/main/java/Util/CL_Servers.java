package Util;

import java.util.Random;

/**
 * CL_Servers
 */
public class CL_Servers
{
	/**
	 * The vendor's download hosts
	 */
	private static final String[] SERVERS = {"www.acmeapps.example","www.software-vendor.example","www.vendor-site.example"};
	/**
	 * Get Random Server
	 * @return : one of the download hosts
	 */
	public static String getRandomServer()
	{
		// A new Random on each call. Every host is equally likely, and successive calls may give
		// the same one.
		return(SERVERS[new Random().nextInt(SERVERS.length)]);
	}
}
