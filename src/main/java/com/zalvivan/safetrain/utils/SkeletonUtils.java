/*
 * Shows placeholder skeleton layouts over a plain View or a RecyclerView while content loads, and
 * hides them after a 500 ms delay. The RecyclerView path keeps its screen in one static field, so
 * initRecyclerView must run before hide. A second initRecyclerView replaces the screen that the
 * next hide acts on. On success, hide can also switch on an XRefreshView empty view.
 */
package com.zalvivan.safetrain.utils;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.zalvivan.safetrain.R;

/**
 * 骨架屏工具类
 * 可应用在recylerview的特定条目加载，和ConstraintLayout等系列加载
 */
public class SkeletonUtils {

    /**
     * Shared by initRecyclerView and hide. It stays null until initRecyclerView runs, so calling
     * hide first throws NullPointerException.
     */
    private static RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * 初始化View
     * @param view
     * @param layoutId
     */
    public static void initView(View view, int layoutId){
        ViewSkeletonScreen skeletonScreen = Skeleton.bind(view)
                .load(layoutId)
                .shimmer(false)
                .angle(30)
                .duration(1000)
                .color(R.color.shimmer_color)
                .show();

        // new Handler() binds to the calling thread's Looper, so initView must be called on a
        // thread that has one, such as the main thread. The local skeletonScreen is the one hidden
        // here, not the static field.
        Handler handler = new Handler();
        // 500ms 后隐藏骨架屏
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);

    }

    /**
     * 初始化 骨架屏
     * @param recyclerView
     * @param itemLayout
     * @param adapter
     * @param recyclerCount
     */
    public static void initRecyclerView(RecyclerView recyclerView, int itemLayout, RecyclerView.Adapter adapter, int recyclerCount){
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(itemLayout)
                .count(recyclerCount)
                .show();
    }

    /**
     * 骨架屏销毁
     * @param recyclerView
     * @param isFaile
     * @param xRefreshView
     */
    public static void hide(RecyclerView recyclerView,boolean isFaile,XRefreshView xRefreshView){
        // The 500 ms delay runs on the RecyclerView's message queue. The empty-view setup follows
        // only when isFaile is false and an XRefreshView is given.
        recyclerView.postDelayed(new Runnable() {
            @Override public void run() {
                skeletonScreen.hide();
                if (!isFaile){
                    if (xRefreshView != null){
                        recycleViewShow(xRefreshView);
                    }

                }
            }
        }, 500);
    }

    /**
     * 初始化刷新布局
     *
     * @param recyclerView
     */
    public static void recycleViewShow(XRefreshView recyclerView) {
        if (recyclerView == null){
            return;
        }
        recyclerView.setEmptyView(R.layout.empty_xrefrshview);//设置空页面

        // Turns the empty view on when it is not showing and off when it is, so each call flips
        // its state.
        recyclerView.enableEmptyView(!recyclerView.isEmptyViewShowing());
    }

}
