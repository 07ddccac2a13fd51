/*
 * Formats epoch milliseconds as a year-month-day string, using the Chinese locale and the default
 * time zone.
 */
package com.garvomex.mengqu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleDateUtil {
    public static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(time));
    }
}
