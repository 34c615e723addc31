/*
 * One work-history entry: the earlier unit, the position held there and the start and end times,
 * all kept as text and read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一人一档-工作经历
 */
public class OneManOneCardWorkBean {

    private String originalUnit;
    private String position;
    private String startTime;
    private String endTime;

    public String getOriginalUnit() {
        return originalUnit;
    }

    public String getPosition() {
        return position;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
