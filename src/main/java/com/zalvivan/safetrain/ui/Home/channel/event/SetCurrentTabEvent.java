/*
 * Event carrying a channel name for the article page to select; the name is set only in the
 * constructor.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 文章页选中名为 name 的栏目
 */

public class SetCurrentTabEvent extends BaseEvent {

    private String name;

    public SetCurrentTabEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
