/*
 * Serves two roles: a full wrong-answer question with content, type, right choice, analysis and
 * options, or one piece of a fill-in question that has been split apart, where only text, isBlank
 * and yesAnswer are used. Only those three have setters; the question fields stay read-only.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

import java.util.List;

/**
 * 错题本的一道题；填空题拆成的单个字符也用本类（text、blank、yesAnswer）
 */
public class WrongBookBean {
    /**
     * A long, unlike the String ids in the other models.
     */
    private long id;
    private String content;
    private int type;// 1 判断 2 单选 3 多选 4 填空
    private String rightChoice;
    private String analysis;
    private List<QuestionOptionsBean> questionOptions;
    private String text;
    private boolean isBlank;// 是否为填空位置
    /**
     * For a blank piece, the expected answer for that position; it stays null on other pieces
     * unless set.
     */
    private String yesAnswer;

    public long getId() {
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
