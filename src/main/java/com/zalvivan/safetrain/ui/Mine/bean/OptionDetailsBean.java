/*
 * Pairs a user name with the free text that user entered for a questionnaire option; both fields
 * are read-only.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

/**
 * 问卷选项的填写详情（谁填了什么）
 */
public class OptionDetailsBean {
    private String userName;
    private String textValue;

    public String getUserName() {
        return userName;
    }

    public String getTextValue() {
        return textValue;
    }
}
