/*
 * Event object holding one mutable isUpdate flag, given in the constructor and changeable through
 * setUpdate; it adds no other state to BaseEvent.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 切换单位时更新频道
 */

public class SwitchUnitUpdateMenuEvent extends BaseEvent {

    private boolean isUpdate;

    public SwitchUnitUpdateMenuEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
