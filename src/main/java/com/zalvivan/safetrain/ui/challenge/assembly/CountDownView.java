/*
 * A per-question countdown text view. Starting it shows the time limit and posts a tick each
 * second on the main looper; each tick lowers the count and redraws, and at zero it stops and
 * reports the value given at start. stopCountDdwn reports its own value instead. Both paths go
 * through finish, so the listener hears at most once per run. Detaching from the window cancels
 * the tick silently, with no callback.
 */
package com.zalvivan.safetrain.ui.challenge.assembly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 挑战答题每题倒计时：显示剩余秒数，每秒减一。
 * 计时结束或被 stopCountDdwn 停止时通知监听器，isSubmit 为 false 表示本题未答对（超时或答错）。
 */
public class CountDownView extends AppCompatTextView {

    /**
     * 每题限时（秒）
     */
    private static final int COUNT_DOWN_SECONDS = 20;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownListener mOnCountDownListener;
    private int mRemainSeconds;
    private boolean mIsRunning;
    /**
     * 计时自然结束时上报的值，由 startCountDown 传入
     */
    private boolean mIsSubmit;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 20, the first tick shows 19s and the twentieth shows 0s and finishes,
            // so a run lasts about 20 seconds, with the start value shown first.
            mRemainSeconds--;
            showRemain();
            if (mRemainSeconds <= 0) {
                finish(mIsSubmit);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListener = onCountDownListener;
    }

    /**
     * 从头开始计时（正在计时则重新开始）
     */
    public void startCountDown(boolean isSubmit) {
        // Removing any pending tick before posting a new one keeps two ticks from running at once
        // on a restart.
        mHandler.removeCallbacks(mTickRunnable);
        mIsSubmit = isSubmit;
        mRemainSeconds = COUNT_DOWN_SECONDS;
        mIsRunning = true;
        showRemain();
        mHandler.postDelayed(mTickRunnable, 1000);
    }

    /**
     * 停止计时并通知监听器；未在计时时不做任何事
     */
    public void stopCountDdwn(boolean isSubmit) {
        // Blocks a second callback after the timer has already finished, or when it was never
        // started.
        if (!mIsRunning) {
            return;
        }
        finish(isSubmit);
    }

    private void finish(boolean isSubmit) {
        mHandler.removeCallbacks(mTickRunnable);
        mIsRunning = false;
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownFinished(isSubmit);
        }
    }

    private void showRemain() {
        setText(mRemainSeconds + "s");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTickRunnable);
        mIsRunning = false;
    }

    public interface OnCountDownListener {
        void countDownFinished(boolean isSubmit);
    }
}
