package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a point of two floats, used as the
 * offset of a marker view.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
