/*
 * Subclasses the SmartRefresh library's refresh layout without adding behavior; both constructors
 * pass their arguments straight to the library class.
 */
package com.zalvivan.safetrain.ui.Home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页、积分商城使用的下拉刷新布局
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
