/*
 * Draws the 27 entries of LETTERS stacked in equal-height slots and maps the touch height to a
 * slot. While a finger is down, mChoose marks the highlighted slot and the listener hears each
 * newly entered letter once. Lifting or cancelling clears the highlight without a callback.
 */
package com.zalvivan.safetrain.ui.mail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧字母栏：A–Z 和 #，按下或滑到某个字母时回调该字母
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means that no letter is highlighted.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#F78B2B") : Color.parseColor("#666666"));
            // The baseline sits three quarters of the way into each slot: at a height of 540 each
            // slot is 20 px, so "A" sits at 15 and "#" at 535.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Float division, then truncation: at height 540, y = 100 gives 100 / 540 * 27 = 5, which
        // is "F"; results out of range are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                break;
            default:
                // Moving within the same slot fires nothing, since the index must differ from
                // mChoose.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps the following moves and the lift coming to this
        // view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
