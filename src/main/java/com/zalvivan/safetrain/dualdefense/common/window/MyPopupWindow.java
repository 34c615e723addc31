/*
 * Adds nothing to PopupWindow; content, size and behaviour are all set by whoever creates it.
 */
package com.zalvivan.safetrain.dualdefense.common.window;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 下拉选择弹出框（隐患等级、违章分类、三违级别）
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context) {
        super(context);
    }
}
