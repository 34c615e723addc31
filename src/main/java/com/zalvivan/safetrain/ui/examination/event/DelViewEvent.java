/*
 * Wraps one DepartmentBean node in an event; the field is public, so it can be read or replaced
 * directly or through the accessors.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.examination.model.DepartmentBean;

public class DelViewEvent extends BaseEvent {
    public DepartmentBean node;

    public DelViewEvent(DepartmentBean node) {
        this.node = node;
    }

    public DepartmentBean getNode() {
        return node;
    }

    public void setNode(DepartmentBean node) {
        this.node = node;
    }
}
