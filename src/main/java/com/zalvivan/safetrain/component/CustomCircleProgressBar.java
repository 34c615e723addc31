/*
 * Draws a ring progress indicator in onDraw from three paints and one reused RectF, sized to the
 * smaller side of the view. The setters only store a value and call invalidate, so each change
 * redraws the track, the arc and the centered number. The defaults are 0 of 100, with the number
 * 0.
 */
package com.zalvivan.safetrain.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring progress: a grey track with an orange arc of mProgress out of mMaxProgress drawn
 * clockwise from the top, and mNumber written in the middle.
 */
public class CustomCircleProgressBar extends View {
    private Paint mTrackPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private RectF mRectF;
    private int mProgress;
    private int mMaxProgress;
    private int mNumber;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both ring strokes are 6dp scaled by the screen density, e.g. 12px at density 2.
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(Color.parseColor("#eeeeee"));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        // Round caps give the progress arc rounded ends.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#f78b2b"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mRectF = new RectF();
        mProgress = 0;
        mMaxProgress = 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float stroke = mTrackPaint.getStrokeWidth();
        // The ring sits a full stroke inside half the smaller side. Because the stroke is centered
        // on the path, half a stroke of margin remains. E.g. a 200×100px view at density 2 gives a
        // radius of 50 − 12 = 38.
        float radius = Math.min(w, h) / 2f - stroke;
        // A view too small for the stroke draws nothing at all, not even the number.
        if (radius <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        mRectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(mRectF, mTrackPaint);
        // 最大值为 0 时不画进度
        if (mMaxProgress > 0 && mProgress > 0) {
            // Progress above the maximum is capped to a full circle; e.g. 30 of 120 sweeps 90°
            // from the top. Zero or negative progress draws no arc.
            float sweep = 360f * Math.min(mProgress, mMaxProgress) / mMaxProgress;
            canvas.drawArc(mRectF, -90, sweep, false, mProgressPaint);
        }
        // The text size follows the ring at 0.6 of the radius, e.g. 22.8px for a radius of 38.
        mTextPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum centers the glyph
        // box vertically on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(String.valueOf(mNumber), cx, baseline, mTextPaint);
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * 圆心显示的数字
     */
    public void setmNumber(int number) {
        this.mNumber = number;
        invalidate();
    }
}
