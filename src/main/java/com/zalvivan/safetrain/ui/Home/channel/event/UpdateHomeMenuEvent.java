/*
 * Event object with a single isUpdate flag fixed by the constructor and replaceable later through
 * setUpdate; it adds no other fields to BaseEvent.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 更新首页频道
 */

public class UpdateHomeMenuEvent extends BaseEvent {

    private boolean isUpdate;

    public UpdateHomeMenuEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
