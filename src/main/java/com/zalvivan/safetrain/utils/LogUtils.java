/*
 * Gates error logging on one process-wide debug flag: setDebugMode switches it, and e writes to
 * Logcat only while it is on.
 */
package com.zalvivan.safetrain.utils;

import android.util.Log;

/**
 * 日志：只在调试模式下输出
 */
public class LogUtils {

    private static boolean sDebugMode;

    private LogUtils() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void e(String tag, String msg) {
        if (sDebugMode) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
