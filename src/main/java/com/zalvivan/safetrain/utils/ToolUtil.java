/*
 * Static helpers for the screens: toasts, dp-to-pixel conversion, date text to and from epoch
 * milliseconds, duration text, phone number checks, splitting multiple-choice answers and ranking
 * departments by score. The date helpers build a new SimpleDateFormat on each call and turn text
 * that does not parse into 0 rather than throwing.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.widget.Toast;

import com.zalvivan.safetrain.ui.group.bean.AnalysisLeanStarBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：提示、尺寸换算、时间换算、答案拆分等。
 */
public class ToolUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ToolUtil() {
    }

    /**
     * 短提示；context 为 null（如页面已销毁）时不提示。
     */
    public static void showTip(Context context, String msg) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to the caller, which may be an
        // Activity that is about to close.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 多选答案拆成单个选项，如 "ABD" → ["A","B","D"]；逗号和空白被跳过，null 为空列表。
     */
    public static List<String> getStringList(String answer) {
        List<String> list = new ArrayList<>();
        if (answer == null) {
            return list;
        }
        for (int i = 0; i < answer.length(); i++) {
            char c = answer.charAt(i);
            // Example: "A, C" gives ["A","C"]; every other character, lower-case letters included,
            // becomes an option of its own.
            if (c != ',' && !Character.isWhitespace(c)) {
                list.add(String.valueOf(c));
            }
        }
        return list;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2pxdouble(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * 屏幕宽度（dp），用于网页里按屏宽缩放图片。
     */
    public static int getScreentWidth(Context context) {
        // Example: 1080 pixels wide at density 3 gives 360.
        return (int) (context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density);
    }

    /**
     * 毫秒时间戳转文本；format 为空时用 "yyyy-MM-dd HH:mm:ss"。
     */
    public static String timeStamp2Date(long millis, String format) {
        if (DataUtils.isEmpty(format)) {
            format = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 按格式解析为毫秒；解析失败为 0。
     */
    public static long getTimeMillis(String time, String pattern) {
        if (DataUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Only the start of the text has to match the pattern; a mismatch ends in the catch
            // below and gives 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个时间之差，如 "1天2小时30分钟"；end 早于 start 时为 "0分钟"。
     */
    public static String getTimeExpend(String start, String end, String pattern) {
        long diff = getTimeMillis(end, pattern) - getTimeMillis(start, pattern);
        // An end that is earlier, or that fails to parse and counts as 0, clamps to zero minutes;
        // the integer division drops the seconds.
        long minutes = Math.max(diff, 0) / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        // Example: 1500 minutes gives 1 day, 60 / 60 = 1 hour and 0 minutes, so the result is
        // "1天1小时0分钟".
        long mins = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Hours are printed whenever days are, so 1440 minutes reads "1天0小时0分钟", while 95 minutes
        // reads "1小时35分钟".
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(mins).append("分钟");
        return builder.toString();
    }

    /**
     * 日期文本转毫秒，接受 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 与 "yyyy-MM-dd"；无法解析为 0。
     */
    public static long dateToStamp(String time) {
        if (DataUtils.isEmpty(time)) {
            return 0;
        }
        // Longest pattern first: a shorter pattern would also accept a longer text by matching
        // only its start, dropping the seconds or the time.
        String[] patterns = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict parsing rejects out-of-range fields such as month 13, instead of rolling
                // them into the next year.
                format.setLenient(false);
                return format.parse(time.trim()).getTime();
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return 0;
    }

    /**
     * 手机号：1 开头的 11 位数字，第二位 3–9。
     */
    public static boolean checkMobileNumber(String mobile) {
        // Accepts 11 digits, a 1 followed by 3–9 and nine more digits; spaces around the number
        // are trimmed first, while inner spaces or a country prefix fail.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 学习之星按积分从高到低排序（积分为文本，按整数比较），返回新列表；null 为空列表。
     */
    public static List<AnalysisLeanStarBean.Department> getFun(List<AnalysisLeanStarBean.Department> list) {
        List<AnalysisLeanStarBean.Department> sorted = new ArrayList<>();
        if (list == null) {
            return sorted;
        }
        // Sorting a copy leaves the caller's list in its own order.
        sorted.addAll(list);
        Collections.sort(sorted, new Comparator<AnalysisLeanStarBean.Department>() {
            @Override
            public int compare(AnalysisLeanStarBean.Department o1, AnalysisLeanStarBean.Department o2) {
                // The arguments are swapped, o2 before o1, so higher scores come first;
                // Collections.sort is stable, so equal scores keep their input order.
                return Integer.compare(DataUtils.paseInt(o2.getScore()), DataUtils.paseInt(o1.getScore()));
            }
        });
        return sorted;
    }
}
