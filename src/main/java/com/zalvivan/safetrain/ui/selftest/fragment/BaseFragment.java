/*
 * Base fragment that inflates its layout once and returns the same root view on each later
 * onCreateView. On that first run it calls initLayout, initView and initData in that order, marks
 * itself created and calls the registerEventBus hook; onDestroy calls unregisterEventBus, and both
 * hooks are empty here. Two click listener bases are included, one of which drops taps that come
 * too close together.
 */
package com.zalvivan.safetrain.ui.selftest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private View mRootView;
    private boolean mIsCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {//只在首次创建时渲染并填充数据，之后复用根布局
            mRootView = inflater.inflate(initLayout(), container, false);
            initView(mRootView);
            initData();
            mIsCreate = true;
            // Registration happens only with the first inflation, which matches the single
            // unregister call in onDestroy.
            registerEventBus();
        }

        return mRootView;
    }

    public boolean isCreate() {
        return mIsCreate;
    }

    public boolean isFinish() {
        // A fragment that is not attached reports false rather than finishing.
        if (getActivity() == null) {
            return false;
        }
        return getActivity().isFinishing();
    }

    protected abstract int initLayout();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    public void registerEventBus() {
    }

    public void unregisterEventBus() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 单击事件
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        private static final int MIN_CLICK_DELAY_TIME = 500;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click passes. It moves only on accepted
            // clicks, so taps at 1000, 1300 and 1500 ms run, are skipped and run (500 ms since the
            // last accepted one).
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    /**
     * 多次点击事件，不做防抖
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

}
