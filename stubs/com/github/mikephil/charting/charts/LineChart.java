/*
 * Draws each line data set as straight segments with filled circles and optional value text, and a
 * tap selects the entry nearest in x across all sets.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a line chart: each set's points
 * joined in order, with a circle at each point; a tap selects the point nearest in x.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mData.isEmpty()) {
            mXAxis.calculate(0f, 1f);
            mAxisLeft.calculate(0f, 1f);
            mAxisRight.calculate(0f, 1f);
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phaseY = mAnimator.getPhaseY();
        for (LineDataSet set : mData.getDataSets()) {
            // Lines are always straight segments in the set's first colour with solid circles; the
            // library also honours cubic and stepped modes, per-entry colours and circle holes,
            // which are on by default.
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = mTransformer.pixelX(e.getX());
                float y = mTransformer.pixelY(e.getY() * phaseY);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = mTransformer.pixelX(e.getX());
                float y = mTransformer.pixelY(e.getY() * phaseY);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    // Values use a fixed one-decimal pattern; the library formats them with the
                    // data set's value formatter.
                    canvas.drawText(mValueFormat.format(e.getY()), x, y - dp(set.getCircleRadius() + 3f), mTextPaint);
                }
            }
        }
    }

    /** A vertical line through the selected point, where the marker goes. */
    @Override
    protected void drawHighlighted(Canvas canvas) {
        Entry e = mHighlight == null ? null : getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = mTransformer.pixelX(e.getX());
        float y = mTransformer.pixelY(e.getY() * mAnimator.getPhaseY());
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(set.getHighLightColor());
        // Only the vertical indicator is drawn; the library also draws a horizontal one by
        // default.
        canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        mHighlight.setDraw(x, y);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        prepare();
        float value = mTransformer.valueX(x);
        Entry nearest = null;
        int setIndex = -1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (nearest == null || Math.abs(e.getX() - value) < Math.abs(nearest.getX() - value)) {
                    nearest = e;
                    setIndex = i;
                }
            }
        }
        return nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), setIndex);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        LineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (Math.abs(set.getEntryForIndex(j).getX() - highlight.getX()) < 1e-4f) {
                return set.getEntryForIndex(j);
            }
        }
        return null;
    }
}
