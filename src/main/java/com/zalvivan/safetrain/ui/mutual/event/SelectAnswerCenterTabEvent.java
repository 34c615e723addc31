/*
 * Carries one selected section index as an immutable int, set only in the constructor.
 */
package com.zalvivan.safetrain.ui.mutual.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 版块菜单选中的版块：position 为服务端版块列表中的下标（不含"全部"）
 */
public class SelectAnswerCenterTabEvent extends BaseEvent {

    private int position;

    public SelectAnswerCenterTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
