/*
 * Draws a round progress indicator: a thin outline circle plus a filled pie wedge that grows
 * clockwise from the top in proportion to progress over maximum, which start at 0 and 100.
 */
package com.zalvivan.safetrain.ui.course.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleProgressBar extends View {
    private Paint mPaint;
    private RectF mRectF;
    private int mProgress;
    private int mMaxProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {//初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#f78b2b"));
        mRectF = new RectF();
        mProgress = 0;
        mMaxProgress = 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {//重写onDraw绘制圆形进度
        super.onDraw(canvas);
        //初始化圆心和半径
        int g = 2;
        int x = getWidth();
        int y = getHeight();
        // The radius leaves room for the 2-pixel stroke; for example, a 100 by 80 view gives
        // radius 38 and the centred square from (12,2) to (88,78).
        int radius = Math.min(x, y) / 2 - g;
        //绘制空白圆形
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(g);
        mRectF.set(x / 2 - radius, y / 2 - radius, x / 2 + radius, y / 2 + radius);
        canvas.drawOval(mRectF, mPaint);
        //绘制进度，从正上方开始
        mPaint.setStyle(Paint.Style.FILL);
        mRectF.set(x / 2 - radius, y / 2 - radius, x / 2 + radius, y / 2 + radius);
        try {
            // The sweep uses integer arithmetic, so 33 of 100 gives 11880/100 = 118 degrees. A
            // maximum of 0 throws ArithmeticException, which is caught and printed, so only the
            // wedge is skipped.
            canvas.drawArc(mRectF, -90, mProgress * 360 / mMaxProgress,
                    true, mPaint);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setProgress(int progress) {//外部调用此方法，修改圆形进度条
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 同 setProgress（学习详情页使用的名称）
     */
    public void setmProgress(int progress) {
        setProgress(progress);
    }

    /**
     * Does not redraw; the new maximum shows on the next draw, such as the one setProgress
     * requests.
     */
    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }
}
