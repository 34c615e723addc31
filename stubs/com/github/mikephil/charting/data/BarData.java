package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the bar sets of a bar chart, their
 * bar width (in x units) and the grouping of several sets side by side.
 */
public class BarData {

    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** null when there is no set at index. */
    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void notifyDataChanged() {
        for (IBarDataSet set : mDataSets) {
            set.calcMinMax();
        }
    }

    /**
     * Puts the i-th bars of all sets side by side: group i starts at fromX + i times the group
     * width ((bar width + barSpace) per set + groupSpace), half the group space before its first
     * bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int max = 0;
        for (IBarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        float groupWidth = (mBarWidth + barSpace) * mDataSets.size() + groupSpace;
        for (int i = 0; i < max; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    /** True when no set holds an entry. */
    public boolean isEmpty() {
        for (IBarDataSet set : mDataSets) {
            if (set.getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }
}
