/*
 * drawChart first calls prepare, which sets the axes' ranges through calcMinMax, sizes the margins
 * from the legend and label text, and fixes the content rectangle and the value-to-pixel mapping;
 * data, limit lines and the selection are then drawn clipped to the content area, and the axes,
 * border, legend, description and marker are drawn after the clip is lifted.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a chart with an x axis and two y
 * axes: grid, axis labels, limit lines, horizontal zoom and drag. Values go to pixels by the left
 * axis's range.
 */
public abstract class BarLineChartBase<T> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    /**
     * On by default here, while the library's default is off, so a chart that never calls
     * setDrawGridBackground gets the grey content area only in this stub.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragDecelerationEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer() {
        return mTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    // pinch zoom, double-tap zoom and fling after a drag are not offered by the stand-in: these
    // three setters only record the choice

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** Zooms x by scaleX around the pixel (x, y); the y scale stays. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, x);
        invalidate();
    }

    /** Back to no zoom and no scroll. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    @Override
    protected void onDrag(float dx) {
        if (mDragEnabled && mViewPortHandler.getScaleX() > 1f) {
            mViewPortHandler.translate(dx);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
        }
    }

    /** Sets the axes' ranges from the data. */
    protected abstract void calcMinMax();

    protected abstract void drawData(Canvas canvas);

    /** Draws the selection and sets its marker position. */
    protected abstract void drawHighlighted(Canvas canvas);

    /** Sets the axes' ranges, the content area and the value-to-pixel mapping from the data. */
    protected void prepare() {
        calcMinMax();
        float legend = drawLegend(null, false);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean legendOut = !mLegend.isDrawInsideEnabled();
        // Fixed margins of 10 dp at the top and right and 5 dp at the bottom and left are added to
        // the labels; the library keeps a minimum offset, 15 dp by default, on every side instead.
        float top = dp(mExtraTop) + dp(10f) + (legendTop && legendOut ? legend : 0f);
        float bottom = dp(mExtraBottom) + dp(5f) + xLabelHeight() + (!legendTop && legendOut ? legend : 0f);
        float left = dp(mExtraLeft) + dp(5f) + yLabelWidth(mAxisLeft);
        float right = dp(mExtraRight) + dp(10f) + yLabelWidth(mAxisRight);
        mViewPortHandler.restrainViewPort(getWidth(), getHeight(), left, top, right, bottom);
        mTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        int save = canvas.save();
        canvas.clipRect(content);
        drawGrid(canvas, content);
        drawData(canvas);
        drawLimitLines(canvas, content);
        drawHighlighted(canvas);
        canvas.restoreToCount(save);
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft, true);
        drawYAxis(canvas, content, mAxisRight, false);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(mBorderColor);
            canvas.drawRect(content, mPaint);
        }
        drawLegend(canvas, true);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private float xLabelHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float width = 0f;
        for (float p : mXAxis.getLabelPositions()) {
            width = Math.max(width, mTextPaint.measureText(mXAxis.getFormattedLabel(p)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float textHeight = mTextPaint.getFontSpacing();
        return (float) (Math.abs(Math.sin(angle)) * width + Math.abs(Math.cos(angle)) * textHeight) + dp(mXAxis.getYOffset());
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float p : axis.getLabelPositions()) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(p)));
        }
        return width + dp(axis.getXOffset());
    }

    private void drawGrid(Canvas canvas, RectF content) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float p : mXAxis.getLabelPositions()) {
                float x = mTransformer.pixelX(p);
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            }
        }
        // Only the left axis draws horizontal grid lines; the library also draws the right axis's
        // grid lines when they are enabled, which is its default.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            for (float p : mAxisLeft.getLabelPositions()) {
                float y = mTransformer.pixelY(p);
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawLimitLines(Canvas canvas, RectF content) {
        // Only the left axis's limit lines are drawn; the library also draws those of the right
        // axis and the x axis.
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = mTransformer.pixelY(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            mPaint.setColor(line.getLineColor());
            canvas.drawLine(content.left, y, content.right, y, mPaint);
            if (line.getLabel() != null) {
                mTextPaint.setTextSize(dp(line.getTextSize()));
                mTextPaint.setColor(line.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), content.right - dp(line.getXOffset()), y - dp(line.getYOffset()), mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(content.left, axisY, content.right, axisY, mPaint);
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float angle = mXAxis.getLabelRotationAngle();
        for (float p : mXAxis.getLabelPositions()) {
            float x = mTransformer.pixelX(p);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            String text = mXAxis.getFormattedLabel(p);
            if (text == null) {
                continue;
            }
            float y = bottom ? axisY + dp(mXAxis.getYOffset()) - fm.ascent : axisY - dp(mXAxis.getYOffset()) - fm.descent;
            if (angle == 0f) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y, mTextPaint);
            } else {
                // turned about the label's point, the text ends there
                float pivotY = bottom ? axisY + dp(mXAxis.getYOffset()) : axisY - dp(mXAxis.getYOffset());
                int save = canvas.save();
                canvas.rotate(angle, x, pivotY);
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, x, pivotY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? content.left : content.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(axis.getAxisLineColor());
        canvas.drawLine(axisX, content.top, axisX, content.bottom, mPaint);
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (float p : axis.getLabelPositions()) {
            float y = pixelY(axis, p, content);
            float x = left ? axisX - dp(axis.getXOffset()) : axisX + dp(axis.getXOffset());
            canvas.drawText(axis.getFormattedLabel(p), x, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    /** A value on the given y axis to a pixel row (each axis has its own range). */
    private static float pixelY(AxisBase axis, float value, RectF content) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return content.bottom - (value - axis.mAxisMinimum) / range * content.height();
    }
}
