package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart (not served by any registry): what a bar chart reads from a data
 * set of bars.
 */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor(int index);

    String[] getStackLabels();

    boolean isStacked();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    int getHighLightColor();

    int getHighLightAlpha();

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
