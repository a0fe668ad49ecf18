/*
 * Formats Calendar and Date values as strings and parses strings back into Calendars with
 * SimpleDateFormat, using either the pattern constants or a pattern the caller passes. Each call
 * builds its own formatter, so no formatter is shared between threads. None of the parsing methods
 * throws ParseException: on failure they print the stack trace and return a Calendar still set to
 * the current time.
 */
package br.com.elnorel.vtr.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public final static String PATTERN_DATE = "dd/MM/yyyy";
    public final static String PATTERN_TIME = "HH:mm:ss";
    public final static String PATTERN_BD = "yyyy-MM-dd HH:mm:ss";
    public final static String PATTERN_DATETIME = "dd/MM/yyyy HH:mm:ss";
    /**
     * English month abbreviation, 12-hour clock and AM/PM marker, the layout strToCalendar(String)
     * parses.
     */
    public final static String PATTERN_DATETIME_BD = "MMM dd, yyyy hh:mm:ss a";


    public static String formatDate(Calendar date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERN_DATE);
        return dateFormat.format(date.getTime());
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // The millis are copied into a Calendar and then formatted as a Number, which
        // DateFormat.format(Object) accepts, so the result is the same as formatting the Date
        // directly.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return dateFormat.format(calendar.getTimeInMillis());
    }

    public static String formatTime(Calendar date) {
        // The minutes are the literal text 00, so 14:37 is printed as "14:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:00");
        return dateFormat.format(date.getTime());
    }

    public static String formatTimeHHmm(Calendar date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormat.format(date.getTime());
    }

    public static String formatDateMonth(Calendar date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
        String formatedDate = dateFormat.format(date.getTime());
        // Upper-cases only the first letter of the default-locale abbreviation, for example "jan"
        // becomes "Jan".
        return formatedDate.substring(0,1).toUpperCase() + formatedDate.substring(1);
    }

    public static Calendar strToCalendar(String strDate) {
        // The input is lower-cased before parsing, and Locale.US fixes English month names and
        // AM/PM markers whatever the device locale is.
        strDate = strDate.toLowerCase();
        Log.d("tag", strDate);

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US);
        Date date = new Date();
        // The Calendar starts at the current time and is only overwritten when parsing succeeds.
        Calendar cal = Calendar.getInstance();
        try {
            date = sdf.parse(strDate);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static Calendar strToCalendar(String strDate, String pattern) {
        strDate = strDate.toLowerCase();
        Log.d("tag", strDate);

        // Same flow as the fixed-pattern overload, but with the caller's pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        try {
            date = sdf.parse(strDate);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }


    public static String formatarData(Calendar dtAssinatura, String pattern) {

        // An invalid pattern or a null calendar is caught, and the empty string is returned.
        String dataFinal = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            dataFinal = sdf.format(dtAssinatura.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataFinal;
    }

    /**
     * Differs from strToCalendar(String, String) only in that it neither lower-cases nor logs the
     * input.
     */
    public static Calendar stringToCalendar(String data, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        try {
            date = sdf.parse(data);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }
}
