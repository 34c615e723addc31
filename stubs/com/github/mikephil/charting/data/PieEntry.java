package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a pie slice's value and label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getValue() {
        return getY();
    }
}
