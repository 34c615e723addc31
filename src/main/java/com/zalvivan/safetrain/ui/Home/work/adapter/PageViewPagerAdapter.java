/*
 * Shows a list of prebuilt views as ViewPager pages. instantiateItem wraps the requested position
 * onto the list and attaches that view, and destroyItem leaves views attached.
 */
package com.zalvivan.safetrain.ui.Home.work.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;
    private boolean isCanLoop;

    public PageViewPagerAdapter(List<View> viewList, boolean isCanLoop) {
        //构造方法，参数是要展示的布局文件
        mViewList = viewList;
        //构造函数初始化时，设置是否能循环播放
        this.isCanLoop = isCanLoop;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (viewList == null) {
            mViewList = new ArrayList<>();
        }
    }

    public PageViewPagerAdapter(List<View> viewList) {
        //构造方法，参数是要展示的布局文件
        mViewList = viewList;

        if (viewList == null) {
            mViewList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mViewList.isEmpty() ? 0 : mViewList.size();    //页卡数
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //把ViewPager每个页面要显示的内容添加到ViewPager中
        position %= mViewList.size();
        View view = mViewList.get(position);
        // addView rejects a view that already has a parent, so a view still held by this container
        // is detached before it is added again.
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    /**
     * Pages are never removed here; the detach step in instantiateItem handles reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
