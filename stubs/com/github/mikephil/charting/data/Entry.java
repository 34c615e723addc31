package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served by any registry): one value (y) at a place (x).
 */
public class Entry {

    private float mX;
    private float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
