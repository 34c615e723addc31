/*
 * An event whose single boolean is fixed in the constructor and read through isRefresh.
 */
package com.zalvivan.safetrain.ui.face.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 人脸采集完成：isRefresh 为 true 时人脸识别已开启
 */
public class FaceRefreshEvent extends BaseEvent {
    private boolean isRefresh;

    public FaceRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
