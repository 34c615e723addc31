/*
 * Event object carrying a start-time value and an add flag; both are set in the constructor and
 * can be read or replaced later through the getters and setters.
 */
package com.zalvivan.safetrain.ui.filedisplay.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class AddPointsEvent extends BaseEvent {
    private long starTime;
    private boolean isAdd;


    public AddPointsEvent(long starTime, boolean isAdd) {
        this.starTime = starTime;
        this.isAdd = isAdd;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
