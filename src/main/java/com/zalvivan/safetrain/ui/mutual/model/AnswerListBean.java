/*
 * Holds one answer as a plain bean: its counts, author, department and unit fields, timestamps,
 * attached photos, and two display fields, isFold and maxLines, that it only stores. Every
 * accessor reads or writes its field directly, with no checks.
 */
package com.zalvivan.safetrain.ui.mutual.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;

import java.util.List;

public class AnswerListBean {

    /**
     * Int fields default to 0 and String fields to null when no value is set.
     */
    private int agreeCount;
    private int agreeOrOppose;
    private String content;
    private String createTime;
    private String createUserSn;
    private String departmentName;
    private String editTime;
    private String editUserSn;
    private String id;
    private int isAdopt;
    private int opposeCount;
    private String questionId;
    private int state;
    private String unitSn;
    private String userName;
    private String userSn;
    /**
     * The getter returns this same list object, so changes made through it show in the bean. It is
     * null until it is set.
     */
    private List<UploadPhoto> qafList;
    /**
     * The getter is named isFold and the setter setFold, so this flag does not follow the get/set
     * naming of the other fields.
     */
    private boolean isFold;
    /**
     * Stays 0 until it is set.
     */
    private int maxLines;

    private int myIsAnswer;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMyIsAnswer() {
        return myIsAnswer;
    }

    public void setMyIsAnswer(int myIsAnswer) {
        this.myIsAnswer = myIsAnswer;
    }

    public int getAgreeOrOppose() {
        return agreeOrOppose;
    }

    public void setAgreeOrOppose(int agreeOrOppose) {
        this.agreeOrOppose = agreeOrOppose;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAdopt() {
        return isAdopt;
    }

    public void setIsAdopt(int isAdopt) {
        this.isAdopt = isAdopt;
    }

    public int getOpposeCount() {
        return opposeCount;
    }

    public void setOpposeCount(int opposeCount) {
        this.opposeCount = opposeCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public List<UploadPhoto> getQafList() {
        return qafList;
    }

    public void setQafList(List<UploadPhoto> qafList) {
        this.qafList = qafList;
    }
}
