/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel, with the same formula as
 * DataUtils.dp2px.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
