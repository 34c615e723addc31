/*
 * Base for pager fragments that load their data lazily. lazyLoad runs once, when both
 * onActivityCreated has run and setUserVisibleHint has reported the fragment visible, whichever of
 * the two comes last. The root view is inflated and passed to initData only on the first
 * onCreateView and then reused, and event bus hooks are called from onCreate and onDestroy. The
 * other helpers debounce clicks, open activities, show toasts and set up XRefreshView lists over a
 * RecyclerView, with one overload per adapter type and style.
 */
package com.zalvivan.safetrain.ui.selftest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.component.view.CustomExamHeader;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.component.view.XRefreshViewGreyFooter;

public abstract class BaseLawsFragment extends Fragment {
    protected View mRootView;
    private long lastClickTime;
    private final int MIN_DELAY_TIME = 500;
    public int mPageNum = 1;
    protected Boolean isFragmentVisible = false;
    protected boolean isActivityPrepared = false;
    /**
     * Cleared by loadData just before lazyLoad and never set back here, so lazyLoad runs at most
     * once per fragment instance.
     */
    protected boolean isDataFirstInit = true;//Fragment数据是否被首次加载

    /**
     * Returns true when less than 500 ms have passed since the previous call, and records every
     * call, rejected ones included. Calls at 1000, 1300, 1700 and 2300 ms give false, true, true,
     * false, because each gap is measured from the call just before it.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long currentClick = System.currentTimeMillis();
        if (currentClick - lastClickTime < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClick;
        return flag;
    }

    public void jumpActivity(Class<? extends Activity> activityCls, Bundle bundle, boolean isFinish) {
        // A null target class is ignored and nothing is opened.
        if (activityCls == null) {
            return;
        }
        ActivityUtils.jumpActivity(getActivity(), activityCls, bundle, isFinish);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "setUserVisibleHint");
        // Becoming visible tries the lazy load, which still waits if onActivityCreated has not run
        // yet; becoming hidden only calls the onInvisible hook.
        if (isVisibleToUser) {
            isFragmentVisible = true;

            loadData();

        } else {
            isFragmentVisible = false;
            onInvisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs with the new root only on the first call. Later calls return the kept
        // view, so subclasses do not get initData again when the view is shown again.
        if (mRootView == null) {//只在首次创建时渲染并填充数据，之后复用根布局
            mRootView = inflater.inflate(initLayout(), container, false);
            initData(mRootView);
        }
        Log.e("TAG", "onCreateView");
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("TAG", "onActivityCreated");
        // Set before loadData, so a fragment that was already reported visible loads here.
        isActivityPrepared = true;
        loadData();
    }

    /**
     * True once onActivityCreated has run; nothing in this class resets it.
     */
    public boolean isCreate() {
        return isActivityPrepared;
    }


    protected void onInvisible() {

    }

    /**
     * 设置布局
     */
    protected abstract int initLayout();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // Both flags must be true. If the visible hint comes first, nothing loads until
        // onActivityCreated; in the reverse order, the load starts from setUserVisibleHint.
        if (isActivityPrepared && isFragmentVisible) {
            if (isDataFirstInit) {
                // The flag is cleared before lazyLoad is called, so a nested loadData during
                // lazyLoad does not start it again, and neither does a later call after lazyLoad
                // throws.
                isDataFirstInit = false;
                lazyLoad();
            }
        }
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(View rootView);

    /**
     * Activity已创建且Fragment可见时首次加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public void registerEventBus() {
    }


    public void unregisterEventBus() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is done in onCreate, once per fragment instance, and is paired with
        // unregisterEventBus in onDestroy.
        registerEventBus();
    }

    public void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    //自定义控件的样式
    public void initRecyclerView(XRefreshView pullLoadMoreRecyclerView,
                                 boolean loadEnable, boolean refreshEnable) {
        // A null view is skipped. Automatic load-more follows loadEnable, so turning loading off
        // also stops it from starting on its own.
        if (pullLoadMoreRecyclerView != null) {
            pullLoadMoreRecyclerView.setPullLoadEnable(loadEnable);
            pullLoadMoreRecyclerView.setPullRefreshEnable(refreshEnable);
            pullLoadMoreRecyclerView.setAutoLoadMore(loadEnable);
            pullLoadMoreRecyclerView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            pullLoadMoreRecyclerView.setPinnedTime(800);
            pullLoadMoreRecyclerView.setHeadMoveLargestDistence(100);
        }
    }

    public void recycleViewShow(XRefreshView pullLoadMoreRecyclerView) {
        if (pullLoadMoreRecyclerView == null) {
            return;
        }
        // Always switches the empty view on, whatever the list holds.
        pullLoadMoreRecyclerView.setEmptyView(R.layout.empty_xrefrshview);
        pullLoadMoreRecyclerView.enableEmptyView(true);
    }

    /*
     *@description: 检测EmptyView 的条件隐藏显示，isParentShow 为true时不处理
     *@param: [pullLoadMoreRecyclerView, isParentShow ]
     *@return: void
     */
    public void recycleViewShow(XRefreshView pullLoadMoreRecyclerView, boolean isParentShow) {
        // Does nothing when the view is null or isParentShow is true. Otherwise the empty view is
        // enabled when it is not showing and disabled when it is, so each call flips its state.
        if (pullLoadMoreRecyclerView == null) {
            return;
        }
        if (isParentShow) {
            return;
        }
        pullLoadMoreRecyclerView.setEmptyView(R.layout.empty_xrefrshview);
        pullLoadMoreRecyclerView.enableEmptyView(!pullLoadMoreRecyclerView.isEmptyViewShowing());
    }

