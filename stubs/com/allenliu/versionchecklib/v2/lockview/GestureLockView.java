// Stand-in for CheckVersionLib's gesture lock view (com.allenliu.versionchecklib, not served by any registry):
// a 3x3 grid of points; touching draws a path over the points and, on release, the chosen sequence of point
// indexes ("0".."8", row by row, e.g. "0124") goes to the OnGestureFinishListener (GestureHelper).
package com.allenliu.versionchecklib.v2.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {

    public interface OnGestureFinishListener {
        void onGestureFinish(String gesture);
    }

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mSelected = new ArrayList<>();
    private final Path mPath = new Path();
    private int mLineColor = Color.parseColor("#4af78b2b");
    private float mStrokeWidth;
    private float mTouchX;
    private float mTouchY;
    private boolean mTouching;
    private OnGestureFinishListener mListener;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setLineColor(int color) {
        mLineColor = color;
        invalidate();
    }

    /** 圆外圈宽度（连线同宽的一半） */
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        mListener = listener;
    }

    private float cell() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int index) {
        return getPaddingLeft() + cell() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return getPaddingTop() + cell() * (index / 3 + 0.5f);
    }

    private float radius() {
        return cell() * 0.3f;
    }

    /** 触点所在的圆点，无则-1 */
    private int hit(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius() * radius()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSelected.clear();
                mTouching = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                mTouchY = event.getY();
                int index = hit(mTouchX, mTouchY);
                if (index >= 0 && !mSelected.contains(index)) {
                    mSelected.add(index);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                StringBuilder gesture = new StringBuilder();
                for (int i : mSelected) {
                    gesture.append(i);
                }
                mSelected.clear();
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && gesture.length() > 0 && mListener != null) {
                    mListener.onGestureFinish(gesture.toString());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCirclePaint.setStrokeWidth(mStrokeWidth / 4);
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setColor(selected ? mLineColor : Color.LTGRAY);
            canvas.drawCircle(centerX(i), centerY(i), radius(), mCirclePaint);
            if (selected) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius() / 3, mCirclePaint);
            }
        }
        if (mSelected.isEmpty()) {
            return;
        }
        mPath.reset();
        for (int k = 0; k < mSelected.size(); k++) {
            int i = mSelected.get(k);
            if (k == 0) {
                mPath.moveTo(centerX(i), centerY(i));
            } else {
                mPath.lineTo(centerX(i), centerY(i));
            }
        }
        if (mTouching) {
            mPath.lineTo(mTouchX, mTouchY);
        }
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mStrokeWidth / 2);
        canvas.drawPath(mPath, mLinePaint);
    }
}
