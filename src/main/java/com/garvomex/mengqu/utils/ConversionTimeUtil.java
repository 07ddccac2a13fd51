/*
 * Formats epoch milliseconds as a date and time in the default time zone, with three spaces
 * separating the date from the time.
 */
package com.garvomex.mengqu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversionTimeUtil {
    public static String formatTime(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
        Date date = new Date(timeStamp);
        return format.format(date);
    }
}
