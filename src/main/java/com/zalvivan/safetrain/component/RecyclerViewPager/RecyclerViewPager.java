/*
 * A PagerSnapHelper attached in the constructor settles each fling or drag on one child. When
 * scrolling goes idle, onScrollStateChanged asks the helper which child it snapped to and turns
 * that child into an adapter position. If that position differs from the stored page, it updates
 * mCurrentPosition first and then calls every registered listener with the old and new values. The
 * stored page starts at 0 and changes only in onScrollStateChanged.
 */
package com.zalvivan.safetrain.component.RecyclerViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that pages like a ViewPager: a fling or drag settles on one item, centred, and
 * the listeners hear the old and new page whenever the settled item changes.
 */
public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private int mCurrentPosition = 0;

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching here covers every constructor, because the two shorter ones delegate to this
        // one.
        mSnapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    /**
     * 当前停靠的页（未滑动过时为 0）
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View snapView = mSnapHelper.findSnapView(getLayoutManager());
            if (snapView == null) {
                return;
            }
            // NO_POSITION comes back when the snapped view's adapter position is not known, for
            // example while an adapter update is pending. Such a settle is ignored and the stored
            // page stays as it was.
            int position = getChildAdapterPosition(snapView);
            if (position != NO_POSITION && position != mCurrentPosition) {
                int oldPosition = mCurrentPosition;
                mCurrentPosition = position;
                // Iterating a copy lets a listener add another listener during its callback
                // without a ConcurrentModificationException.
                for (OnPageChangedListener listener : new ArrayList<>(mOnPageChangedListeners)) {
                    listener.OnPageChanged(oldPosition, position);
                }
            }
        }
    }
}
