/*
 * Holds a questionnaire for answering: an introduction and a list of questions, each with its own
 * options. Only an option's textValue can be changed, so it is the one place on these objects
 * where typed input can be kept.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

import java.util.List;

/**
 * 问卷详情（作答用）
 */
public class QuestionnaireDetailBean {
    private String introduction;
    /**
     * May be null if never set; no empty list is created here.
     */
    private List<QuestionListBean> questionList;

    public String getIntroduction() {
        return introduction;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class QuestionListBean {
        private String questionnaireId;
        private String subject;// 题干
        /**
         * An unset type of 0 therefore counts as multiple choice.
         */
        private int type;// 1 单选，其他为多选
        private String url;// 题目图片
        private List<OptionListBean> optionList;

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public String getSubject() {
            return subject;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public static class OptionListBean {
            /**
             * The question id sits on each option, not on the question.
             */
            private String questionId;
            private String option;
            private int type;// 1 可填写文字
            private String url;
            private String textValue;// 填写的文字

            public String getQuestionId() {
                return questionId;
            }

            public String getOption() {
                return option;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTextValue() {
                return textValue;
            }

            /**
             * The only setter in this file; it overwrites the held text, and passing null clears
             * it.
             */
            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }
        }
    }
}
