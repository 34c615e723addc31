/*
 * Event holding a single flag that says whether the course was completed; the constructor sets it,
 * and it can be read or overwritten later.
 */
package com.zalvivan.safetrain.ui.course.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 是否完成课程事件
 */
public class TrainCourseCompleteEvent extends BaseEvent{
    private boolean mIsComplete;

    public TrainCourseCompleteEvent(boolean isComplete) {
        this.mIsComplete = isComplete;
    }

    public boolean ismIsComplete() {
        return mIsComplete;
    }

    public void setmIsComplete(boolean mIsComplete) {
        this.mIsComplete = mIsComplete;
    }
}
