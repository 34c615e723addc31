/*
 * Value object for an event that carries a department's serial number and name in public fields;
 * the constructor fills them, and the getters and setters read and replace them.
 */
package com.zalvivan.safetrain.ui.group.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class ChooseCausesEvent extends BaseEvent {
    public String mDepartmentSn;
    public String mDepartmentName;

    /**
     * Takes the serial number first and the name second, so swapped arguments would store each
     * value in the other field.
     */
    public ChooseCausesEvent( String departmentSn,String departmentName ) {
        super();
        mDepartmentSn = departmentSn;
        mDepartmentName = departmentName;
    }

    public String getDepartmentSn() {
        return mDepartmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        mDepartmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
    }
    
    
}
