/*
 * Holds one question the user answered, plus that answer as a nested object; every field is
 * read-only, with getters only.
 */
package com.zalvivan.safetrain.ui.mutual.model;

/**
 * 我的回答列表项：所答的问题及我的回答 qaAnswer
 */
public class MeAnswerBean {
    private String id;// 问题编号
    private String name;// 题目
    private String content;// 回答内容
    /**
     * Kept as the raw string; nothing here parses it into a date.
     */
    private String endTime;
    private int score;
    private int myAnswerIsAdopt;// 1-被采纳,2-被删除
    private AnswerListBean qaAnswer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getScore() {
        return score;
    }

    public int getMyAnswerIsAdopt() {
        return myAnswerIsAdopt;
    }

    public AnswerListBean getQaAnswer() {
        return qaAnswer;
    }
}
