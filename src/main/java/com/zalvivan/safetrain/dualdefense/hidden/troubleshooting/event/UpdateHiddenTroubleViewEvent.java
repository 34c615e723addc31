/*
 * Carries one hazard record and a boolean flag as a BaseEvent. The constructor sets both, and
 * setters can change them after the event is created and before its handler reads them.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.event;

import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model.DynamicCheckModel;
import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 更新隐患信息
 */

public class UpdateHiddenTroubleViewEvent extends BaseEvent {
    private DynamicCheckModel dynamicCheckModel;
    private boolean isUpdateHidden;

    /**
     * Both values are stored as given; the record is not copied, so the receiver sees the same
     * object the sender holds.
     */
    public UpdateHiddenTroubleViewEvent(DynamicCheckModel dynamicCheckModel, boolean isUpdateHidden) {
        this.dynamicCheckModel = dynamicCheckModel;
        this.isUpdateHidden = isUpdateHidden;
    }

    public boolean isUpdateHidden() {
        return isUpdateHidden;
    }

    public void setUpdateHidden(boolean updateHidden) {
        isUpdateHidden = updateHidden;
    }

    public DynamicCheckModel getDynamicCheckModel() {
        return dynamicCheckModel;
    }

    public void setDynamicCheckModel(DynamicCheckModel dynamicCheckModel) {
        this.dynamicCheckModel = dynamicCheckModel;
    }
}
