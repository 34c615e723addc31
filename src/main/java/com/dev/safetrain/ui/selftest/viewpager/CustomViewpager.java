/*
 * A ViewPager that blocks leftward drags, which move toward the next page, while always letting
 * rightward drags through. dispatchTouchEvent keeps the last x position; a move that goes right,
 * or any move once setNextIsCanScrollble(true) was called, reaches the pager, and the others are
 * consumed and dropped.
 */
package com.dev.safetrain.ui.selftest.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewpager extends ViewPager {
    private float downX;
    private boolean nextIsCanScrollble;

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewpager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                // A move with no change in x takes the other branches; e.g. down at 200 and a move
                // to 180 with the flag false returns true, so the pager never sees it.
                if (currentX - downX > 0) {
                    downX = ev.getX();
                    break;
                } else if (nextIsCanScrollble) {
                    downX = ev.getX();
                    break;
                } else {
                    return true;
                }

        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNextIsCanScrollble(boolean result) {
        nextIsCanScrollble = result;
    }
}
