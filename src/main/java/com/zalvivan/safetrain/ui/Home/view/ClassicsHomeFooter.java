/*
 * Footer for a SmartRefreshLayout load-more, built in code as a centered row of a progress image
 * and a text. The refresh layout calls onStateChanged to start the spinner and show the loading
 * text, and onFinish to stop it when loading ends. setNoMoreData switches to the end-of-list
 * state. The mNoMoreData flag it sets then blocks the loading state from showing again.
 */
package com.zalvivan.safetrain.ui.Home.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 上拉加载更多的底部：加载中显示进度图和文字，全部加载完显示"暂无更多数据"
 */
public class ClassicsHomeFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Public, static and not final, so a change here affects every instance created afterward and
     * any text set later.
     */
    public static String REFRESH_FOOTER_LOADING = "加载中";
    public static String REFRESH_FOOTER_FINISH = "";
    public static String REFRESH_FOOTER_NOTHING = "";

    private final TextView mTitleText;
    private final ImageView mProgressView;
    /**
     * Returned from onFinish as the delay in milliseconds before the footer closes, but only while
     * more data remains.
     */
    private int mFinishDuration = 500;
    private boolean mNoMoreData;

    public ClassicsHomeFooter(Context context) {
        super(context, null, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        mTitleText = new TextView(context);
        layout.addView(mProgressView);
        layout.addView(mTitleText);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 60dp converted to pixels: at a density of 3.0 this gives 180 px.
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    public ClassicsHomeFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public ClassicsHomeFooter setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Only an animatable drawable is stopped; a null drawable fails the instanceof check and
        // is skipped.
        if (mProgressView.getDrawable() instanceof Animatable) {
            ((Animatable) mProgressView.getDrawable()).stop();
        }
        mProgressView.setVisibility(View.GONE);
        // With more data left, the finish text stays for mFinishDuration. With no more data, 0
        // means no delay and the end-of-list text is kept.
        if (!mNoMoreData) {
            mTitleText.setText(REFRESH_FOOTER_FINISH);
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mProgressView.setVisibility(View.GONE);
            mTitleText.setText(REFRESH_FOOTER_NOTHING);
        }
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Skipped once no more data is set, so later pulls do not replace the end-of-list text
        // with the loading text.
        if (!mNoMoreData && (newState == RefreshState.Loading || newState == RefreshState.PullUpToLoad)) {
            mProgressView.setVisibility(View.VISIBLE);
            if (mProgressView.getDrawable() instanceof Animatable) {
                ((Animatable) mProgressView.getDrawable()).start();
            }
            mTitleText.setText(REFRESH_FOOTER_LOADING);
        }
    }
}
