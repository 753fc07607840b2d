/*
 * Checks licence dates against a date fetched from an online time service rather than the local
 * clock. getTimeOnLine scrapes a marked date from the response. isLicenceExpired and getTimeLeft
 * parse that date and compare it with the date held in the last six characters of the registered
 * user name, and calculateDifference turns two dates into an approximate day count. A network or
 * parse failure shows the error message and ends the program.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * CL_TimeStamp Class
 */
public class CL_TimeStamp implements CL_Constants{
    
    /**
     * Online time service
     */
    private static String URL_TIMESTAMP = "https://activation.software-vendor.example/time.aspx";
      
    /**
     * Compares the online date with the date at the end of the registered user name
     * @return 
     */
    public static boolean isLicenceExpired(){
        String sUser= CL_RegistryUser.getName();
        // Names whose characters from index 2 up to the first hyphen read GR, EN or SI skip the
        // date check and return false.
        if(!(sUser.substring(2,sUser.indexOf("-")).equals("GR")||sUser.substring(2,sUser.indexOf("-")).equals("EN")||sUser.substring(2,sUser.indexOf("-")).equals("SI"))){
            java.util.Date d1 = null;
            java.util.Date d2= null;
            try {
                try{
                    // The online text is tried first with the day-month-year format and then with
                    // the month-year format; the fallback calls getTimeOnLine again, which makes a
                    // second request.
                    d1 = DATEFORMATddMMyyyy.parse(CL_TimeStamp.getTimeOnLine());
                }catch(ParseException e1){
                    d1 = DATEFORMATMMyyyy.parse(CL_TimeStamp.getTimeOnLine());
                }
                d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length()-6));
            } catch (ParseException e) {
                // A parse failure is fatal: the message is shown and the program ends, so the
                // comparison below is never reached with null dates.
                JOptionPane.showMessageDialog(null,e.getMessage(), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
                System.exit(0);
            }
            // Returns true exactly when the online date falls before the date parsed from the
            // name.
            return d1.before(d2);
        }else{
            return false;
        }
    }
    
    /**
     * get the remaining of time 
     * @param _user
     * @return 
     */
    public static int getTimeLeft(String _user){
        // An empty name gives zero days without any network request.
        if(_user.equals("")) return 0;
        java.util.Date d1 = null;
        java.util.Date d2= null;
        try {
            try{
                d1 = DATEFORMATddMMyyyy.parse(CL_TimeStamp.getTimeOnLine());
            }catch(ParseException e1){
                d1 = DATEFORMATMMyyyy.parse(CL_TimeStamp.getTimeOnLine());
            }
            d2 = DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6));
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(null,e.getMessage(), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        } 
        
        // Day count from the online date to the name's date; it is negative once the name's date
        // has passed.
        int d = CL_TimeStamp.calculateDifference(d2,d1);
        if(_user.substring(2,_user.indexOf("-")).equals("GR")||_user.substring(2,_user.indexOf("-")).equals("EN")||_user.substring(2,_user.indexOf("-")).equals("SI")){
            while(d <= 0) d+= 365;
            return d;
        }else{
            return d;
        }
    }
    
    /**
     * Get DAte on line
     * @return
     */
    public static String getTimeOnLine(){
        String sResult = null;
        BufferedReader in = null;
        try {
            URL homepage = new URL(URL_TIMESTAMP);
            URLConnection myConnection;
            myConnection = homepage.openConnection();
            in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));

            String inputLine = null;
            // Each line is searched for digits and slashes wrapped in DDD markers, and only the
            // inner part is kept; a later match overwrites an earlier one, so the last marked date
            // in the response wins.
            while ((inputLine = in.readLine()) != null) {
                Pattern myPattern = Pattern.compile("DDD[0-9/]+DDD");
                Matcher myMatcher = myPattern.matcher(inputLine);
                while (myMatcher.find()) {
                    Pattern myPattern2 = Pattern.compile("[0-9/]+");
                    Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
                    while (myMatcher2.find()) {
                        sResult = myMatcher2.group();
                    }
                }
            }
        } catch (Exception e) {
            // Any connection or read failure shows the error and ends the program, so callers
            // never receive a result from a failed request.
            JOptionPane.showMessageDialog(null,e.getMessage(), "MultiPagesPrintingPro", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        } finally {
            try { if (in != null) { in.close(); } } catch (IOException e) {}
        }
        // Null when no marked date appears in the response.
        return sResult;
    }
    
    /**
     * Calculate Days between 2 Dates
     * @param dateA
     * @param dateB
     * @return
     */
    private static int calculateDifference(java.util.Date dateA, java.util.Date dateB) {
        int difference = 0;
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();

        calendarA.setTime(dateA);
        calendarB.setTime(dateB);
        // Counts every year as 365 days with no leap-year adjustment; for example, day 10 of the
        // next year against day 360 of this year gives 365 + (10 - 360) = 15, positive when dateA
        // is later.
        difference = ((calendarA.get(Calendar.YEAR) - calendarB.get(Calendar.YEAR)) * 365)+ (calendarA.get(Calendar.DAY_OF_YEAR) - calendarB.get(Calendar.DAY_OF_YEAR));
        return difference;
    }
}
