/*
 * Base fragment that inflates its layout once and reuses that root view every time the fragment's
 * view is recreated. On the first inflation it runs the subclass's initView, then initData, then
 * registerEventBus, and onDestroy calls unregisterEventBus to match. Both hooks do nothing unless
 * a subclass overrides them. Two inner click listeners are provided: one ignores clicks that come
 * too soon after the last accepted one, and one passes every click through.
 */
package com.dev.safetrain.ui.selftest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * 复用?
     */
    private View mRootView;
    /**
     * 是否已创建？
     */
    private boolean mIsCreate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call, so initView, initData and registerEventBus each run
        // once per fragment instance, even when the view is requested again.
        if (null == mRootView) {
            mRootView = inflater.inflate(initLayout(), container, false);
            initView(mRootView);
            initData();
            // The flag is set after initView and initData, so isCreate still returns false while
            // they run.
            mIsCreate = true;
            // 是否需要事件注册
            registerEventBus();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 是否创建
     * @return
     */
    public boolean isCreate() {
        return mIsCreate;
    }

    /**
     * 是否Finish
     * @return
     */
    public boolean isFinish() {
        // Without an attached activity this reports false rather than "finishing".
        if (getActivity()==null) {
            return false;
        }
        else {
            return getActivity().isFinishing();
        }
    }

    /**
     * 初始化布局
     */
    protected abstract int initLayout();

    /**
     * 初始化View
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 注册EventBus
     */
    public void registerEventBus(){}

    /**
     * 注销EventBus
     */
    public void unregisterEventBus(){}

    /**
     * 单击防抖
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        /**
         * 单击事件点击的间隔
         */
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click is always accepted.
         */
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Only accepted clicks move lastClickTime. Example: accepted at 5000 ms, a click at
            // 5600 is dropped (600 < 1000), and a click at 6000 is accepted again.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    public abstract class OnMultiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // No filtering: each click goes straight to onMultiClick.
            onMultiClick(v);
        }
        public abstract void onMultiClick(View v);
    }

}
