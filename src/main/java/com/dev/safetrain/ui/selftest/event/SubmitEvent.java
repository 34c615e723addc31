/*
 * Carries one flag telling receivers whether the submission is an update.
 */
package com.dev.safetrain.ui.selftest.event;

import com.dev.safetrain.event.BaseEvent;

public class SubmitEvent extends BaseEvent {

    private boolean isUpdate;

    public SubmitEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
