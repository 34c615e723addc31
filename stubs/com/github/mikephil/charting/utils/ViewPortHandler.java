package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the chart's content area and its
 * horizontal zoom and scroll.
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mTransX = 0f;

    /** Sets the view size and the space kept free on each side of the content. */
    public void restrainViewPort(float width, float height, float left, float top, float right, float bottom) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(left, top, Math.max(left, width - right), Math.max(top, height - bottom));
        limitTransX();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    /** Zooms x by the factor around the pixel x, so the value under it stays in place. */
    public void zoom(float factor, float x) {
        float fixed = x - mContentRect.left;
        mTransX = fixed - (fixed - mTransX) * factor;
        mScaleX = Math.max(1f, mScaleX * factor);
        limitTransX();
    }

    public void translate(float dx) {
        mTransX += dx;
        limitTransX();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }

    /** Takes the x scale and translation of the matrix (identity: no zoom, no scroll). */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        newMatrix.getValues(values);
        mScaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        mTransX = values[Matrix.MTRANS_X];
        limitTransX();
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    private void limitTransX() {
        float min = -(mScaleX - 1f) * mContentRect.width();
        mTransX = Math.max(min, Math.min(0f, mTransX));
    }
}
