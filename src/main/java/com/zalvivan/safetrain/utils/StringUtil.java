/*
 * Tells whether a string holds anything besides whitespace; null, "" and "   " all give false.
 */
package com.zalvivan.safetrain.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 非 null 且去掉首尾空白后不为空
     */
    public static boolean stringNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }
}
