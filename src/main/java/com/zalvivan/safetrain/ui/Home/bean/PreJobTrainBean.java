/*
 * One training in the 岗前, 在岗, 转岗 or 常规 lists. Id, name, times, duration and class hours are text.
 * Type, online flag, learning state, exam result and certificate flag are ints. All are read
 * through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 培训列表项（岗前/在岗/转岗/常规）. typeCode 1 to 4; online 1 means online.
 * qualified: 1 合格, 2 待补考, 3 阅卷中, other 不合格; downState is the learning state.
 */
public class PreJobTrainBean {

    private String id;
    private String name;
    private int typeCode;
    private int online;
    private String timeLength;
    private String classHours;
    private String startTime;
    private String endTime;
    private int downState;
    /**
     * A primitive int defaults to 0, so an unset qualified value falls in the "other" case and
     * reads as 不合格.
     */
    private int qualified;
    private int isCertificate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getOnline() {
        return online;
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

    public int getDownState() {
        return downState;
    }

    public int getQualified() {
        return qualified;
    }

    public int getIsCertificate() {
        return isCertificate;
    }
}
