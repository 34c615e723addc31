package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a y axis. Where the caller fixes no
 * end, 10% of the data's range is added as space.
 */
public class YAxis extends AxisBase {

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            if (!mCustomAxisMin) {
                min -= 1f;
            }
            range = Math.abs(max - min);
        }
        if (!mCustomAxisMin) {
            min -= range * 0.1f;
        }
        if (!mCustomAxisMax) {
            max += range * 0.1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
