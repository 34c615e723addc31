/*
 * Holds one response of the challenge question list: a best count, which the answering screen
 * copies into its own record, and a batch of questions, which it appends to its pager.
 */
package com.zalvivan.safetrain.ui.challenge.model;

import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.List;

public class ChallengeQuestionModel {
    private int highestCount;
    private List<BasePracticeBean> questions;

    public int getHighestCount() {
        return highestCount;
    }

    public void setHighestCount(int highestCount) {
        this.highestCount = highestCount;
    }

    public List<BasePracticeBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<BasePracticeBean> questions) {
        this.questions = questions;
    }
}
