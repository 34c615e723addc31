/*
 * A ViewPager that can stop swipes toward the next page: dispatchTouchEvent keeps the last x
 * position and swallows leftward moves unless setNextIsCanScrollble(true) was called.
 */
package com.zalvivan.safetrain.ui.selftest.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewpager extends ViewPager {
    private boolean isTry = false;
    private Context mContext;
    private boolean nextIsCanScrollble;
    private float downX;

    public CustomViewpager(Context context) {
        super(context);
        mContext = context;
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    public void setISTry(boolean istry) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // From a down at x=200, a move to 250 gives +50 and passes on with downX set to
                // 250; a move to 150 gives -50 and, while the flag is false, returns true so the
                // pager never sees it.
                if (ev.getX() - downX > 0 || nextIsCanScrollble) {
                    downX = ev.getX();
                    break;
                }
                //往左滑且下一页不能滑动 ,禁止滑动
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNextIsCanScrollble(boolean nextIsCanScrollble) {
        this.nextIsCanScrollble = nextIsCanScrollble;
    }
}
