package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart (not served by any registry): turns chart values into pixels of
 * the content area (and back), with the view port's zoom and scroll.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value ranges shown on the axes. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    public float pixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / mXRange * c.width() * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
    }

    public float pixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / mYRange * c.height();
    }

    public float valueX(float pixelX) {
        RectF c = mViewPortHandler.getContentRect();
        float width = c.width() * mViewPortHandler.getScaleX();
        return width == 0f ? mXMin : mXMin + (pixelX - c.left - mViewPortHandler.getTransX()) / width * mXRange;
    }

    /** Maps a rectangle of values to pixels, its y values scaled by the animation phase first. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.set(pixelX(r.left), pixelY(r.top * phaseY), pixelX(r.right), pixelY(r.bottom * phaseY));
    }
}
