/*
 * Holds one ranking row: position, user identity and department, score, counts of right and wrong
 * answers, and elapsed time. All fields are read-only.
 */
package com.zalvivan.safetrain.ui.questionanswer.bean;

/**
 * 答题活动排行（我的成绩）
 */
public class QuestionAnsweringRankModel {
    private int rowNum;// 名次
    private String userName;
    private String headSculpture;
    private String departmentName;
    private String number;// 手机号
    private int score;
    private int right;// 答对数
    private int error;// 答错数
    /**
     * A display string passed through as is, unlike the numeric score and counts.
     */
    private String showTime;// 用时

    public int getRowNum() {
        return rowNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getNumber() {
        return number;
    }

    public int getScore() {
        return score;
    }

    public int getRight() {
        return right;
    }

    public int getError() {
        return error;
    }

    public String getShowTime() {
        return showTime;
    }
}
