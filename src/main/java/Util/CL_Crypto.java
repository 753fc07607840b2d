package Util;

import java.nio.charset.StandardCharsets;

/**
 * CL_Crypto : the reversible encoding of the stored values. Each UTF-8 byte is mixed with the key
 * and written as two letters from A to P, so the result is plain text that XML and Preferences
 * keep, and never starts with a digit.
 */
public class CL_Crypto
{
	/**
	 * Encode
	 * @param _sText
	 * @param _iKey
	 * @return : the encoded text
	 */
	public static String cr(String _sText,int _iKey)
	{
		byte[] bytes     = _sText.getBytes(StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<bytes.length;i++)
		{
			// The mask depends on both key and position, so the same byte encodes differently at
			// each place. & 0xFF drops the sign that bytes above 127 carry.
			int b = (bytes[i] ^ mask(_iKey,i)) & 0xFF;
			// The high nibble comes first, then the low one, each as 'A'+0..15, so byte 0x3C gives
			// "DM". The output is twice as long as the UTF-8 bytes.
			sb.append((char)('A'+(b>>4))).append((char)('A'+(b&15)));
		}
		return(sb.toString());
	}
	/**
	 * Decode; a text that cr did not write gives a meaningless result, never an error
	 * @param _sText
	 * @param _iKey
	 * @return : the decoded text
	 */
	public static String decr(String _sText,int _iKey)
	{
		// An odd length drops the last letter.
		byte[] bytes = new byte[_sText.length()/2];
		for(int i=0;i<bytes.length;i++)
			bytes[i] = (byte)(((((_sText.charAt(2*i)-'A')&15)<<4)|((_sText.charAt(2*i+1)-'A')&15))^mask(_iKey,i));
		return(new String(bytes,StandardCharsets.UTF_8));
	}
	/**
	 * Decode, strictly
	 * @param _sText
	 * @param _iKey
	 * @return : the decoded text, or "" for a text that cr did not write
	 */
	public static String decr2(String _sText,int _iKey)
	{
		// Only whole pairs of letters from A to P pass. An odd length or any other character gives
		// "".
		if(!_sText.matches("([A-P][A-P])*")) return("");
		return(decr(_sText,_iKey));
	}

	private static int mask(int _iKey,int _iPos)
	{
		// For example, key 1 at position 2 gives 31+14 = 45.
		return((_iKey*31+_iPos*7)&0xFF);
	}
}
