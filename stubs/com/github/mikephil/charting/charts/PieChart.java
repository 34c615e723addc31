/*
 * Lays out a pie from the view size minus offsets and legend, then draws slices, hole, labels,
 * centre text, legend, description and marker in that order, and maps a tap to a slice index by
 * its angle past the rotation. prepare must run before drawing or hit-testing, because both read
 * the centre and radius it sets.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a pie (or ring, with its hole) of
 * slices in proportion to their values, clockwise from the rotation angle; labels inside or
 * outside on a two-part line; a tap selects a slice, which moves out by the selection shift.
 */
public class PieChart extends Chart<PieData> {

    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");
    private final RectF mCircleBox = new RectF();
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSizePixels;
    private float mCenterTextRadiusPercent = 100f;
    private Typeface mCenterTextTypeface = Typeface.DEFAULT;
    private float mCenterTextOffsetX;
    private float mCenterTextOffsetY;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
        mCenterTextSizePixels = dp(12f);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTextSizePixels = dp(12f);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSizePixels(float size) {
        mCenterTextSizePixels = size;
    }

    /** The centre text is drawn on one line; the width limit is only recorded. */
    public void setCenterTextRadiusPercent(float percent) {
        mCenterTextRadiusPercent = percent;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffsetX = x;
        mCenterTextOffsetY = y;
    }

    /** Degrees clockwise from 3 o'clock where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void onDrag(float dx) {
        if (mRotationEnabled) {
            // Dragging turns the pie by half a degree per horizontal pixel with no fling, unlike
            // the library, which rotates to follow the finger's angle around the centre and keeps
            // spinning after release.
            mRotationAngle = (mRotationAngle + dx / 2f) % 360f;
            invalidate();
        }
    }

    /** Sets the pie's centre and radius from the view size, legend and label room. */
    private void prepare() {
        PieDataSet set = mData.getDataSet();
        float legend = drawLegend(null, false);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float left = dp(mExtraLeft);
        float top = dp(mExtraTop) + (legendTop ? legend : 0f);
        float width = getWidth() - left - dp(mExtraRight);
        float height = getHeight() - top - dp(mExtraBottom) - (legendTop ? 0f : legend);
        boolean outside = mDrawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mRadius = Math.max(0f, Math.min(width, height) / 2f * (outside ? 0.65f : 0.9f));
        mCenterX = left + width / 2f;
        mCenterY = top + height / 2f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        PieDataSet set = mData.getDataSet();
        float total = set.getYValueSum();
        if (total > 0f && mRadius > 0f) {
            drawSlices(canvas, set, total);
            drawHole(canvas);
            drawLabels(canvas, set, total);
        }
        if (mDrawCenterText && mCenterText != null && !mCenterText.isEmpty()) {
            mTextPaint.setTextSize(mCenterTextSizePixels);
            mTextPaint.setTypeface(mCenterTextTypeface);
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mCenterText, mCenterX + mCenterTextOffsetX,
                    mCenterY + mCenterTextOffsetY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            mTextPaint.setTypeface(Typeface.DEFAULT);
        }
        drawLegend(canvas, true);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float total) {
        float angle = mRotationAngle;
        int count = set.getEntryCount();
        float gap = count > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
        for (int i = 0; i < count; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep <= 0f) {
                continue;
            }
            double mid = Math.toRadians(angle + sweep / 2f);
            boolean selected = mHighlight != null && (int) mHighlight.getX() == i;
            float shift = selected ? dp(set.getSelectionShift()) : 0f;
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            mCircleBox.set(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx, mCenterY + mRadius + dy);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircleBox, angle + gap / 2f, Math.max(0f, sweep - gap), true, mPaint);
            if (selected) {
                // the marker sits in the middle of the ring
                float r = mRadius * (1f + (mDrawHole ? mHoleRadiusPercent / 100f : 0f)) / 2f;
                mHighlight.setDraw(mCenterX + (float) Math.cos(mid) * r, mCenterY + (float) Math.sin(mid) * r);
            }
            angle += sweep;
        }
    }

    private void drawHole(Canvas canvas) {
        if (!mDrawHole) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        // The hole is always white here; in the library its colour can be set and only defaults to
        // white.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
    }

    private void drawLabels(Canvas canvas, PieDataSet set, float total) {
        float angle = mRotationAngle;
        mTextPaint.setTextSize(dp(mEntryLabelTextSize));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            String value = set.isDrawValuesEnabled() ? formatValue(e.getValue(), total) : null;
            if (sweep <= 0f || label == null && value == null) {
                continue;
            }
            // Label and value are joined on one line in the label colour; the library draws the
            // value and, on the next line, the label, each in its own colour.
            String text = label == null ? value : value == null ? label : label + " " + value;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            mTextPaint.setColor(label != null ? mEntryLabelColor : set.getValueTextColor());
            // Only the label position decides where the combined text goes; the library places
            // value and label separately by their own positions.
            if (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r1 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = mRadius * (1f + set.getValueLinePart1Length());
                float x2 = mCenterX + cos * r2;
                float y2 = mCenterY + sin * r2;
                boolean right = cos >= 0f;
                float x3 = x2 + (right ? 1f : -1f) * mRadius * set.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                canvas.drawLine(mCenterX + cos * r1, mCenterY + sin * r1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (right ? dp(2f) : -dp(2f)), y2 - (fm.ascent + fm.descent) / 2f, mTextPaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float r = mRadius * 0.7f;
                canvas.drawText(text, mCenterX + cos * r, mCenterY + sin * r - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    private String formatValue(float value, float total) {
        if (!mUsePercentValues) {
            // Without percent mode the data's value formatter is skipped and a fixed one-decimal
            // pattern is used; the library applies the formatter in both cases.
            return mValueFormat.format(value);
        }
        float percent = value / total * 100f;
        return mData.getValueFormatter() != null ? mData.getValueFormatter().getFormattedValue(percent) : mValueFormat.format(percent);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getLabel() != null) {
                labels.add(set.getEntryForIndex(i).getLabel());
                colors.add(set.getColor(i));
            }
        }
    }

    /** The slice under the point (x of the highlight is the slice's index). */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        prepare();
        PieDataSet set = mData.getDataSet();
        float total = set.getYValueSum();
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (total <= 0f || Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle < end) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        PieDataSet set = mData.getDataSet();
        return index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }
}
