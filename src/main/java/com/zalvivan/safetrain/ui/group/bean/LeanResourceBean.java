/*
 * Collects per-unit counts of learning resources (articles, courseware, legislation) and of five
 * question types, alongside the unit name, each behind a plain getter and setter.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->资源学习统计
 */
public class LeanResourceBean {
    /**
     * The resource counts and the question counts share no stored total. A caller that needs an
     * overall figure adds the fields it wants itself.
     */
    private int articleCount;
    private int coursewareCount;
    /**
     * The five question-type fields match SubjectTypeBean's in name and type, but the two classes
     * share no parent. Moving values between them means copying field by field.
     */
    private int fillBlankCount;
    private int judgementCount;
    private int legislationCount;
    private int multiChoiceCount;
    private int shortAnswerCount;
    private int singleChoiceCount;
    /**
     * Null until set, while every int count starts at 0.
     */
    private String unitName;

    public int getFillBlankCount() {
        return fillBlankCount;
    }

    public void setFillBlankCount(int fillBlankCount) {
        this.fillBlankCount = fillBlankCount;
    }

    public int getJudgementCount() {
        return judgementCount;
    }

    public void setJudgementCount(int judgementCount) {
        this.judgementCount = judgementCount;
    }

    public int getMultiChoiceCount() {
        return multiChoiceCount;
    }

    public void setMultiChoiceCount(int multiChoiceCount) {
        this.multiChoiceCount = multiChoiceCount;
    }

    public int getShortAnswerCount() {
        return shortAnswerCount;
    }

    public void setShortAnswerCount(int shortAnswerCount) {
        this.shortAnswerCount = shortAnswerCount;
    }

    public int getSingleChoiceCount() {
        return singleChoiceCount;
    }

    public void setSingleChoiceCount(int singleChoiceCount) {
        this.singleChoiceCount = singleChoiceCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getCoursewareCount() {
        return coursewareCount;
    }

    public void setCoursewareCount(int coursewareCount) {
        this.coursewareCount = coursewareCount;
    }

    public int getLegislationCount() {
        return legislationCount;
    }

    public void setLegislationCount(int legislationCount) {
        this.legislationCount = legislationCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
