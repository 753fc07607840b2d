/*
 * Shared constants for the application: its version and name, a prefix, fonts, date formats, a
 * default file pattern, web addresses, an upgrade file path and key names. Classes implement the
 * interface to use these names unqualified, as the model classes do with SOFTWARE for dialog
 * titles. Every field is implicitly public, static and final.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * CL_Constants
 */
public interface CL_Constants
{
	/**
	 * VERSION
	 */
	public static final String VERSION         = "2026.0.0";
	/**
	 * SOFTWARE
	 */
	public static final String SOFTWARE        = "MultiPagesPrintingPro";
	/**
	 * PREFIX1
	 */
	public static final String PREFIX1         = "MU";
	/**
	 * FONT
	 */
	public static final Font FONT_ARIAL_PLAIN_8  = new Font("Arial Unicode MS",Font.PLAIN,8);
	/**
	 * All fonts name the Arial Unicode MS family. Where that family is not installed, Java
	 * substitutes a default logical font, so sizes and styles still apply.
	 */
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS",Font.PLAIN,11);
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS",Font.PLAIN,12);
	public static final Font FONT_ARIAL_PLAIN_13 = new Font("Arial Unicode MS",Font.PLAIN,13);
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS",Font.PLAIN,16);
	public static final Font FONT_ARIAL_PLAIN_62 = new Font("Arial Unicode MS",Font.PLAIN,62);
	public static final Font FONT_ARIAL_BOLD_11  = new Font("Arial Unicode MS",Font.BOLD,11);
	public static final Font FONT_ARIAL_BOLD_12  = new Font("Arial Unicode MS",Font.BOLD,12);
	public static final Font FONT_ARIAL_BOLD_13  = new Font("Arial Unicode MS",Font.BOLD,13);
	public static final Font FONT_ARIAL_BOLD_16  = new Font("Arial Unicode MS",Font.BOLD,16);
	public static final Font FONT_ARIAL_BOLD_18  = new Font("Arial Unicode MS",Font.BOLD,18);
	public static final Font FONT_ARIAL_BOLD_20  = new Font("Arial Unicode MS",Font.BOLD,20);
	public static final Font FONT_ARIAL_BOLD_24  = new Font("Arial Unicode MS",Font.BOLD,24);
	public static final Font FONT_ARIAL_BOLD_32  = new Font("Arial Unicode MS",Font.BOLD,32);
	/**
	 * DateFormat
	 */
	public static final DateFormat DATEFORMATHHmm              = new SimpleDateFormat("HH:mm");
	/**
	 * SimpleDateFormat keeps mutable parse and format state, so each shared instance must be used
	 * by one thread at a time.
	 */
	public static final DateFormat DATEFORMATHHmmss            = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATMMyyyy            = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd          = new SimpleDateFormat("yyyyMMdd");
	/**
	 * The yyyyddMM patterns put the day before the month, so their strings do not sort in date
	 * order, unlike those from the yyyyMMdd patterns.
	 */
	public static final DateFormat DATEFORMATyyyyddMM          = new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATMMddyyyy          = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy          = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm      = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm      = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss    = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss    = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATyyyyMMddHHmm      = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm      = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss    = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss    = new SimpleDateFormat("yyyyddMMHHmmss");
	/**
	 * DEFAULT_FILENAME
	 */
	public static final String DEFAULT_FILENAME = "*.txt";
	/**
	 * URLS
	 */
	public static final String URL_DOWNLOADS          = "https://www.acmeapps.example/downloads.aspx?LANGUAGE=";
	/**
	 * Addresses that end in LANGUAGE= expect the caller to append a language code. URL_INSTALL
	 * ends with a question mark so that query parameters can follow.
	 */
	public static final String URL_EUROPESOFTWARES    = "https://www.acmeapps.example/default.aspx?LANGUAGE=";
	public static final String URL_INSTALL            = "https://activ.acmeapps.example/install.aspx?";
	public static final String URL_SOFTWARE           = "https://www.acmeapps.example/shareware-windows-macintosh-linux-solaris-multipagesprintingpro/multipagesprintingpro.aspx?LANGUAGE=";
	public static final String URL_SUPPORT            = "https://e-commerce-support.acmeapps.example/default.aspx?LANGUAGE=";
	/**
	 * The advertising address carries PREFIX1 as its SOFTWARE parameter, so with the current
	 * prefix it reads SOFTWARE=MU followed by the language.
	 */
	public static final String URL_ADVERTISING        = "https://redirections.acmeapps.example/redirections.aspx?SOFTWARE="+PREFIX1+"&LANGUAGE=";
	public static final String URL_UPGRADE            = "https://www.acmeapps.example/UPGRADE/multipagesprintingpro.txt";
	/**
	 * This is not a compile-time constant: it is computed from CL_Path.getDefault when the
	 * interface is initialised, unlike the string constants around it.
	 */
	public static final String PATH_UPGRADE           = CL_Path.getDefault()+"Upgrade/multipagesprintingpro.txt";
	/**
	 * KEY
	 */
	public final static String KEY          = PREFIX1+"KEY";
	/**
	 * Key names are PREFIX1 plus a suffix, so KEY is MUKEY and PIRATEKEY is MUPIRATEKEY. Changing
	 * PREFIX1 renames every key and the advertising parameter together.
	 */
	public final static String YEARKEY      = PREFIX1+"YEARKEY";
	public final static String OKKEY        = PREFIX1+"OKKEY";
	public final static String NAMEKEY      = PREFIX1+"NAMEKEY";
	public final static String LICENCEKEY   = PREFIX1+"LICENCEKEY";
	public final static String HTTPKEY      = PREFIX1+"HTTPKEY";
	public final static String DECLAREDKEY  = PREFIX1+"DECLAREDKEY";
	public final static String PIRATEKEY    = PREFIX1+"PIRATEKEY";
}