    public void initRecyclerView(XRefreshView pullLoadMoreRecyclerView, RecyclerView itemRecyclerView,
                                 RecyclerView.Adapter adapter, boolean loadEnable, boolean refreshEnable, boolean isLinearLayout, int rowNumbers) {
        // itemRecyclerView is used without a null check, while a null pullLoadMoreRecyclerView is
        // skipped. Linear mode gives a vertical list; otherwise rowNumbers becomes the span count
        // of a vertical grid, so a value of 3 lays out three items per row.
        if (isLinearLayout) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(layoutManager);

        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), rowNumbers);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(mLayoutManager);
        }
        itemRecyclerView.setAdapter(adapter);
        itemRecyclerView.setNestedScrollingEnabled(false);
        if (pullLoadMoreRecyclerView != null) {
            pullLoadMoreRecyclerView.setPullLoadEnable(loadEnable);
            pullLoadMoreRecyclerView.setPullRefreshEnable(refreshEnable);
            pullLoadMoreRecyclerView.setAutoLoadMore(loadEnable);
            // Pulling up inside the recycler view and refreshing automatically are both turned
            // off, whatever loadEnable says.
            pullLoadMoreRecyclerView.enableRecyclerViewPullUp(false);
            pullLoadMoreRecyclerView.setAutoRefresh(false);

            pullLoadMoreRecyclerView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            pullLoadMoreRecyclerView.setPinnedTime(800);
            pullLoadMoreRecyclerView.setHeadMoveLargestDistence(100);
        }
    }

    public void initRecyclerView(XRefreshView pullLoadMoreRecyclerView, RecyclerView itemRecyclerView,
                                 BaseRecyclerAdapter adapter, boolean loadEnable, boolean refreshEnable,
                                 boolean isLinearLayout, int rowNumbers) {
        // Same layout choice as the RecyclerView.Adapter overload, but it takes a
        // BaseRecyclerAdapter, which also receives the load-more footer.
        if (isLinearLayout) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(layoutManager);

        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), rowNumbers);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(mLayoutManager);
        }

        if (pullLoadMoreRecyclerView != null) {
            // Change animations are turned off so items updated with notifyItemChanged are redrawn
            // in place without the default cross-fade.
            RecyclerView.ItemAnimator itemAnimator = itemRecyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Pull-to-load and pull-to-refresh follow loadEnable and refreshEnable, with
            // XRefreshViewFooter as the load-more view.
            pullLoadMoreRecyclerView.setPullLoadEnable(loadEnable);
            pullLoadMoreRecyclerView.setPullRefreshEnable(refreshEnable);
            // setCustomLoadMoreView below calls into the adapter, so the adapter must not be null
            // whenever a refresh view is given.
            itemRecyclerView.setAdapter(adapter);
            pullLoadMoreRecyclerView.setPinnedTime(800);
            pullLoadMoreRecyclerView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
            pullLoadMoreRecyclerView.setMoveForHorizontal(true);
            pullLoadMoreRecyclerView.setHeadMoveLargestDistence(100);
        } else {
            // Without a refresh view only the adapter is attached: no footer is added and the item
            // animator is left unchanged.
            itemRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Variant with a fixed style: the grid always has 2 columns, pull-to-load is always on, and
     * the exam header and grey footer are used. Pull-to-refresh is not set here, so the view keeps
     * its current setting.
     */
    public void initRecyclerView(XRefreshView pullLoadMoreRecyclerView, RecyclerView itemRecyclerView,
                                 BaseRecyclerAdapter adapter, boolean isLinearLayout) {
        if (isLinearLayout) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(layoutManager);

        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecyclerView.setLayoutManager(mLayoutManager);
        }
        if (pullLoadMoreRecyclerView != null) {
            RecyclerView.ItemAnimator itemAnimator = itemRecyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            pullLoadMoreRecyclerView.setPullLoadEnable(true);
            itemRecyclerView.setAdapter(adapter);
            pullLoadMoreRecyclerView.setPinnedTime(800);

            //下拉刷新样式
            pullLoadMoreRecyclerView.setCustomHeaderView(new CustomExamHeader(getActivity()));

            //上拉加载样式
            adapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(getActivity()));
            pullLoadMoreRecyclerView.setMoveForHorizontal(true);
            pullLoadMoreRecyclerView.setHeadMoveLargestDistence(100);
        } else {
            itemRecyclerView.setAdapter(adapter);
        }
    }

}
