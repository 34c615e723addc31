package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): what both axes have: the shown range
 * (from the data or fixed by the caller), the label positions and texts, grid and axis lines, limit
 * lines.
 */
public abstract class AxisBase extends ComponentBase {

    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.##");
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mGridColor = Color.rgb(220, 220, 220);
    protected int mAxisLineColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels;
    protected DashPathEffect mGridDashPathEffect;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * Takes the value itself, while MPAndroidChart's getFormattedLabel takes an index into the
     * axis entries it has computed.
     */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null ? mAxisValueFormatter.getFormattedValue(value, this) : mDefaultFormat.format(value);
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    /** Labels at least this far apart. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** force: exactly count labels, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /** Sets the shown range from the data's, where the caller fixed none. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // On an empty range this stub adds 0.5 to the maximum and lowers only a minimum the caller
        // did not fix, while MPAndroidChart adds 1 to the maximum and takes 1 from the minimum.
        if (max - min == 0f) {
            max += 0.5f;
            if (!mCustomAxisMin) {
                min -= 0.5f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** The values where labels (and grid lines) go, within the shown range. */
    public List<Float> getLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float range = mAxisMaximum - mAxisMinimum;
        if (range <= 0f) {
            return positions;
        }
        if (mForceLabels) {
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                positions.add(mAxisMinimum + step * i);
            }
            return positions;
        }
        double interval = niceInterval(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        double shift = 0;
        if (mCenterAxisLabels) {
            first -= interval;
            shift = interval / 2;
        }
        for (double v = first; v <= mAxisMaximum + interval * 1e-4; v += interval) {
            double at = v + shift;
            if (at >= mAxisMinimum - interval * 1e-4 && at <= mAxisMaximum + interval * 1e-4) {
                positions.add((float) at);
            }
        }
        return positions;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static double niceInterval(double raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double mult = raw / magnitude;
        if (mult > 5) {
            return 10 * magnitude;
        } else if (mult > 2) {
            return 5 * magnitude;
        } else if (mult > 1) {
            return 2 * magnitude;
        }
        return magnitude;
    }
}
