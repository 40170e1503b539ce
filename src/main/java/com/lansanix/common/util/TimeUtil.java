/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone, with a new
 * formatter made on each call. Depending on the method, parse failures fall back to today, 0, 1 or
 * an error string instead of throwing.
 */
package com.lansanix.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Month is zero-based, as in Calendar: "2020-06-07" with "yyyy-MM-dd" gives {2020, 5, 7}. An
     * empty string is replaced by getNow(), and any failure gives today's values.
     */
    public static int[] getYearMonthDay(String theDayStr,String format ) {
        int reData[]= new int[3];
        try {
            if(theDayStr==null||theDayStr.equals("")){
                theDayStr=getNow();
            }

            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatter.parse(theDayStr));
            reData[0]=cal.get(Calendar.YEAR );
            reData[1]=cal.get(Calendar.MONTH );
            reData[2]=cal.get(Calendar.DATE);
        } catch (Exception e) {
            Calendar cal = Calendar.getInstance();
            reData[0]=cal.get(Calendar.YEAR );
            reData[1]=cal.get(Calendar.MONTH );
            reData[2]=cal.get(Calendar.DATE);
        }
        return reData;
    }
    /**
     * m is zero-based, so (2020, 5, 7) means June 7. Fields not set keep the current time of day.
     * Failures return an error-prefixed message.
     */
    public static String getDateStr(final int y,final int m,final int d, String formatStr){
        try {
            Calendar ca = Calendar.getInstance();
            ca.set(y,m,d);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.CHINA);
            return simpleDateFormat.format(ca.getTime());
        }catch (Exception e){
            return "错误"+e.getMessage();
        }
    }

    public static int compareDate(final String format, final String mDate, final String strAnotherDate) {
        // Identical strings, two nulls included, return 0 without parsing. Otherwise the result is
        // Date.compareTo (-1, 0 or 1), and an unparsable date gives 1.
        if (TextUtils.equals(mDate, strAnotherDate)) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        try {
            final Date currentDate = simpleDateFormat.parse(mDate);
            final Date anotherDate = simpleDateFormat.parse(strAnotherDate);
            return currentDate.compareTo(anotherDate);
        } catch (ParseException ex) {
            return 1;
        }
    }
    /**
     * Prints the milliseconds from now to a fixed date, then now, then that date.
     */
    public static void main(String args[]){
        long t=TimeUtil.stringToDateLong("2020-06-07","yyyy-MM-dd");
        System.out.println(t-System.currentTimeMillis());
        System.out.println(System.currentTimeMillis());
        System.out.println(t);
    }
    /**
     * Milliseconds since the epoch in the default time zone, or 0 when parsing fails.
     */
    public static long stringToDateLong(String theDay,String formatStr){
        SimpleDateFormat formatter = new SimpleDateFormat (formatStr);
        try {
            Date date = formatter.parse(theDay);
            return date.getTime();
        } catch (Exception ex) {
            return 0;
        }
    }
    public static String getNow(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
    public static String getToday(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    public static String getFormatDayStr( String formatStr){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        return formatter.format(currentTime);
    }

    /**
     * Adds intd calendar days to now; negative values go back, so getDateStr(-1) is yesterday.
     */
    public static String getDateStr(int intd,String formatStr){
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, intd);
        return formatter.format(calendar1.getTime());
    }
    public static String getDateStr(int intd){
        return getDateStr(intd, "yyyy-MM-dd");
    }

    public static String getDateBefore(int intd){
        // Subtracts fixed 24-hour blocks rather than calendar days, e.g. intd=2 removes 172800000
        // ms.
        Date dayBeforeLast = new Date(System.currentTimeMillis() - 86400000L*intd);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(dayBeforeLast);
    }

    public static String convertTime(final long longtime){
        return convertTime(longtime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * longtime is epoch milliseconds, formatted in the default time zone.
     */
    public static String convertTime(final long longtime, String formatStr) {
        Date dayBeforeLast = new Date(longtime);
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        return formatter.format(dayBeforeLast);
    }
}
