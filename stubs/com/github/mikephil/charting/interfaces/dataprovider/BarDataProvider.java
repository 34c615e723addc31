package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Stand-in for MPAndroidChart (not served by any registry): what a bar renderer reads from its
 * chart.
 */
public interface BarDataProvider {

    BarData getBarData();

    /** The top of the shown y range. */
    float getYChartMax();

    Transformer getTransformer();

    boolean isDrawBarShadowEnabled();
}
