package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served by any registry): colour helpers.
 */
public class ColorTemplate {

    /** "ff5ca0f8" or "#ff4e96fe" to an opaque colour of its red, green and blue parts. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
