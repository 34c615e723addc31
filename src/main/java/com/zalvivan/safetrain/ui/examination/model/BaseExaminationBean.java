/*
 * Holds one exam record as private fields with a getter and a setter for each, plus a nested
 * ExamUser that holds a user's state, score and qualified value. No method checks, converts or
 * derives anything: each setter stores its argument as given and each getter returns it unchanged.
 * A numeric field that is never set therefore reads as 0, and an object field reads as null.
 */
package com.zalvivan.safetrain.ui.examination.model;

import com.view.text.config.TagConfig;

/**
 * Does not implement Serializable, unlike DepartmentBean, so Java serialization cannot write it as
 * it stands. It has no equals or hashCode either, so two instances compare by identity.
 */
public class BaseExaminationBean {

    private int count;
    /**
     * isQrCode and isFace are ints rather than booleans, and nothing limits them to 0 or 1; any
     * int is stored as given.
     */
    private int isQrCode;
    /**
     * The bean only stores this reference to a TagConfig from an outside library and never reads
     * it.
     */
    private TagConfig tagConfig;
    private int isFace;
    private int markingMethod;
    private String explain;
    /**
     * Stays null until setExamPaperUser is called, so callers must check it before reading its
     * score, state or qualified value.
     */
    private ExamUser examPaperUser;
    /**
     * createTime, editTime, startDatetime and endDatetime are plain Strings that nothing here
     * parses or checks, so their format is whatever the caller supplied.
     */
    private String createTime;
    private String createUserName;
    private String createUserSn;
    private String departmentSn;
    private String editTime;
    private String editUserName;
    private String editUserSn;
    private String endDatetime;
    private String id;
    private int judgementCount;
    /**
     * Judgement, multiple-choice and single-choice questions each have an int count and a float
     * score. The float score field below is separate and is not computed from these six fields.
     */
    private float judgementScore;
    private int multiChoiceCount;
    private float multiChoiceScore;
    private float score;
    private int singleChoiceCount;
    private float singleChoiceScore;
    private String name;
    /**
     * passingGrade is an int while score is a float, so comparing the two widens passingGrade to
     * float; for example, 60 against 59.5f compares as 60.0f > 59.5f.
     */
    private int passingGrade;
    private String postSn;
    private int questionCreateType;
    private int released;
    private String startDatetime;

    private int timeLength;
    private int type;
    private String unitName;
    private String unitSn;
    /**
     * An int here, while DepartmentBean keeps a field of the same name as a String.
     */
    private int userNumber;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsQrCode() {
        return isQrCode;
    }

    public void setIsQrCode(int isQrCode) {
        this.isQrCode = isQrCode;
    }

    public TagConfig getTagConfig() {
        return tagConfig;
    }

    public void setTagConfig(TagConfig tagConfig) {
        this.tagConfig = tagConfig;
    }

    public int getIsFace() {
        return isFace;
    }

    public void setIsFace(int isFace) {
        this.isFace = isFace;
    }

    public int getMarkingMethod() {
        return markingMethod;
    }

    public void setMarkingMethod(int markingMethod) {
        this.markingMethod = markingMethod;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public ExamUser getExamPaperUser() {
        return examPaperUser;
    }

    public void setExamPaperUser(ExamUser examPaperUser) {
        this.examPaperUser = examPaperUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getEditUserName() {
        return editUserName;
    }

    public void setEditUserName(String editUserName) {
        this.editUserName = editUserName;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJudgementCount() {
        return judgementCount;
    }

    public void setJudgementCount(int judgementCount) {
        this.judgementCount = judgementCount;
    }

    public float getJudgementScore() {
        return judgementScore;
    }

    public void setJudgementScore(float judgementScore) {
        this.judgementScore = judgementScore;
    }

    public float getMultiChoiceScore() {
        return multiChoiceScore;
    }

    public void setMultiChoiceScore(float multiChoiceScore) {
        this.multiChoiceScore = multiChoiceScore;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getSingleChoiceScore() {
        return singleChoiceScore;
    }

    public void setSingleChoiceScore(float singleChoiceScore) {
        this.singleChoiceScore = singleChoiceScore;
    }

    /**
     * The multiChoiceCount accessors sit apart from the other count accessors; only their position
     * differs, and they behave like every other pair.
     */
    public int getMultiChoiceCount() {
        return multiChoiceCount;
    }

    public void setMultiChoiceCount(int multiChoiceCount) {
        this.multiChoiceCount = multiChoiceCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPassingGrade() {
        return passingGrade;
    }

    public void setPassingGrade(int passingGrade) {
        this.passingGrade = passingGrade;
    }

    public String getPostSn() {
        return postSn;
    }

    public void setPostSn(String postSn) {
        this.postSn = postSn;
    }

    public int getQuestionCreateType() {
        return questionCreateType;
    }

    public void setQuestionCreateType(int questionCreateType) {
        this.questionCreateType = questionCreateType;
    }

    public int getReleased() {
        return released;
    }

    public void setReleased(int released) {
        this.released = released;
    }

    public int getSingleChoiceCount() {
        return singleChoiceCount;
    }

    public void setSingleChoiceCount(int singleChoiceCount) {
        this.singleChoiceCount = singleChoiceCount;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Static nested class, so it can be created without a BaseExaminationBean instance and
     * attached later through setExamPaperUser.
     */
    public static class ExamUser {

        private String state;
        /**
         * This score is a String, unlike the float score of the enclosing bean, so any arithmetic
         * on it needs the caller to parse it first.
         */
        private String score;
        /**
         * An int with no range check; it is stored and returned exactly as given.
         */
        private int qualified;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getQualified() {
            return qualified;
        }

        public void setQualified(int qualified) {
            this.qualified = qualified;
        }
    }
}
