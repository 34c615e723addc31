/*
 * Keeps every stroke in one Path. onTouchEvent appends to it, onDraw paints it, and
 * getSignatureBitmap paints the same Path with the same Paint onto a white bitmap. mIsEmpty turns
 * false at the first touch-down, and only clear sets it back.
 */
package com.zalvivan.safetrain.component.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: a finger draws black strokes. getSignatureBitmap gives the strokes on a white
 * background, or null while nothing has been drawn; clear wipes the pad.
 */
public class SignatureView extends View {
    private final Paint mPaint;
    private final Path mPath = new Path();
    private float mLastX;
    private float mLastY;
    private boolean mIsEmpty = true;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // A 4 dp stroke scaled by screen density, for example 12 px at density 3.0.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Asks the parent not to intercept, so a surrounding scroll container cannot take
                // the gesture in mid-stroke; ACTION_UP and ACTION_CANCEL release this again.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new sub-path, so a new stroke is not joined to the end of the
                // previous one.
                mPath.moveTo(x, y);
                // 单击也留下一个点
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mLastX = x;
                mLastY = y;
                mIsEmpty = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 用中点做二次曲线，笔画更平滑
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                // Example: with last point (10,10) and new point (20,30), the curve ends at
                // (15,20) and uses (10,10) as its control point; (20,30) becomes the stored last
                // point.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Adds the final straight piece from the last midpoint to the lift-off point,
                // which the midpoint curves would otherwise leave out.
                mPath.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Other actions, such as extra pointers going down, are not consumed and trigger
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        mPath.reset();
        mIsEmpty = true;
        invalidate();
    }

    public Bitmap getSignatureBitmap() {
        if (mIsEmpty || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // getWidth and getHeight are 0 before layout, so null is also returned before the view is
        // measured; otherwise the bitmap matches the view's current size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first because a new ARGB_8888 bitmap is transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
