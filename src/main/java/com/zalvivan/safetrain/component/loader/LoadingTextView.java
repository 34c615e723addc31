/*
 * mDotRunnable writes one, two or three dots and reposts itself every 400 ms while mLoading is
 * true. startLoading resets the count and runs it at once; stopLoading clears the flag and the
 * pending post. Detaching removes the pending post but keeps mLoading, so reattaching restarts the
 * cycle one interval later.
 */
package com.zalvivan.safetrain.component.loader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows running dots (".", "..", "...") while a value is loading. stopLoading
 * stops the dots; the caller then sets the real text.
 */
public class LoadingTextView extends AppCompatTextView {
    private static final long DOT_INTERVAL = 400;
    private int mDotCount;
    private boolean mLoading;

    private final Runnable mDotRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mLoading) {
                return;
            }
            // The count cycles 1, 2, 3, 1: from 3, 3 % 3 + 1 gives 1, and a fresh start from 0
            // also gives 1.
            mDotCount = mDotCount % 3 + 1;
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < mDotCount; i++) {
                dots.append('.');
            }
            setText(dots);
            postDelayed(this, DOT_INTERVAL);
        }
    };

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        // Removing first means that calling start while already running leaves one chain of posts,
        // not two ticking at once.
        removeCallbacks(mDotRunnable);
        mLoading = true;
        mDotCount = 0;
        mDotRunnable.run();
    }

    public void stopLoading() {
        mLoading = false;
        removeCallbacks(mDotRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDotRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoading) {
            removeCallbacks(mDotRunnable);
            postDelayed(mDotRunnable, DOT_INTERVAL);
        }
    }
}
