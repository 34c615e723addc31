/*
 * Holds the summary of one exam together with a list of per-user rows, all as mutable fields with
 * plain accessors. Counts, rates and scores are stored exactly as set, and no value is computed
 * from another.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * @description : 课程考试详情 实体类
 */

public class OnePhaseOneShiftExamDetailBean {

    /**
     * The four counts are independent. Setting allCount to 10 and completeCount to 7 leaves
     * noJoinCount at 0 rather than 3, and qualifiedCount is never checked against allCount.
     */
    private int qualifiedCount;
    private int allCount;
    /**
     * average and passRate are strings, so any arithmetic on them needs parsing by the caller.
     * passRate is not recomputed when qualifiedCount or allCount changes.
     */
    private String average;
    private int completeCount;
    private int noJoinCount;
    private String passRate;
    /**
     * passScore and score are only stored. Nothing compares a score with passScore, so a result
     * such as 58 against a passScore of 60 is not marked as failing here.
     */
    private int passScore;
    private int score;
    /**
     * An int with no unit given in this code, and no range enforced.
     */
    private int time;
    /**
     * Null until set, and returned by reference, so edits to the returned list change this bean.
     */
    private List<UserListBean> userList;

    public int getQualifiedCount() {
        return qualifiedCount;
    }

    public void setQualifiedCount(int qualifiedCount) {
        this.qualifiedCount = qualifiedCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getNoJoinCount() {
        return noJoinCount;
    }

    public void setNoJoinCount(int noJoinCount) {
        this.noJoinCount = noJoinCount;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One participant row, holding identity strings, paired done and should counters, flag-like
     * ints and a signature url, each with plain accessors.
     */
    public static class UserListBean {
        /**
         * Declared before the other fields along with its accessors. Its position has no effect on
         * behaviour.
         */
        private String departmentName;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        /**
         * Each done counter pairs with a should counter below, such as learnArticle with
         * shouldLearnArticle. Both are stored independently, so learnArticle 3 with
         * shouldLearnArticle 5 is held as is, and a done value above its should value is not
         * rejected.
         */
        private int doExamPaper;
        private String headSculpture;
        private String id;
        private int learnArticle;
        private int learnCourseware;
        private int learnLegislation;
        private String mobileNumber;
        private String postName;
        /**
         * qualified, signed and state are ints that read 0 until set. No allowed set of values is
         * enforced, and qualified is not derived from score.
         */
        private int qualified;
        /**
         * A separate field from the outer class's score. Setting one never changes the other.
         */
        private int score;
        private int shouldDoExamPaper;
        private int shouldLearnArticle;
        private int shouldLearnCourseware;
        private int shouldLearnLegislation;
        /**
         * signUrl and signed are stored separately, so setting signed leaves signUrl null unless
         * it is also set.
         */
        private String signUrl;
        private int signed;
        private int state;
        /**
         * trainId, unitSn and userSn are plain strings. Nothing links them to fields of the outer
         * bean.
         */
        private String trainId;
        private String unitSn;
        private String userName;
        private String userSn;

        public int getDoExamPaper() {
            return doExamPaper;
        }

        public void setDoExamPaper(int doExamPaper) {
            this.doExamPaper = doExamPaper;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }

        public void setHeadSculpture(String headSculpture) {
            this.headSculpture = headSculpture;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLearnArticle() {
            return learnArticle;
        }

        public void setLearnArticle(int learnArticle) {
            this.learnArticle = learnArticle;
        }

        public int getLearnCourseware() {
            return learnCourseware;
        }

        public void setLearnCourseware(int learnCourseware) {
            this.learnCourseware = learnCourseware;
        }

        public int getLearnLegislation() {
            return learnLegislation;
        }

        public void setLearnLegislation(int learnLegislation) {
            this.learnLegislation = learnLegislation;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public int getQualified() {
            return qualified;
        }

        public void setQualified(int qualified) {
            this.qualified = qualified;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getShouldDoExamPaper() {
            return shouldDoExamPaper;
        }

        public void setShouldDoExamPaper(int shouldDoExamPaper) {
            this.shouldDoExamPaper = shouldDoExamPaper;
        }

        public int getShouldLearnArticle() {
            return shouldLearnArticle;
        }

        public void setShouldLearnArticle(int shouldLearnArticle) {
            this.shouldLearnArticle = shouldLearnArticle;
        }

        public int getShouldLearnCourseware() {
            return shouldLearnCourseware;
        }

        public void setShouldLearnCourseware(int shouldLearnCourseware) {
            this.shouldLearnCourseware = shouldLearnCourseware;
        }

        public int getShouldLearnLegislation() {
            return shouldLearnLegislation;
        }

        public void setShouldLearnLegislation(int shouldLearnLegislation) {
            this.shouldLearnLegislation = shouldLearnLegislation;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public int getSigned() {
            return signed;
        }

        public void setSigned(int signed) {
            this.signed = signed;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserSn() {
            return userSn;
        }

        public void setUserSn(String userSn) {
            this.userSn = userSn;
        }
    }
}
