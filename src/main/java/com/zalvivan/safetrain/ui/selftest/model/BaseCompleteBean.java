/*
 * Collects a finished practice session for submission: ids of correct and wrong questions, start
 * and end times, duration and practice type. It has setters only, so it is built by callers and
 * read by serialization.
 */
package com.zalvivan.safetrain.ui.selftest.model;

import java.util.List;

/**
 * 提交练习结果：答对、答错的题目编号及用时
 */
public class BaseCompleteBean {
    private List<String> correctIds;
    private List<String> errorIds;
    private long startTime;// 毫秒
    private long endTime;// 毫秒
    /**
     * Set on its own and not derived from the two timestamps: callers convert, e.g. end minus
     * start of 90000 ms gives 90.
     */
    private long timeLength;// 秒
    private String type;// 专项练习类型

    public void setCorrectIds(List<String> correctIds) {
        this.correctIds = correctIds;
    }

    public void setErrorIds(List<String> errorIds) {
        this.errorIds = errorIds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public void setType(String type) {
        this.type = type;
    }
}
