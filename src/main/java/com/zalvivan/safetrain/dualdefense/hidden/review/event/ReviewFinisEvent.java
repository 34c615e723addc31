/*
 * Event carrying one boolean, fixed in the constructor; receivers read it with isFinish().
 */
package com.zalvivan.safetrain.dualdefense.hidden.review.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 复查意见提交后关闭复查审核页
 */
public class ReviewFinisEvent extends BaseEvent {
    private boolean isFinish;

    public ReviewFinisEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
