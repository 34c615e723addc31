package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the points of one line and how the
 * line and its point circles look.
 */
public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private int mCircleColor;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColor = getColor(0);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }
}
