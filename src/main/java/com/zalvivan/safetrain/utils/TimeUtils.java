/*
 * Formats the current time, reads calendar fields, and converts between date strings and Date or
 * epoch milliseconds, all in the device's default time zone and locale. Each formatting or parsing
 * call builds its own SimpleDateFormat, so no formatter is shared between calls. Parsing failures
 * come back as null or 0 rather than as exceptions.
 */
package com.zalvivan.safetrain.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static final String TIME_FORMAT_STR1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * SSSS pads milliseconds to four digits, so 45 ms prints as 0045 and the whole string is 18
     * characters long.
     */
    public static final String TIME_FORMAT_STR2 = "yyyyMMddHHmmssSSSS";
    public static final String TIME_FORMAT_STR3 = "yyyy-MM-dd";
    public static final String TIME_FORMAT_STR4 = "yyyy-MM-dd HH:mm";

    /**
     * Private so the class is used only through its static methods.
     */
    private TimeUtils() {
    }

    /**
     * 获取当前时间对应的毫秒数
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间，并且格式化
     */
    public static String getCurrentTimeFormat(String format) {
        SimpleDateFormat format_pattern = new SimpleDateFormat(format);
        return format_pattern.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前时间，并且格式化为 年-月-日
     */
    public static String getCurrentDateFormat() {
        SimpleDateFormat format_pattern = new SimpleDateFormat("yyyy-MM-dd");
        return format_pattern.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前时间，并且格式化为 年-月-日 时:分
     */
    public static String getCurrentTimeFormat() {
        SimpleDateFormat format_pattern = new SimpleDateFormat( "yyyy-MM-dd HH:mm");
        return format_pattern.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前时间，并且格式化为 年月日时分秒毫秒
     */
    public static String getCurrentFullTimeFormat() {
        SimpleDateFormat format_pattern = new SimpleDateFormat( "yyyyMMddHHmmssSSSS");
        return format_pattern.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 获取当前时间，并且格式化为 年-月-日 时:分: 秒
     */
    public static String getCurrentTimeFormat2() {
        SimpleDateFormat format_pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format_pattern.format(new Date(System.currentTimeMillis()));
    }


    public static int getYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR);
    }

    public static int getMaxYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR)+1;
    }

    public static int getMonth() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March reads as 2 and is returned as 3.
        return now.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DAY_OF_MONTH);
    }

    /**
     *
     * @param dateString
     * @param pattern 时间格式
     *                y 表示年份
     *                M 表示月份
     *                h 表示 am/pm 中的小时（12小时制，1~12）
     *                H 表示 一天中的小时（24小时制，0~23）
     *                m 表示分钟
     *                s 表示秒
     *                S 表示毫秒
     * @return
     */

    public static Date parse(String dateString, String pattern) {
        if (TextUtils.isEmpty(dateString))
            return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // parse(String) reads from the start of the string and ignores trailing text. The
            // formatter is lenient, so out-of-range fields roll over, e.g. month 13 becomes
            // January of the next year. An invalid pattern or an unparseable string is caught and
            // gives null.
            Date date = sdf.parse(dateString);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param dateString
     * @param pattern 时间格式
     * @return
     */

    public static long getDateTime(String dateString, String pattern) {
        Date date = parse(dateString,pattern);
        // A failed or empty parse returns 0, the same value as the epoch start, so callers cannot
        // tell a failure from that instant.
        if (date == null)
            return 0;
        long dateTime = date.getTime();
        return dateTime;
    }

    public static String format(Date date, String pattern) {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        }
        // A null date gives an empty string rather than throwing.
        return "";
    }

}
