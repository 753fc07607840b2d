/*
 * Copies one file over another, replacing any existing target; a failure shows an error dialog
 * with the message and the source's name instead of throwing, so callers carry on.
 */
package Util;

import Constants.CL_Constants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

/**
 * CL_File
 */
public class CL_File implements CL_Constants
{
	/**
	 * Copy a file over another one
	 * @param _source
	 * @param _target
	 */
	public static void copy(File _source,File _target)
	{
		try
		{
			Files.copy(_source.toPath(),_target.toPath(),StandardCopyOption.REPLACE_EXISTING);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+_source.getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
	}
}
