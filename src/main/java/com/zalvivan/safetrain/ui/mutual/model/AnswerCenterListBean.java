/*
 * Holds one question row for a list, with read-only fields: there are no setters or constructor
 * arguments, so values can only come in reflectively.
 */
package com.zalvivan.safetrain.ui.mutual.model;

import java.util.List;

/**
 * 问答中心的问题列表项
 */
public class AnswerCenterListBean {
    private String id;
    private String name;// 题目
    private String createTime;
    private int type;// 类型为2时显示标签
    private int answerCount;// 回答人数
    private int score;// 悬赏积分
    private String sectionName;// 板块名称
    /**
     * Reuses QuestionDetailsBean's QfListBean, so these images are the same url-only entries that
     * question details carry.
     */
    private List<QuestionDetailsBean.QfListBean> qfList;// 问题图片

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getScore() {
        return score;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<QuestionDetailsBean.QfListBean> getQfList() {
        return qfList;
    }
}
