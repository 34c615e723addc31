/*
 * Immutable event: the id and name are set once in the constructor and read through the two
 * getters.
 */
package com.zalvivan.safetrain.dualdefense.common.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 选中的隐患分类或判定标准：id 与名称
 */
public class HiddenTypeEvent extends BaseEvent {
    private String id;
    private String name;

    public HiddenTypeEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
