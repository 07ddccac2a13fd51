/*
 * Turns millisecond timestamps into display text in the device's default time zone. formatTime
 * applies a caller pattern. formatRelativeTime picks a minute label, or 今天/昨天/前天 with HH:mm,
 * before falling back to the pattern. formatElapsedTime gives a 刚刚/分钟/小时/天/月/年 phrase, and
 * getDayCount maps a period label to days. formatRelativeTime decides the day through the three
 * private checks, which compare calendar year, month and day with the current clock; every
 * formatter is created inside its call, so none is shared between threads.
 */
package com.garvomex.mengqu.utils;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 格式化时间戳
     *
     * @param pattern 日期格式，如："yyyy-MM-dd HH:mm:ss"
     * @param dateValue  时间戳
     * @return 格式化后的时间
     */
    public static String formatTime(String pattern, Long dateValue) {
        // Zero and negative timestamps are not formatted and give "00:00" whatever the pattern;
        // dateValue must be non-null, as this comparison unboxes it.
        if (dateValue < 1) {
            return "00:00";
        } else {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            sDateFormat.setTimeZone(TimeZone.getDefault());
            return sDateFormat.format(new Date(dateValue));
        }
    }

    /**
     * 格式化时间戳
     * <p>
     * 当天日期，显示"今天"
     * 当前日期向前推一天，显示"昨天"
     * 当前日期向前推两天，显示"前天"
     * 其他时间，按照传递进来的pattern显示日期
     *
     * @param pattern   日期格式
     * @param dateValue 时间戳
     * @return 格式化后的日期
     */
    public static String formatRelativeTime(String pattern, Long dateValue) {
        if (dateValue < 1) {
            return "00:00";
        } else {
            String timeStr;
            // A timestamp later than the clock gives a negative gap, which lands in the 刚刚 branch
            // when it falls on today.
            long gap = System.currentTimeMillis() - dateValue;
            if (isToday(dateValue)) {
                // Each bound is inclusive: a gap of 90,000 ms is over 60,000 but within 120,000,
                // so it shows 1分钟前; a gap over six minutes shows 今天 with the clock time.
                if (gap <= 60 * 1000) {
                    timeStr = "刚刚";
                } else if (gap <= 60 * 1000 * 2) {
                    timeStr = "1分钟前";
                } else if (gap <= 60 * 1000 * 3) {
                    timeStr = "2分钟前";
                } else if (gap <= 60 * 1000 * 4) {
                    timeStr = "3分钟前";
                } else if (gap <= 60 * 1000 * 5) {
                    timeStr = "4分钟前";
                } else if (gap <= 60 * 1000 * 6) {
                    timeStr = "5分钟前";
                } else {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                    sDateFormat.setTimeZone(TimeZone.getDefault());
                    timeStr = "今天 " + sDateFormat.format(new Date(dateValue));
                }
            } else if (isYesterday(dateValue)) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                sDateFormat.setTimeZone(TimeZone.getDefault());
                timeStr = "昨天 " + sDateFormat.format(new Date(dateValue));
            } else if (isDayBeforeYesterday(dateValue)) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                sDateFormat.setTimeZone(TimeZone.getDefault());
                timeStr = "前天 " + sDateFormat.format(new Date(dateValue));
            } else {
                // Every other day, including future days, uses the caller's pattern.
                SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                sDateFormat.setTimeZone(TimeZone.getDefault());
                timeStr = sDateFormat.format(new Date(dateValue));
            }
            return timeStr;
        }
    }

    /**
     * 是否是今天
     *
     * @param tm 时间戳
     * @return 是 - 日期为今天，否 - 日期不是今天
     */
    private static boolean isToday(long tm) {
        Time time = new Time();
        time.set(tm);
        int year0 = time.year;
        int month0 = time.month;
        int day0 = time.monthDay;

        time.set(System.currentTimeMillis());
        return year0 == time.year &&
                month0 == time.month &&
                day0 == time.monthDay;
    }

    /**
     * 是否是昨天
     *
     * @param tm 时间戳
     * @return 是 - 日期为昨天，否 - 日期不是昨天
     */
    private static boolean isYesterday(long tm) {
        Time time = new Time();
        time.set(tm);
        int year0 = time.year;
        int month0 = time.month;
        int day0 = time.monthDay;

        time.set(System.currentTimeMillis());
        // normalize carries a day of 0 back into the previous month, so the first of a month
        // becomes the last day of the month before and the year and month still compare correctly.
        time.monthDay -= 1;
        time.normalize(true);
        return year0 == time.year &&
                month0 == time.month &&
                day0 == time.monthDay;
    }

    /**
     * 是否是前天
     *
     * @param tm 时间戳
     * @return 是 - 日期为前天，否 - 日期不是前天
     */
    private static boolean isDayBeforeYesterday(long tm) {
        Time time = new Time();
        time.set(tm);
        int year0 = time.year;
        int month0 = time.month;
        int day0 = time.monthDay;

        time.set(System.currentTimeMillis());
        // On the second day of the first month, monthDay becomes 0 and normalize gives the last
        // day of the final month of the previous year.
        time.monthDay -= 2;
        time.normalize(true);
        return year0 == time.year &&
                month0 == time.month &&
                day0 == time.monthDay;
    }

    /**
     * 刚刚、xx分钟前、xx小时前、x天前、x月前、x年前: seconds, minutes, hours and days come from the real
     * interval; months and years count whole calendar months passed, in the default time zone.
     *
     * @param dateValue 时间戳 (ms)
     * @return 距今的时间
     */
    public static String formatElapsedTime(long dateValue) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(dateValue);
        long elapsedSeconds = (now.getTimeInMillis() - dateValue) / 1000L;
        // This is a calendar-field difference: now in month 5 on day 10 and then in month 3 on day
        // 20 of the same year gives 2, and the day check below makes it 1, so 1月前.
        int elapsedMonths = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12
                + (now.get(Calendar.MONTH) - then.get(Calendar.MONTH));
        if (now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)) {
            elapsedMonths--;
        }
        // Seconds, minutes and hours come from the real interval; days are used only while less
        // than one whole month has passed, so 40 days that span a whole month show 1月前. A negative
        // interval shows 刚刚.
        if (elapsedSeconds < 60) {
            return "刚刚";
        } else if (elapsedSeconds < 60 * 60) {
            return (elapsedSeconds / 60) + "分钟前";
        } else if (elapsedSeconds < 24 * 60 * 60) {
            return (elapsedSeconds / (60 * 60)) + "小时前";
        } else if (elapsedMonths < 1) {
            return (elapsedSeconds / (24 * 60 * 60)) + "天前";
        } else if (elapsedMonths < 12) {
            return elapsedMonths + "月前";
        } else {
            // Whole years by truncation: 23 months gives 1年前.
            return (elapsedMonths / 12) + "年前";
        }
    }

    /**
     * 获取起始月数相应的日期数
     *
     * @param monthData 月份数目
     * @return 该数目相应的日期数
     */
    public static int getDayCount(String monthData) {
        // Unlisted labels give 0; months count as 30 days and the year as 365. A null label throws
        // from the string switch.
        int dayCount = 0;
        switch (monthData) {
            case "1个月":
                dayCount = 30;
                break;
            case "2个月":
                dayCount = 30 * 2;
                break;
            case "3个月":
                dayCount = 30 * 3;
                break;
            case "4个月":
                dayCount = 30 * 4;
                break;
            case "5个月":
                dayCount = 30 * 5;
                break;
            case "1年":
                dayCount = 365;
        }
        return dayCount;
    }
}
