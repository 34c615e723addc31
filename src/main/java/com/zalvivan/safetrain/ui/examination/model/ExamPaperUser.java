/*
 * A read-only result record for one paper. score and totalScore are floats so fractional points
 * are kept. The start, end and time-used values stay as strings, and only the time limit is
 * numeric.
 */
package com.zalvivan.safetrain.ui.examination.model;

/**
 * 试卷及我的答卷情况
 */
public class ExamPaperUser {
    private String name;
    private float score;// 我的得分
    private float totalScore;// 总分
    private String startDatetime;
    private String endDatetime;
    private int timeLength;// 限时（分钟）
    private String examTimeLength;// 用时
    private String explain;// 考试说明

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public String getExamTimeLength() {
        return examTimeLength;
    }

    public String getExplain() {
        return explain;
    }
}
