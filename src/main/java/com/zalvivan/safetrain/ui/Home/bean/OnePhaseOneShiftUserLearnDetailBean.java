/*
 * One learning session of a person: start and end times plus its length as text; parse timeLength
 * before turning seconds into minutes or hours.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一期一档-个人学习记录. timeLength is in seconds.
 */
public class OnePhaseOneShiftUserLearnDetailBean {

    private String startTime;
    private String endTime;
    private String timeLength;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimeLength() {
        return timeLength;
    }
}
