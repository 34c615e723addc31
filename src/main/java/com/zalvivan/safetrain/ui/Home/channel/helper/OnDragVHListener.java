package com.zalvivan.safetrain.ui.Home.channel.helper;

/**
 * 拖拽时 变化监听
 */

public interface OnDragVHListener {
    /**
     * onItemSelected is called from onSelectedChanged when a drag starts, and onItemFinish from
     * clearView.
     */
    void onItemSelected(); //选择拖拽
    void onItemFinish(); //释放操作
}
