/*
 * Static helpers that return defaults instead of throwing on bad input: empty checks, number
 * parsing with a zero fallback, duration formatting, date parsing and formatting, and splitting
 * text into lists or ranges. The duration methods all pass through formatSeconds, and the month,
 * quarter and year getters share parseDay. Each call creates its own date formatter.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 数据工具：判空、数字解析、时间与列表的格式化。
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * null 或空串为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace is not empty: " " returns false.
        return str == null || str.length() == 0;
    }

    /**
     * null 或没有元素为空
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null 或长度为 0 为空
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 解析整数；空串或非数字返回 0。A decimal such as "12.5" gives 12.
     */
    public static int paseInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Trimmed first, so " 12 " gives 12.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Retried as a double and truncated toward zero: "12.9" gives 12, "-3.9" gives -3
                // and "1e3" gives 1000.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * 解析小数；空串或非数字返回 0。
     */
    public static float paseFloat(String str) {
        if (isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 毫秒转播放时长，如 90000 → "01:30"，一小时以上为 "01:01:05"。
     */
    public static String formatMs(long ms) {
        // Integer division drops the sub-second part: 1999 ms counts as 1 s.
        return formatSeconds(ms / 1000);
    }

    /**
     * 毫秒转时长（同 formatMs），用于读出的视频时长。
     */
    public static String formatTime(long ms) {
        return formatSeconds(ms / 1000);
    }

    /**
     * 秒数文本转时长，如 "90" → "01:30"；空或非数字为 "00:00"。
     */
    public static String getTime(String seconds) {
        // Goes through paseInt, so "90.7" becomes 90 and then "01:30".
        return formatSeconds(paseInt(seconds));
    }

    private static String formatSeconds(long totalSeconds) {
        // Negative input shows as "00:00".
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        // E.g. 3725 s gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; without an hour part
        // only minutes and seconds are shown, and minutes never exceed 59.
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 按格式输出日期，如 getTime(date, "yyyy-MM-dd")。
     */
    public static String getTime(Date date, String pattern) {
        // A new formatter per call, so no SimpleDateFormat state is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 取空格前的日期部分："yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd"；null 为 ""。
     */
    public static String DateToString(String time) {
        if (time == null) {
            return "";
        }
        // Text without a space comes back whole, "" stays "", and a leading space gives "".
        return time.split(" ")[0];
    }

    /**
     * 用分隔符拼接，如 ["A","B"] 与 '、' → "A、B"；null 为 ""。
     */
    public static String listToString2(List<String> list, char separator) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            // The separator goes only between items, so there is none at the end; a null item is
            // appended as "null".
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 文本转列表：JSON 数组 ["a","b"] 按数组解析，其他按逗号拆分，如 "1,2" → ["1","2"]。
     * null 或空串为空列表。
     */
    public static List<String> getList(String str) {
        List<String> list = new ArrayList<>();
        // Whitespace-only input also gives an empty list.
        if (isEmpty(str) || str.trim().length() == 0) {
            return list;
        }
        String text = str.trim();
        if (text.startsWith("[")) {
            // The raw Gson instance is used, not GsonUtils.fromJson, so malformed JSON throws to
            // the caller instead of returning null.
            List<String> parsed = GsonUtils.getInstance().fromJson(text, new TypeToken<List<String>>() {
            }.getType());
            if (parsed != null) {
                list.addAll(parsed);
            }
            return list;
        }
        // Each piece is trimmed and blank ones are dropped: "a, ,b" gives ["a","b"].
        for (String item : text.split(",")) {
            if (item.trim().length() > 0) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * 今天往前 days 天的日期 "yyyy-MM-dd"；0 为今天。
     */
    public static String getCurrentData30(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar handles month and year rollover, and a negative days value moves forward.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd" 的月份 1–12；无法解析为 0。
     */
    public static int getMonthOfYear(String date) {
        Calendar calendar = parseDay(date);
        // Calendar.MONTH counts from 0, hence the +1.
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * "yyyy-MM-dd" 所在季度 1–4；无法解析为 0。
     */
    public static int getQuarterOfYear(String date) {
        Calendar calendar = parseDay(date);
        // E.g. month index 7 gives 7 / 3 + 1 = 3.
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) / 3 + 1;
    }

    /**
     * "yyyy-MM-dd" 的年份；无法解析为 0。
     */
    public static int getYearOfYear(String date) {
        Calendar calendar = parseDay(date);
        return calendar == null ? 0 : calendar.get(Calendar.YEAR);
    }

    private static Calendar parseDay(String date) {
        if (isEmpty(date)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // parse reads from the start and ignores trailing text, so a value with a time after
            // the day still parses; the default lenient mode rolls out-of-range fields, e.g. month
            // 13 moves into the next year.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * 时间值显示为 "yyyy-MM-dd"：毫秒时间戳按日期格式化，文本取空格前的部分。
     */
    public static String getDataString(String value) {
        if (isEmpty(value)) {
            return "";
        }
        String text = value.trim();
        // Ten or more digits are taken as a millisecond timestamp; shorter digit strings fall
        // through to DateToString and come back unchanged. More than 19 digits overflow long and
        // throw.
        if (text.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(text)));
        }
        return DateToString(text);
    }

    /**
     * 时间段 "开始,结束" 的开始部分；没有逗号时为整个值。
     */
    public static String getStarString(String value) {
        if (value == null) {
            return "";
        }
        int index = value.indexOf(',');
        // Only the first comma splits: "a,b,c" gives "a" here and "b,c" from getEndString.
        return index < 0 ? value : value.substring(0, index);
    }

    /**
     * 时间段 "开始,结束" 的结束部分；没有逗号时为 ""。
     */
    public static String getEndString(String value) {
        if (value == null) {
            return "";
        }
        int index = value.indexOf(',');
        return index < 0 ? "" : value.substring(index + 1);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
