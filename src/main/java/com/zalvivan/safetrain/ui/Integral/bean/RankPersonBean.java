/*
 * Read-only data holder for one ranking row, with getters only for rowNum, headSculpture,
 * userName, departmentName and score, all filled from parsed data.
 */
package com.zalvivan.safetrain.ui.Integral.bean;

/**
 * 积分排行的一行，个人排行与部门排行共用。
 */
public class RankPersonBean {

    private int rowNum;
    private String headSculpture;
    private String userName;
    private String departmentName;
    private int score;

    public int getRowNum() {
        return rowNum;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getScore() {
        return score;
    }
}
