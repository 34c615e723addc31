/*
 * Extends the pull-to-refresh container so it takes over a touch gesture only while its content
 * cannot scroll further up and the finger has moved downward from where it first went down. In
 * every other case the touch stays with the child.
 */
package com.zalvivan.safetrain.ui.Integral.video.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VideoSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    private boolean mIsDragger;

    public VideoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VideoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The super call runs for the parent's own gesture tracking. Its result is ignored, so
        // interception is decided only by the checks below.
        super.onInterceptTouchEvent(event);
        if (!canChildScrollUp()) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    startX = event.getX();
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distanceY = event.getY() - startY;
                    Log.e("test","distanceY"+distanceY);
                    // The comparison is against the ACTION_DOWN point. For example, down at y=100
                    // and a move to y=130 gives 30, which starts interception. Once set, the flag
                    // stays true until UP or CANCEL, even if the finger later moves back up.
                    if (distanceY>0) {
                        mIsDragger = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsDragger = false;
            }
            return mIsDragger;
        }
        // While the child can still scroll up, the gesture is left to the child and the stored
        // start point is not updated.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        Log.e("test","onTouchEvent"+onTouchEvent);
        return onTouchEvent;
    }




}
