/*
 * Holds one person's record as plain mutable fields, with a getter and setter for each field and
 * no other behaviour. Nothing is computed, checked or shared between members. Int fields start at
 * 0 and String fields at null until they are set, so a caller cannot tell an unset counter from a
 * real zero. Paired fields such as learnArticle and shouldLearnArticle are stored independently,
 * and no code here keeps one within the other's range.
 */
package com.zalvivan.safetrain.ui.Home.bean;

public class OnePhaseOneShiftPersonBean {
    private String departmentName;
    /**
     * No bound ties this count to shouldDoExamPaper, so a value above it is stored as given; any
     * comparison between the two is left to whoever reads the bean.
     */
    private int doExamPaper;
    private String id;
    private int learnArticle;
    private int learnCourseware;
    private int learnLegislation;
    /**
     * An int code whose values are not defined in this class; 0 is both the default and a possible
     * stored value.
     */
    private int state;

    private String mobileNumber;
    private String postName;
    /**
     * Like state, an int code with no values fixed here, so an unset record reads as 0.
     */
    private int qualified;
    /**
     * Being an int, the score cannot hold a fraction, and an unset score reads as 0, the same as a
     * real zero.
     */
    private int score; // 分数
    private int shouldDoExamPaper;
    private int shouldLearnArticle;
    private int shouldLearnCourseware;
    private int shouldLearnLegislation;
    private String userName;

    /**
     * Stored as an int flag, so it reads 0 until set.
     */
    private int isCertificate;
    /**
     * Unlike the other status fields this is a String, so it is null rather than 0 when absent,
     * and comparisons need equals.
     */
    private String online;

    /**
     * signed and signUrl are set independently, so signed can be nonzero while signUrl is still
     * null.
     */
    private int signed;
    private String signUrl;

    /**
     * These identifier strings get no format check, and comparing them needs equals rather than
     * ==.
     */
    private String trainId;
    private String unitSn;
    private String userSn;
    private String headSculpture;

    public int getIsCertificate() {
        return isCertificate;
    }
    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDoExamPaper() {
        return doExamPaper;
    }

    public void setDoExamPaper(int doExamPaper) {
        this.doExamPaper = doExamPaper;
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

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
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

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }
}
