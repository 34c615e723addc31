/*
 * Draws the bars, their values and the selected bar, where each call to drawData covers bars and
 * values together. Unlike MPAndroidChart, drawData here takes a density argument and draws the
 * values inline, not in a separate drawValues step. drawHighlighted here takes one Highlight,
 * where MPAndroidChart's takes an array.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart (not served by any registry): draws a bar chart's bars (stacked
 * parts in their colours), their values, and the selected bar: prepareBarHighlight sets the
 * highlight rectangle, setHighlightDrawPos the marker position (the rectangle's top centre).
 * Subclasses may change either.
 */
public class BarChartRenderer {

    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final RectF mBarRect = new RectF();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Values always use this fixed pattern here, where MPAndroidChart formats them with each data
     * set's value formatter.
     */
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c, float density) {
        BarData data = mChart.getBarData();
        Transformer trans = mChart.getTransformer();
        float half = data.getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        for (IBarDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (mChart.isDrawBarShadowEnabled()) {
                    mBarRect.set(e.getX() - half, mChart.getYChartMax(), e.getX() + half, 0f);
                    trans.rectToPixelPhase(mBarRect, 1f);
                    // The shadow colour is fixed here, where MPAndroidChart takes it from the data
                    // set's bar shadow colour.
                    mRenderPaint.setColor(Color.argb(40, 0, 0, 0));
                    c.drawRect(mBarRect, mRenderPaint);
                }
                if (e.isStacked()) {
                    float base = 0f;
                    float[] vals = e.getYVals();
                    for (int k = 0; k < vals.length; k++) {
                        mBarRect.set(e.getX() - half, base + vals[k], e.getX() + half, base);
                        trans.rectToPixelPhase(mBarRect, phaseY);
                        mRenderPaint.setColor(set.getColor(k));
                        c.drawRect(mBarRect, mRenderPaint);
                        base += vals[k];
                    }
                } else {
                    mBarRect.set(e.getX() - half, e.getY(), e.getX() + half, 0f);
                    trans.rectToPixelPhase(mBarRect, phaseY);
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(mBarRect, mRenderPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mValuePaint.setTextSize(set.getValueTextSize() * density);
                    mValuePaint.setColor(set.getValueTextColor());
                    c.drawText(mValueFormat.format(e.getY()), trans.pixelX(e.getX()),
                            trans.pixelY(e.getY() * phaseY) - 2f * density, mValuePaint);
                }
            }
        }
    }

    /** Shades the selected bar from its top to 0 and sets the marker position. */
    public void drawHighlighted(Canvas c, Highlight high) {
        BarData data = mChart.getBarData();
        IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
        BarEntry e = set == null ? null : findEntry(set, high.getX());
        if (e == null) {
            return;
        }
        prepareBarHighlight(e.getX(), e.getY(), 0f, data.getBarWidth() / 2f, mChart.getTransformer());
        setHighlightDrawPos(high, mBarRect);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setAlpha(set.getHighLightAlpha());
        c.drawRect(mBarRect, mHighlightPaint);
    }

    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }

    /** The entry of the set at x, or null. */
    public static BarEntry findEntry(IBarDataSet set, float x) {
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (Math.abs(set.getEntryForIndex(j).getX() - x) < 1e-4f) {
                return set.getEntryForIndex(j);
            }
        }
        return null;
    }
}
