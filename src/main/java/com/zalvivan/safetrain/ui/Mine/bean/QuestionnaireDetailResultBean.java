/*
 * Has the same question and option shape as the answering model, but is read-only and carries
 * tallies: for each option, the number of people in total, how many picked it, and whether the
 * current user did.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

import java.util.List;

/**
 * 问卷结果（各选项的选择人数）
 */
public class QuestionnaireDetailResultBean {
    private String introduction;
    private List<QuestionListBean> questionList;

    public String getIntroduction() {
        return introduction;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class QuestionListBean {
        private String subject;
        private int type;// 1 单选，其他为多选
        private String url;
        private List<OptionListBean> optionList;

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
            private String questionId;
            private String option;
            private int type;// 1 可填写文字
            private String url;
            /**
             * Both counts are ints, so a ratio computed as selectedCount / allCount truncates
             * unless cast first: 3 / 12 gives 0, while 3 * 100 / 12 gives 25. An allCount of 0
             * makes either integer division throw.
             */
            private int allCount;// 总人数
            private int selectedCount;// 选择该项的人数
            private boolean isSelect;// 我是否选择了该项
            /**
             * Read-only here, unlike the option in the answering model.
             */
            private String textValue;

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

            public int getAllCount() {
                return allCount;
            }

            public int getSelectedCount() {
                return selectedCount;
            }

            /**
             * The getter is named isIsSelect for a field named isSelect.
             */
            public boolean isIsSelect() {
                return isSelect;
            }

            public String getTextValue() {
                return textValue;
            }
        }
    }
}
