/*
 * Wraps one boolean, set once at construction and read through isEmpty, for subscribers of this
 * event type.
 */
package com.zalvivan.safetrain.ui.filedisplay.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 下载到的文件为空（长度 0）
 */
public class DownFileEmptyEvent extends BaseEvent {
    private boolean isEmpty;

    public DownFileEmptyEvent(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
