/*
 * Event carrying a tab type and an optional channel name. The one-argument constructor leaves name
 * null, so receivers must handle a missing name.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 切换首页底部 tab：type 1 文章，其他为视频；name 为文章页要选中的栏目名（可为空）
 */

public class UpdateTabEvent extends BaseEvent {

    private int type;
    private String name;

    public UpdateTabEvent(int type) {
        this.type = type;
    }

    public UpdateTabEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
