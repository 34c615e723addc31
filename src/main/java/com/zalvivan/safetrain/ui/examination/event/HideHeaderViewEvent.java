/*
 * Carries one boolean, isHeaderHide, which is set by the constructor and can be read or written
 * both directly and through the accessors, since they share that field.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class HideHeaderViewEvent extends BaseEvent {

    public boolean isHeaderHide;

    public HideHeaderViewEvent(boolean isHeaderHide) {

        this.isHeaderHide = isHeaderHide;

    }

    public boolean isHeaderHide() {
        return isHeaderHide;
    }

    public void setHeaderHide(boolean headerHide) {
        isHeaderHide = headerHide;
    }
}
