/*
 * One questionnaire entry in a list; only id can be set after creation, and all other fields are
 * read-only.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

/**
 * 问卷列表项
 */
public class QuestionnaireBean {
    private String id;
    private String title;
    /**
     * A String, not an int, so numeric use needs parsing.
     */
    private String questionCount;// 题目数量
    private int state;// 问卷状态，6、8 见列表
    private int submitState;// 1：已提交

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public int getState() {
        return state;
    }

    public int getSubmitState() {
        return submitState;
    }
}
