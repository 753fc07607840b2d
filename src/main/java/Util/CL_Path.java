package Util;

import Application.CL_Application;

import java.io.File;

/**
 * CL_Path
 */
public class CL_Path
{
	/**
	 * Install folder of the program (the -p= argument, else the working folder)
	 * @return : the folder, ending in the file separator
	 */
	public static String getDefault()
	{
		String sPath = CL_Application.DEFAULT_JAR;
		// A separator is added only when it is missing, so "dir" and "dir/" give the same folder.
		if(sPath.endsWith(File.separator)) return(sPath);
		return(sPath+File.separator);
	}
}
