/*
 * Converts between a date string and epoch milliseconds using a fresh SimpleDateFormat for the
 * given pattern on each call, in the default time zone and locale.
 */
package com.calretor.plus.ajplusocr.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static Long dateToTimestamp(String date,String timetype) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(timetype);
        return sdf.parse(date).getTime();
    }

    public static String timeStampToDate(Long timestamp, String timetype) {
        SimpleDateFormat sdf = new SimpleDateFormat(timetype);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
