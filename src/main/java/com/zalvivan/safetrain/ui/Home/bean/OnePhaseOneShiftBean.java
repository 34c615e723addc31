/*
 * One training in the 一期一档 list, with id, name, duration, class hours, start and end times and an
 * exam-paper flag. All of these are strings, read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一期一档-培训列表项
 */
public class OnePhaseOneShiftBean {

    private String id;
    private String name;
    private String timeLength;
    private String classHours;
    private String startTime;
    private String endTime;
    /**
     * Kept as text rather than a boolean, so callers compare it against string values.
     */
    private String isExamPaper;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public String getClassHours() {
        return classHours;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsExamPaper() {
        return isExamPaper;
    }
}
