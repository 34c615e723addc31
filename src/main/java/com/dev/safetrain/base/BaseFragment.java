/*
 * Shared base for fragments that throttles repeated taps, opens activities, and wires
 * RecyclerViews to a layout manager, an adapter and an optional XRefreshView with a custom GIF
 * header. It also records whether the fragment sits between onCreate and onDestroy, and keeps a
 * public page counter for subclasses. The only state the helpers share is the last-click time and
 * the create flag. Each RecyclerView helper replaces the layout manager and adapter every time it
 * is called.
 */
package com.dev.safetrain.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.component.view.XRefreshViewFooter;
import com.dev.safetrain.utils.ToolUtil;

public class BaseFragment extends Fragment {
    /**
     * True after onCreate and false again after onDestroy; read through isCreate.
     */
    private boolean mIsCreate;
    /**
     * 上次点击时间
     */
    private long lastClickTime;
    /**
     * Milliseconds within which a second tap counts as fast.
     */
    private final int MIN_DELAY_TIME = 1000;

    /**
     * 是否快速连续点击
     */
    public boolean isFastClick() {
        // Every call stamps lastClickTime, including calls it reports as fast, so taps 600 ms
        // apart keep being rejected; only a gap of 1000 ms or more returns false. The first call
        // compares against 0 and so returns false.
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick = (curClickTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = curClickTime;
        return isFastClick;
    }

    public void jumpActivity(Class<? extends Activity> target, Bundle bundle, boolean finish) {
        if (target == null) {
            return;
        }
        ActivityUtils.jumpActivity(getActivity(), target, bundle, finish);
    }


    /**
     * Variant for a plain adapter. isPortrait selects a vertical list, otherwise a vertical grid
     * of spanCount columns. Nested scrolling is turned off. With a refresh view, auto refresh is
     * on, and load-more is enabled and automatic only when hasLoadMore is set.
     */
    public void initRecyclerView(XRefreshView refreshView, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean hasLoadMore, boolean hasRefresh, boolean isPortrait, int spanCount) {
        if (isPortrait) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // spanCount is read only on this branch; GridLayoutManager rejects a value below 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (refreshView != null) {
            refreshView.setPullLoadEnable(hasLoadMore);
            refreshView.setPullRefreshEnable(hasRefresh);
            refreshView.setAutoLoadMore(hasLoadMore);
            refreshView.setAutoRefresh(true);
            refreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            //设置头部顶部停留时间
            refreshView.setPinnedTime(800);
            //设置超出当前视图的滚动距离
            refreshView.setHeadMoveLargestDistence(100);
        }
    }

    /**
     * Overload picked at compile time when the adapter's declared type is BaseRecyclerAdapter.
     * Unlike the plain variant, it adds the custom load-more footer, allows horizontal moves in
     * the refresh view, and leaves nested scrolling and auto refresh untouched.
     */
    public void initRecyclerView(XRefreshView refreshView, RecyclerView recyclerView, BaseRecyclerAdapter adapter, boolean hasLoadMore, boolean hasRefresh, boolean isPortrait, int spanCount) {
        if (isPortrait) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        if (refreshView != null) {
            // Only a SimpleItemAnimator can have change animations switched off; any other
            // animator, or null, is left as it is.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                // 禁用change动画, 防止条目内容交换时条目闪烁
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            refreshView.setPullLoadEnable(hasLoadMore);
            refreshView.setPullRefreshEnable(hasRefresh);
            recyclerView.setAdapter(adapter);
            //设置头部顶部停留时间
            refreshView.setPinnedTime(800);
            adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
            refreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            refreshView.setMoveForHorizontal(true);
            //设置超出当前视图的滚动距离
            refreshView.setHeadMoveLargestDistence(100);
        } else {
            // Without a refresh view the adapter is attached with no footer and the animator is
            // left unchanged.
            recyclerView.setAdapter(adapter);
        }

    }

    public void initHorizontalRecyclerView(RecyclerView horizontal_mRecyclerView, RecyclerView.Adapter mAdapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        horizontal_mRecyclerView.setLayoutManager(linearLayoutManager);
        horizontal_mRecyclerView.setAdapter(mAdapter);
        horizontal_mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Page counter for paged loading, starting at 1; public so subclasses can reset and advance
     * it.
     */
    public int mPageNum = 1;

    public void recycleViewShow(XRefreshView mXRefreshView) {
        if(mXRefreshView ==null){
            return;
        }
        mXRefreshView.setEmptyView(R.layout.empty_xrefrshview);
        // Toggles the empty view: it is enabled when not showing and disabled when showing, so two
        // calls in a row return to the start. Null is ignored.
        mXRefreshView.enableEmptyView(!mXRefreshView.isEmptyViewShowing());
    }

    public void showTip(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ToolUtil.showTip(getActivity(), content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCreate = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsCreate = false;
    }

    public boolean isCreate() {
        return mIsCreate;
    }


}
