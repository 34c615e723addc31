// Stand-in for the XRefreshView library (com.andview.refreshview, not served by any registry): a FrameLayout
// hosting one content view, a custom header and an optional empty view. A downward drag on the content at its
// top (or startRefresh) calls onRefresh; a RecyclerView child scrolled to its end calls onLoadMore.
package com.andview.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends FrameLayout {

    /** 下拉的阻尼系数 */
    private static final float DRAG_RATE = 1.8f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private View mContentView;
    private View mHeaderView;
    private View mEmptyView;
    private boolean mEmptyShowing;
    private RecyclerView mRecyclerView;
    private AbsListView.OnScrollListener mAbsListViewScrollListener;
    private XRefreshViewListener mListener;

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoRefresh = false;
    /**
     * mAutoLoadMore and mRecyclerViewPullUp are stored but never read, so load more always fires
     * by itself when a RecyclerView reaches its end.
     */
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal = false;
    private boolean mRecyclerViewPullUp = true;
    /**
     * mPinnedTime is stored but never read: the header goes away as soon as stopRefresh runs,
     * whereas the library keeps it shown that long after a refresh ends.
     */
    private int mPinnedTime;
    private int mHeadMoveLargestDistence;

    private boolean mRefreshing;
    /** 布局前请求的刷新：回调执行前的stopRefresh不取消它 */
    private boolean mRefreshPending;
    private boolean mLoadingMore;
    private boolean mLoadComplete;
    private boolean mStoppingLoadMore;
    private boolean mAutoRefreshDone;

    private int mOffset;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        updateFooter();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        mRecyclerViewPullUp = enable;
    }

    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    public void setHeadMoveLargestDistence(int distance) {
        mHeadMoveLargestDistence = distance;
    }

    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        mAbsListViewScrollListener = listener;
        View content = getContentView();
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(listener);
        }
    }

    /**
     * 自定义刷新头，刷新或下拉时从顶部移入
     */
    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset();
    }

    /**
     * 设置空布局（布局id），是否显示由enableEmptyView决定
     */
    public void setEmptyView(int layoutId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(mEmptyView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showEmpty(mEmptyShowing);
    }

    /**
     * 显示空布局代替内容（需先setEmptyView）
     */
    public void enableEmptyView(boolean enable) {
        showEmpty(enable && mEmptyView != null);
    }

    public boolean isEmptyViewShowing() {
        return mEmptyShowing;
    }

    private void showEmpty(boolean show) {
        mEmptyShowing = show;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? VISIBLE : GONE);
        }
        View content = getContentView();
        if (content != null) {
            content.setVisibility(show ? GONE : VISIBLE);
        }
        applyOffset();
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mRefreshPending = !isLaidOut();
        mOffset = mHeaderView != null ? mHeaderView.getHeight() : 0;
        applyOffset();
        // 回调在下一轮主线程消息中执行，调用方可在之后再设置监听
        mHandler.post(this::dispatchRefresh);
    }

    private void dispatchRefresh() {
        if ((mRefreshing || mRefreshPending) && mListener != null) {
            mRefreshPending = false;
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        if (!mDragging) {
            // The offset drops to zero in one step, where the library animates the header back.
            mOffset = 0;
        }
        applyOffset();
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        // 停止中的状态保持到本轮主线程消息处理完
        mStoppingLoadMore = true;
        mHandler.post(() -> mStoppingLoadMore = false);
        updateFooter();
    }

    public boolean isStopLoadMore() {
        return mStoppingLoadMore;
    }

    /**
     * true：数据已全部加载，不再触发上拉加载
     */
    public void setLoadComplete(boolean hasComplete) {
        mLoadComplete = hasComplete;
        if (hasComplete) {
            mLoadingMore = false;
        }
        updateFooter();
    }

    // ---------------- 内容与列表 ----------------

    private View getContentView() {
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mEmptyView) {
                    mContentView = child;
                    break;
                }
            }
            if (mContentView != null) {
                hookContent(mContentView);
            }
        }
        return mContentView;
    }

    private void hookContent(View content) {
        if (content instanceof AbsListView && mAbsListViewScrollListener != null) {
            ((AbsListView) content).setOnScrollListener(mAbsListViewScrollListener);
        }
        RecyclerView recyclerView = findRecyclerView(content);
        if (recyclerView != null && recyclerView != mRecyclerView) {
            mRecyclerView = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore(rv);
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void checkLoadMore(RecyclerView rv) {
        if (!mPullLoadEnable || mLoadComplete || mLoadingMore || mRefreshing || !isEnabled()) {
            return;
        }
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || rv.canScrollVertically(1)) {
            return;
        }
        mLoadingMore = true;
        mHandler.post(() -> {
            if (mLoadingMore && mListener != null) {
                mListener.onLoadMore(false);
            }
        });
    }

    private void updateFooter() {
        getContentView();
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<?>) mRecyclerView.getAdapter()).insideEnableFooter(mPullLoadEnable && !mLoadComplete);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 列表换了适配器（如骨架屏换回真实适配器）时，底部状态跟着当前的适配器
        updateFooter();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeaderView && child != mEmptyView && mContentView == null) {
            getContentView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFooter();
        if (mAutoRefresh && !mAutoRefreshDone) {
            mAutoRefreshDone = true;
            startRefresh();
        }
    }

    // ---------------- 下拉 ----------------

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshing && !mDragging && mHeaderView != null) {
            mOffset = mHeaderView.getHeight();
        }
        applyOffset();
    }

    private void applyOffset() {
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset - mHeaderView.getHeight());
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        if (mEmptyView != null) {
            mEmptyView.setTranslationY(mOffset);
        }
    }

    private boolean canPull() {
        if (!isEnabled() || !mPullRefreshEnable || mRefreshing) {
            return false;
        }
        View shown = mEmptyShowing ? mEmptyView : getContentView();
        return shown == null || !shown.canScrollVertically(-1);
    }

    private boolean isPullDown(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (dy <= mTouchSlop) {
            return false;
        }
        // 横向滑动交给子View
        return !mMoveForHorizontal || dy > Math.abs(dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && isPullDown(ev)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && isPullDown(ev)) {
                    mDragging = true;
                }
                if (mDragging) {
                    int max = mHeadMoveLargestDistence > 0 ? mHeadMoveLargestDistence : getHeight();
                    mOffset = (int) Math.max(0, Math.min((ev.getY() - mDownY) / DRAG_RATE, max));
                    applyOffset();
                    if (mListener != null) {
                        mListener.onHeaderMove((double) mOffset / refreshThreshold(), mOffset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mListener != null) {
                        mListener.onRelease(mOffset);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= refreshThreshold()) {
                        mRefreshing = true;
                        mOffset = mHeaderView != null ? mHeaderView.getHeight() : 0;
                        applyOffset();
                        dispatchRefresh();
                    } else {
                        mOffset = 0;
                        applyOffset();
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }

    /** 松手刷新所需的下拉距离：头部高度（未设置头部时60dp），不超过最大下拉距离 */
    private int refreshThreshold() {
        int threshold = mHeaderView != null && mHeaderView.getHeight() > 0
                ? mHeaderView.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
        if (mHeadMoveLargestDistence > 0) {
            threshold = Math.min(threshold, mHeadMoveLargestDistence);
        }
        return Math.max(threshold, 1);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
