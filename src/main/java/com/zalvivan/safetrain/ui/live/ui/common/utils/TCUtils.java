/*
 * Formats a count of seconds as hours, minutes and seconds with two-digit padding; Locale.US keeps
 * ASCII digits whatever the device locale is.
 */
package com.zalvivan.safetrain.ui.live.ui.common.utils;

import java.util.Locale;

/**
 * 直播、答题用到的时间工具
 */
public class TCUtils {

    private TCUtils() {
    }

    /**
     * 秒数格式化为时长 "HH:mm:ss"，如 3725 → "01:02:05"
     */
    public static String formattedTime(long second) {
        // Hours are not wrapped at 24: 90061 gives 25 hours, 1 minute and 1 second, so "25:01:01".
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
