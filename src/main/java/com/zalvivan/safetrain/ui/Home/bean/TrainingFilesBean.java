/*
 * One visitor record for a project training: visitor name, unit, accompanying person, mobile
 * number, pid, time and objective. All are strings, read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 项目培训-访客档案
 */
public class TrainingFilesBean {

    private String userName;
    private String unitName;
    private String accompanyer;
    private String mobileNumber;
    private String pid;
    private String time;
    private String objective;

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getAccompanyer() {
        return accompanyer;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPid() {
        return pid;
    }

    public String getTime() {
        return time;
    }

    public String getObjective() {
        return objective;
    }
}
