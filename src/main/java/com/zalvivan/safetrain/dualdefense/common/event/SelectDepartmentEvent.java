/*
 * Carries a department's unit name and unit serial number as a BaseEvent; the constructor sets
 * both, the setters can replace them later, and neither path checks for null or empty values.
 */
package com.zalvivan.safetrain.dualdefense.common.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class SelectDepartmentEvent extends BaseEvent {
    private String unitName;
    private String unitSn;

    public SelectDepartmentEvent(String unitName, String unitSn) {
        this.unitName = unitName;
        this.unitSn = unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }
}
