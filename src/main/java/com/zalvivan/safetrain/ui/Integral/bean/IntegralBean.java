/*
 * Data holder for the points page: totals for four periods, a daily cap, two rule lists and
 * today's records per points type. IntegrationRuleNew and IntegrationUserRecordsBean both carry
 * type, score and limitScore. Everything is read through getters, and only the record title and
 * description can be set after parsing.
 */
package com.zalvivan.safetrain.ui.Integral.bean;

import java.util.List;

/**
 * 我的积分：各时段总分、积分规则与今日积分记录
 */
public class IntegralBean {

    private int dateTotalScore;
    private int monthTotalScore;
    private int quarterlyTotalScore;
    private int yearTotalScore;
    /**
     * A single daily cap, kept apart from the limitScore fields of the nested types.
     */
    private int dayScoreLimit;
    private List<IntegrationRuleNew> integrationRuleNewList;
    /**
     * Holds IntegrationRule key/value pairs, while integrationRuleNewList holds named entries with
     * their own score and limit.
     */
    private List<IntegrationRule> integrationRuleList;
    private List<IntegrationUserRecordsBean> integrationUserRecords;

    public int getDateTotalScore() {
        return dateTotalScore;
    }

    public int getMonthTotalScore() {
        return monthTotalScore;
    }

    public int getQuarterlyTotalScore() {
        return quarterlyTotalScore;
    }

    public int getYearTotalScore() {
        return yearTotalScore;
    }

    public int getDayScoreLimit() {
        return dayScoreLimit;
    }

    public List<IntegrationRuleNew> getIntegrationRuleNewList() {
        return integrationRuleNewList;
    }

    public List<IntegrationRule> getIntegrationRuleList() {
        return integrationRuleList;
    }

    public List<IntegrationUserRecordsBean> getIntegrationUserRecords() {
        return integrationUserRecords;
    }

    /**
     * One menu entry of the new rule list. score is -1 when nothing was earned yet.
     */
    public static class IntegrationRuleNew {

        private int type;
        private String name;
        private String comment;
        private int score;
        private int limitScore;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public int getScore() {
            return score;
        }

        public int getLimitScore() {
            return limitScore;
        }
    }

    /**
     * Today's record for one points type. title and describe are not sent by the server;
     * IntegralActivity fills them from the rule list.
     */
    public static class IntegrationUserRecordsBean {

        /**
         * title and describe are the only fields with setters, so they are the only values changed
         * after parsing.
         */
        private int type;
        private int score;
        private int limitScore;
        private String title;
        private String describe;

        public int getType() {
            return type;
        }

        public int getScore() {
            return score;
        }

        public int getLimitScore() {
            return limitScore;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
