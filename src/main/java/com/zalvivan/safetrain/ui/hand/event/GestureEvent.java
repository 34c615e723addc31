/*
 * Event holding one boolean flag, set in the constructor and readable or replaceable through its
 * accessors.
 */
package com.zalvivan.safetrain.ui.hand.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class GestureEvent extends BaseEvent {
    private boolean isGesture;

    public GestureEvent(boolean isGesture) {
        this.isGesture = isGesture;
    }

    public boolean isGesture() {
        return isGesture;
    }

    public void setGesture(boolean gesture) {
        isGesture = gesture;
    }
}
