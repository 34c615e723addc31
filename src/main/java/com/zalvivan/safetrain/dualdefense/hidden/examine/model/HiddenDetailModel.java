/*
 * Holds one record's details as plain mutable fields, with a getter and setter for each, and no
 * validation, conversion or computation, so every getter returns exactly the value or reference
 * its setter last stored. With only the default constructor, a fresh instance has null in every
 * String field and in files, and 0 in both int fields. Its field names and types match
 * HiddenExamineDetailModel.DoubleHiddenTroubleBean one for one. HiddenExamineModel carries the
 * same set minus standardId and standardName.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class HiddenDetailModel {

    private String checkSource;//检查形式
    /**
     * Kept as a raw int with no meaning assigned to particular values here; an unset field reads
     * as 0, which cannot be told apart from an explicit 0.
     */
    private int consequence;
    /**
     * Times are held as text exactly as supplied, with no parsing or format check, so ordering or
     * comparing them is left to the caller.
     */
    private String createTime;//创建时间
    private String createUserSn;
    /**
     * Like consequence, this reads 0 both when never set and when set to 0.
     */
    private int dataSources;
    private String editTime;//编辑时间
    private String editUserSn;
    private String examineUser;//审核人
    private String hiddenTroubleDescribe;//隐患描述
    private String hiddenTroubleGrade;//隐患等级
    private String hiddenTroubleLocationName;//隐患址位置
    private String hiddenTroubleNumber;//隐患编号
    /**
     * Separate from id and hiddenTroubleNumber; the class never keeps these three in step, so each
     * must be set on its own.
     */
    private String hiddenTroubleSn;
    /**
     * Stored apart from hiddenTroubleTypeName, and changing one leaves the other as it was, so a
     * caller updating the type has to set both.
     */
    private String hiddenTroubleTypeId;
    private String hiddenTroubleTypeName;//隐患类型
    private String id;
    private String remarks;//备注
    private String situationDescription;//问题描述
    /**
     * Independent of standardName and never checked against it, the same way the type id and type
     * name are paired.
     */
    private String standardId;
    private String standardName;//执行标准
    private String unitSn;
    /**
     * Null until setFiles is called, so code that iterates it must allow for a missing list.
     */
    private List<FileModel> files;

    public String getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(String checkSource) {
        this.checkSource = checkSource;
    }

    public int getConsequence() {
        return consequence;
    }

    public void setConsequence(int consequence) {
        this.consequence = consequence;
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

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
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

    public String getExamineUser() {
        return examineUser;
    }

    public void setExamineUser(String examineUser) {
        this.examineUser = examineUser;
    }

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getHiddenTroubleTypeName() {
        return hiddenTroubleTypeName;
    }

    public void setHiddenTroubleTypeName(String hiddenTroubleTypeName) {
        this.hiddenTroubleTypeName = hiddenTroubleTypeName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSituationDescription() {
        return situationDescription;
    }

    public void setSituationDescription(String situationDescription) {
        this.situationDescription = situationDescription;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getHiddenTroubleTypeId() {
        return hiddenTroubleTypeId;
    }

    public void setHiddenTroubleTypeId(String hiddenTroubleTypeId) {
        this.hiddenTroubleTypeId = hiddenTroubleTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from it changes
     * this model's content.
     */
    public List<FileModel> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the attachments.
     */
    public void setFiles(List<FileModel> files) {
        this.files = files;
    }
}
