package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the slices of a pie, the gap between
 * them, how far a selected slice moves out, and where labels go (inside, or outside on a
 * two-part line).
 */
public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private boolean mUsingSliceColorAsValueLineColor;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        // Stores the gap as given, while MPAndroidChart limits it to 0–20 dp and converts it to
        // pixels.
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSelectionShift(float shift) {
        // Stores the shift as given, while MPAndroidChart converts this dp value to pixels.
        mSelectionShift = shift;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        mValueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        mUsingSliceColorAsValueLineColor = enabled;
    }

    public boolean isUsingSliceColorAsValueLineColor() {
        return mUsingSliceColorAsValueLineColor;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : mValues) {
            sum += e.getValue();
        }
        return sum;
    }
}
