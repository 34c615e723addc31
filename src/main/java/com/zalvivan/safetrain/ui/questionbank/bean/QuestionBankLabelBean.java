/*
 * Holds a question-bank label and its question count, read-only.
 */
package com.zalvivan.safetrain.ui.questionbank.bean;

/**
 * 题库标签及题目数量
 */
public class QuestionBankLabelBean {
    private String label;
    private int count;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
