/*
 * Holds one answering activity's description, cover image url, time window and two int flags, all
 * read-only.
 */
package com.zalvivan.safetrain.ui.questionanswer.bean;

/**
 * 答题活动
 */
public class QuestionAnsweringModel {
    private String id;
    private String name;
    private String content;
    private String activityUrl;// 封面
    /**
     * Start and end times stay raw strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private int questionMethod;// 出题方式
    /**
     * An int flag rather than a boolean; its allowed values are not defined in this class.
     */
    private int canAnswer;// 能否答题

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionMethod() {
        return questionMethod;
    }

    public int getCanAnswer() {
        return canAnswer;
    }
}
