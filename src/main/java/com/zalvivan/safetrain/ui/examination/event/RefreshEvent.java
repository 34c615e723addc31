/*
 * An event with one boolean set in the constructor and exposed only through a getter, so it cannot
 * change after posting.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 通知列表页刷新；各订阅者按自己的约定读取 isRefresh
 */
public class RefreshEvent extends BaseEvent {

    private boolean isRefresh;

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
