/*
 * One exam question plus the user's answer state. The same class also serves as one cell of a
 * split fill-in stem, with text, isBlank and yesAnswer describing that cell. hasAnswered and
 * answerRight are 0/1 ints rather than booleans. The nested QuestionBean and QuestionOptionsBean
 * have getters only, so they are never changed through this class.
 */
package com.zalvivan.safetrain.ui.examination.model;

import java.util.List;

/**
 * 考试中的一道题及我的作答；填空题拆成的单个字符也用本类（text、isBlank、yesAnswer）
 */
public class BaseExamBean {
    private String questionId;
    private QuestionBean question;
    private String answer;// 我的答案，多选以 & 分隔
    private int hasAnswered;// 1 已答 0 未答
    private int answerRight;// 1 答对 0 答错
    private String text;
    private boolean isBlank;// 是否为填空位置
    private String yesAnswer;
    private boolean isBlankUpdate;// 填空答案是否改过、尚未提交

    public String getQuestionId() {
        return questionId;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * A multi-select answer is a single string; for example, options A and C are stored as "A&C".
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getHasAnswered() {
        return hasAnswered;
    }

    public void setHasAnswered(int hasAnswered) {
        this.hasAnswered = hasAnswered;
    }

    public int getAnswerRight() {
        return answerRight;
    }

    public void setAnswerRight(int answerRight) {
        this.answerRight = answerRight;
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

    public boolean isBlankUpdate() {
        return isBlankUpdate;
    }

    /**
     * Marks an edited fill-in answer that has not been submitted yet; nothing in this class clears
     * it.
     */
    public void setBlankUpdate(boolean isBlankUpdate) {
        this.isBlankUpdate = isBlankUpdate;
    }

    /**
     * The question content. type picks among the five kinds listed beside the field, and
     * rightChoice and analysis are only ever read here.
     */
    public static class QuestionBean {
        private String content;
        private int type;// 1 单选 2 多选 3 判断 4 填空 5 简答
        private String rightChoice;
        private String analysis;
        private List<QuestionOptionsBean> questionOptions;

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

        /**
         * One option of a choice question: its option name and its text.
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
}
