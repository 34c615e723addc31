/*
 * Event carrying one paper id string, set once in the constructor and read through getId.
 */
package com.zalvivan.safetrain.ui.laws.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 扫码考试：把二维码里的试卷 id 带给在线考试页
 */
public class CodeExamEvent extends BaseEvent {
    private String id;

    public CodeExamEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
