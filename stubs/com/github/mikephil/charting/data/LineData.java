package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the lines of a line chart.
 */
public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void notifyDataChanged() {
        for (LineDataSet set : mDataSets) {
            set.calcMinMax();
        }
    }

    /**
     * Scans the sets on each call, while MPAndroidChart returns bounds cached in the data object
     * and refreshed in notifyDataChanged.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public boolean isEmpty() {
        for (LineDataSet set : mDataSets) {
            if (set.getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }
}
