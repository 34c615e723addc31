/*
 * Holds a creating department's Sn and name in one event object. Both are set by the constructor
 * and can be replaced later through the setters, with no validation or null handling.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class AllViewEvent extends BaseEvent {
    private String createDepartmentSn;
    private String createDepartmentName;

    /**
     * The Sn comes first, then the name; because both are Strings, swapping them still compiles.
     */
    public AllViewEvent(String createDepartmentSn, String createDepartmentName) {
        this.createDepartmentSn = createDepartmentSn;
        this.createDepartmentName = createDepartmentName;
    }

    public String getCreateDepartmentSn() {
        return createDepartmentSn;
    }

    public void setCreateDepartmentSn(String createDepartmentSn) {
        this.createDepartmentSn = createDepartmentSn;
    }

    public String getCreateDepartmentName() {
        return createDepartmentName;
    }

    public void setCreateDepartmentName(String createDepartmentName) {
        this.createDepartmentName = createDepartmentName;
    }
}
