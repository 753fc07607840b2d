package Util;

/**
 * CL_ABC
 */
public class CL_ABC
{
	/**
	 * Turns the computed code (numbers joined by "-") into the form that a user types: each digit
	 * becomes a letter (0 is A, 1 is B...), the dashes stay.
	 * @param _sCode
	 * @return : the letters and dashes
	 */
	public static String convert(String _sCode)
	{
		StringBuilder sb = new StringBuilder();
		for(char c : _sCode.toCharArray())
			sb.append(Character.isDigit(c) ? (char)('A'+(c-'0')) : c);
		return(sb.toString());
	}
}
