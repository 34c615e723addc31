/*
 * Holds one question's answer for submission; callers fill it through setters, and only value can
 * be read back.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

/**
 * 提交问卷时一道题的答案，以 JSON 发送
 */
public class QnAnswerBean {
    private String questionnaireId;
    private String questionId;
    /**
     * A String even though it holds an option's position, so "2" names the second option.
     */
    private String value;// 所选选项的序号（从 1 开始）
    /**
     * Carries typed text for options that accept free input.
     */
    private String textValue;
    private String unitSn;
    private String userSn;

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
