/*
 * Base fragment that loads its data lazily and helps set up pull-to-refresh lists. lazyLoad runs
 * at most once, and only after the activity is created and the fragment has been marked visible
 * through setUserVisibleHint. Whichever of those two events comes second triggers it through
 * loadData. The root view is inflated once and reused, so initData(View) also runs once. It also
 * offers helpers for guarding against fast clicks, opening activities, showing tips, and
 * configuring XRefreshView and RecyclerView together.
 */
package com.dev.safetrain.ui.selftest.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.base.ActivityUtils;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.component.view.XRefreshViewFooter;
import com.dev.safetrain.utils.ToolUtil;

public abstract class BaseLawsFragment extends Fragment {

    protected View mRootView;
    private final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    private long lastClickTime = 0;
    /**
     * Public starting page for load-more paging; this class never changes it.
     */
    public int mPageNum = 1; //加载更多数据的起始页面
    protected Boolean isFragmentVisible = false;  //Fragment是否可见
    protected boolean isActivityPrepared = false;//通知Fragment的onActivityCreated已经完成了
    /**
     * Cleared just before lazyLoad, so a subclass that wants loadData to fire again must set it
     * back to true.
     */
    protected boolean isDataFirstInit = true;//懒加载数据是否尚未加载


    //按键快速点击判断
    public boolean isFastClick() {
        // Unlike BaseFragment's listener, every call updates lastClickTime, including calls it
        // rejects. Example: calls at 0, 600 and 1200 ms return false, true and true, because each
        // gap is measured from the previous call.
        boolean falg = false;
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        if (timeD < MIN_DELAY_TIME) {
            falg = true;
        }
        lastClickTime = current;
        return falg;
    }

    /**
     * 页面跳转
     *
     * @param aimClass 目标类
     * @param bundle   数据
     * @param isFinish 是否跳转后结束当前页面
     */
    public void jumpActivity(final Class<? extends Activity> aimClass, Bundle bundle, boolean isFinish) {
        // A null target class is ignored silently.
        if (aimClass == null) {
            return;
        }
        ActivityUtils.jumpActivity(getActivity(), aimClass, bundle, isFinish);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "setUserVisibleHint");
        // Becoming visible only asks loadData to run, and loadData does nothing until
        // onActivityCreated has run. Becoming hidden calls onInvisible every time.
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
        // Reusing the cached view means initData(View) is not repeated when the fragment's view is
        // recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(initLayout(), container, false);
            initData(mRootView);
        }
        Log.e("TAG", "onCreateView");
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("TAG", "onActivityCreated");
        // The flag must be set before loadData, or the visibility check there could never pass on
        // this path.
        isActivityPrepared = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract int initLayout();

    protected abstract void initData(View view);

    /**
     * Fragment 不可见
     */
    protected void onInvisible() {

    }

    protected void loadData() {
        // All three conditions must hold. The flag is cleared before lazyLoad runs, so a nested
        // call to loadData from inside lazyLoad cannot start a second load.
        if (isActivityPrepared && isFragmentVisible && isDataFirstInit) {
            isDataFirstInit = false;
            lazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    /**
     * 显示提示信息
     *
     * @param msg
     */
    public void showTip(String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToolUtil.showTip(getActivity(), msg);
    }


    @SuppressLint("WrongConstant")
    public void initRecyclerView(XRefreshView xRefreshView, boolean isLoadMore, boolean isChiCun) {
        if (xRefreshView != null) {
            //true 加加载更多
            xRefreshView.setPullLoadEnable(isLoadMore);
            //true 刷新功能
            xRefreshView.setPullRefreshEnable(isChiCun);
            //true 自动加载更多
            xRefreshView.setAutoLoadMore(isLoadMore);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            xRefreshView.setPinnedTime(800);
            xRefreshView.setHeadMoveLargestDistence(100);
        }
    }

    /**
     * 展示空界面
     *
     * @param xRefreshView 刷新空间
     */
    public void recycleViewShow(XRefreshView xRefreshView) {
        // With no refresh view, nothing is shown.
        if (xRefreshView == null) {
            return;
        }
        //空布局
        xRefreshView.setEmptyView(R.layout.empty_xrefrshview);
        //视图展示
        xRefreshView.enableEmptyView(true);
    }


    @SuppressLint("WrongConstant")
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                 boolean isLoadMore, boolean isChiCun, boolean isLinearLayout, int spanCount) {
        // spanCount is used only for the grid; both layouts scroll vertically.
        if (isLinearLayout) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The adapter is attached whether or not a refresh view is given. Nested scrolling is
        // turned off so XRefreshView can take over the drag gestures.
        recyclerView.setAdapter(adapter);
        //禁止滑动，滑动的事件让xRefreshview 接管
        recyclerView.setNestedScrollingEnabled(false);
        if (xRefreshView != null) {
            //true 加加载更多
            xRefreshView.setPullLoadEnable(isLoadMore);
            //true 刷新功能
            xRefreshView.setPullRefreshEnable(isChiCun);
            //true 自动加载更多
            xRefreshView.setAutoLoadMore(isLoadMore);
            //item空间拦截RecyclerView滚动事件 true:拦截  false: 不用拦截
            xRefreshView.enableRecyclerViewPullUp(false);
            //true 自动刷新功能
            xRefreshView.setAutoRefresh(false);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            xRefreshView.setPinnedTime(800);
            xRefreshView.setHeadMoveLargestDistence(100);
        }
    }

    /****
     *  刷新及加载更多
     */
    @SuppressLint("WrongConstant")
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, BaseRecyclerAdapter baseRecyclerAdapter,
                                 boolean isLoadMore, boolean isChiCun, boolean isLinearLayout, int spanCount) {
        // This overload takes XRefreshView's own adapter type so it can attach the library footer.
        // Unlike the overload above, it never sets auto load-more or auto refresh.
        if (isLinearLayout) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        if (xRefreshView != null) {
            // Turning off change animations makes changed items update in place instead of
            // cross-fading.
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            xRefreshView.setPullLoadEnable(isLoadMore);
            xRefreshView.setPullRefreshEnable(isChiCun);
            recyclerView.setAdapter(baseRecyclerAdapter);
            xRefreshView.setPinnedTime(800);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            // The adapter is dereferenced here, so it must be non-null whenever a refresh view is
            // passed.
            baseRecyclerAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
            xRefreshView.setMoveForHorizontal(true);
            xRefreshView.setHeadMoveLargestDistence(100);
        } else {
            // Without a refresh view, only the layout manager and adapter are set; no footer,
            // header or animator changes are made.
            recyclerView.setAdapter(baseRecyclerAdapter);
        }
    }
}
