/*
 * Read-only training detail record. typeCode and state are raw integers whose meanings are listed
 * in the class comment. classHours, startTime and endTime stay as text, so any arithmetic or date
 * handling is left to the caller.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->培训详情
 * typeCode: 1 常规, 2 岗前, 3 在岗, 4 转岗. state: 0 to 8, see TrainDetailsActivity.
 */
public class TrainDetailsBean {

    private String unitName;
    private String name;
    private int typeCode;
    private int state;
    private String classHours;
    private int userCount;
    /**
     * Counted separately from userCount, so a screen can show qualified against total, for example
     * 18 of 20.
     */
    private int qualifiedCount;
    private String startTime;
    private String endTime;

    public String getUnitName() {
        return unitName;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getState() {
        return state;
    }

    public String getClassHours() {
        return classHours;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getQualifiedCount() {
        return qualifiedCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
