/*
 * Event that carries a single isUpdate flag, set in the constructor and changeable later through
 * setUpdate.
 */
package com.zalvivan.safetrain.ui.selftest.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class SubmitEvent extends BaseEvent {

    private boolean isUpdate;

    public SubmitEvent(boolean isUpdate) {
        super();
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
