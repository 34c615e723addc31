/*
 * Carries a DepartmentBean node together with the name and Sn of its parent in one event object.
 * The fields are public, so direct writes and the setters change the same state.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.examination.model.DepartmentBean;

public class AddViewEvent extends BaseEvent {
    public DepartmentBean node;
    public String parentName;
    public String parentSn;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public AddViewEvent(DepartmentBean node, String parentName, String parentSn) {
        this.node = node;
        this.parentName = parentName;
        this.parentSn = parentSn;
    }

    public DepartmentBean getNode() {
        return node;
    }

    public void setNode(DepartmentBean node) {
        this.node = node;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentSn() {
        return parentSn;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }
}
