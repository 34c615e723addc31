/*
 * Holds a score total limit together with a list of per-user integration records. The nested
 * IntegrationUsersBean carries one record's id, its day, month, quarter and year strings, an int
 * score, and its unitSn and userSn. Every member is a plain getter or setter, so no value is
 * validated, copied or defaulted beyond Java's zero and null.
 */
package com.zalvivan.safetrain.ui.Integral.bean;

import java.util.List;

public class MonthDetailBean {

    /**
     * Reads 0 when never set; nothing here compares it with any user's score.
     */
    private int scoreTotalLimit;
    /**
     * Null until setIntegrationUsers runs; the setter keeps the caller's list reference rather
     * than a copy.
     */
    private List<IntegrationUsersBean> integrationUsers;

    public int getScoreTotalLimit() {
        return scoreTotalLimit;
    }

    public void setScoreTotalLimit(int scoreTotalLimit) {
        this.scoreTotalLimit = scoreTotalLimit;
    }

    public List<IntegrationUsersBean> getIntegrationUsers() {
        return integrationUsers;
    }

    public void setIntegrationUsers(List<IntegrationUsersBean> integrationUsers) {
        this.integrationUsers = integrationUsers;
    }

    public static class IntegrationUsersBean {

        private String id;
        /**
         * The period fields stay strings exactly as set; no date parsing or format check happens
         * here.
         */
        private String intDay;
        private String intMonth;
        private String intQuarterly;
        private String intYear;
        /**
         * Primitive int, so an unset score reads as 0 rather than null.
         */
        private int score;
        private String unitSn;
        private String userSn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntDay() {
            return intDay;
        }

        public void setIntDay(String intDay) {
            this.intDay = intDay;
        }

        public String getIntMonth() {
            return intMonth;
        }

        public void setIntMonth(String intMonth) {
            this.intMonth = intMonth;
        }

        public String getIntQuarterly() {
            return intQuarterly;
        }

        public void setIntQuarterly(String intQuarterly) {
            this.intQuarterly = intQuarterly;
        }

        public String getIntYear() {
            return intYear;
        }

        public void setIntYear(String intYear) {
            this.intYear = intYear;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getUserSn() {
            return userSn;
        }

        public void setUserSn(String userSn) {
            this.userSn = userSn;
        }
    }
}
