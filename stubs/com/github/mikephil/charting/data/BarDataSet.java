package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a set of bars; stacked bars take
 * their part colours from the colour list and their legend labels from the stack labels.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] mStackLabels = new String[0];
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    @Override
    public boolean isStacked() {
        for (BarEntry e : mValues) {
            if (e.isStacked()) {
                return true;
            }
        }
        return false;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
