/*
 * Event object that only wraps one boolean isUpdate, passed to the constructor and open to change
 * through setUpdate.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 更新频道
 */

public class UpdateMenuEvent extends BaseEvent {

    private boolean isUpdate;

    public UpdateMenuEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
