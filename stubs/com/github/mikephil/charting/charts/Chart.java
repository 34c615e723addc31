/*
 * A base chart view that draws a no-data message when it has no data and otherwise hands drawing
 * to subclasses, with shared legend, description, marker and tap-to-select code. Touch handling
 * covers only taps and horizontal drags, while the library also handles fling and, for bar and
 * line charts, pinch and double-tap zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a chart view holding its data. It
 * draws the no-data text, or the chart with its legend, description and the marker of the value
 * selected by a tap (a second tap on it clears it). The stand-in draws at once, without animation.
 */
public abstract class Chart<T> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data (the no-data text shows) and the selection. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** The data changed: redraw (the axes follow the data on each draw). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Extra space (dp) around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    /**
     * Duration and easing are ignored in this and the other animate overloads: the chart simply
     * redraws in its final state, whereas the library runs the animator over the given time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value under a tap, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** Legend entries: one label and colour each. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** A horizontal drag by dx pixels. */
    protected void onDrag(float dx) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                onDrag(event.getX() - mLastX);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    performClick();
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    mHighlight = h == null || h.equalTo(mHighlight) ? null : h;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Draws the marker of the selected value at its draw position. */
    protected void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
    }

    /** Lays out (and with draw set, draws) the legend; returns the height it takes. */
    protected float drawLegend(Canvas canvas, boolean draw) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (!mLegend.isEnabled()) {
            return 0f;
        }
        collectLegend(labels, colors);
        if (labels.isEmpty()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float gap = dp(mLegend.getFormToTextSpace());
        float space = dp(mLegend.getXEntrySpace());
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing()) + dp(mLegend.getYEntrySpace());
        float maxWidth = getWidth() - 2 * dp(mLegend.getXOffset());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        List<List<Integer>> lines = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        List<Integer> line = new ArrayList<>();
        float width = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float entryWidth = form + gap + mTextPaint.measureText(labels.get(i));
            // A horizontal legend here always wraps when the next entry would pass the width; the
            // library wraps only when word wrap is enabled on the legend, which is off by default.
            if (!line.isEmpty() && (vertical || width + space + entryWidth > maxWidth)) {
                lines.add(line);
                widths.add(width);
                line = new ArrayList<>();
                width = 0f;
            }
            width += (line.isEmpty() ? 0f : space) + entryWidth;
            line.add(i);
        }
        lines.add(line);
        widths.add(width);
        float height = lines.size() * lineHeight;
        if (draw) {
            float top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                    ? dp(mLegend.getYOffset()) : getHeight() - dp(mLegend.getYOffset()) - height;
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            for (int l = 0; l < lines.size(); l++) {
                float x;
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    x = dp(mLegend.getXOffset());
                } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                    x = (getWidth() - widths.get(l)) / 2f;
                } else {
                    x = getWidth() - dp(mLegend.getXOffset()) - widths.get(l);
                }
                float cy = top + l * lineHeight + lineHeight / 2f;
                for (int i : lines.get(l)) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(colors.get(i));
                    // Any legend form other than circle comes out as a filled square here; the
                    // library draws its line form as a short line.
                    if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + form / 2f, cy, form / 2f, mPaint);
                    } else {
                        canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
                    }
                    x += form + gap;
                    mTextPaint.setColor(mLegend.getTextColor());
                    canvas.drawText(labels.get(i), x, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
                    x += mTextPaint.measureText(labels.get(i)) + space;
                }
            }
        }
        return height + dp(mLegend.getYOffset());
    }

    /** The description text at the lower right corner. */
    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
    }
}
