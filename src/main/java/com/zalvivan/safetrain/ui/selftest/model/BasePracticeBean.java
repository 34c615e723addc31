/*
 * Holds one practice question as served (id, stem, type, answer key, explanation, options)
 * together with local answering state. The same class also serves as a single character of a
 * fill-in question, using text, isBlank and yesAnswer. Only the local state and character fields
 * have setters; the served fields are read-only.
 */
package com.zalvivan.safetrain.ui.selftest.model;

import java.util.List;

/**
 * 练习题；作答状态（single、multiples、selectAnswer、isAnswer、isCorrect）由本地记录。
 * 填空题拆成的单个字符也用本类（text、isBlank、yesAnswer）
 */
public class BasePracticeBean {
    private String id;
    private String content;// 题干
    private int type;// 1 判断 2 单选 3 多选 4 填空
    private String rightChoice;// 正确答案，多个以 & 分隔
    private String analysis;// 解析
    private List<QuestionOptionsBean> questionOptions;
    /**
     * Holds one option choice; multiples holds the set for type 3, and selectAnswer the typed text
     * for type 4.
     */
    private String single;// 单选/判断所选
    private List<String> multiples;// 多选所选
    private String selectAnswer;// 填空所填
    private boolean isAnswer;// 是否已作答
    private boolean isCorrect;// 是否答对
    /**
     * Used by character entries: the character shown, or the blank's content.
     */
    private String text;
    private boolean isBlank;// 是否为填空位置
    /**
     * The expected answer for a blank character; it is separate from rightChoice, which belongs to
     * whole questions.
     */
    private String yesAnswer;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getRightChoice() {
        return rightChoice;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<QuestionOptionsBean> getQuestionOptions() {
        return questionOptions;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public List<String> getMultiples() {
        return multiples;
    }

    public void setMultiples(List<String> multiples) {
        this.multiples = multiples;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    /**
     * Sets the answered flag; it stores no answer value.
     */
    public void setAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    /**
     * Sets the local correctness flag; nothing here compares the choice with rightChoice.
     */
    public void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public String getYesAnswer() {
        return yesAnswer;
    }

    public void setYesAnswer(String yesAnswer) {
        this.yesAnswer = yesAnswer;
    }

    /**
     * One option: optionName is its label and content is the option text.
     */
    public static class QuestionOptionsBean {
        private String optionName;
        private String content;

        public String getOptionName() {
            return optionName;
        }

        public String getContent() {
            return content;
        }
    }
}
