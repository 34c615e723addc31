/*
 * Holds one record as plain fields with getter/setter pairs and no logic, so each getter returns
 * whatever its setter last stored, with null or 0 for anything never set. It has the same fields
 * as HiddenDetailModel except standardId and standardName, so moving data from that class into
 * this one drops those two values.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class HiddenExamineModel {

    private String checkSource;//检查来源
    /**
     * Raw int; reads 0 both when unset and when set to 0.
     */
    private int consequence;
    /**
     * Times stay as text, with no parsing or format check.
     */
    private String createTime;
    private String createUserSn;
    /**
     * Int with no meaning fixed in this class; defaults to 0.
     */
    private int dataSources;
    private String editTime;
    private String editUserSn;
    private String examineUser;
    /**
     * This field and situationDescription are two separate text fields, and nothing here fills one
     * from the other.
     */
    private String hiddenTroubleDescribe;
    private String hiddenTroubleGrade;//隐患等级
    private String hiddenTroubleLocationName;//隐患区域
    private String hiddenTroubleNumber;//隐患编号
    /**
     * Not tied to hiddenTroubleTypeName; the two are set and read separately, so updating the type
     * means setting both.
     */
    private String hiddenTroubleTypeId;
    private String hiddenTroubleTypeName;//隐患类别
    /**
     * Separate from id and hiddenTroubleNumber; none of the three is filled from another.
     */
    private String hiddenTroubleSn;//隐患SN
    private String id;
    private String remarks;
    private String situationDescription;//情况描述
    private String unitSn;
    /**
     * Null until setFiles is called, so callers iterating it need a null check.
     */
    private List<FileModel> files;

    /**
     * Returns the stored list itself, so changes to it change this model.
     */
    public List<FileModel> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's reference rather than a copy, and accepts null.
     */
    public void setFiles(List<FileModel> files) {
        this.files = files;
    }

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

    public String getHiddenTroubleTypeId() {
        return hiddenTroubleTypeId;
    }

    public void setHiddenTroubleTypeId(String hiddenTroubleTypeId) {
        this.hiddenTroubleTypeId = hiddenTroubleTypeId;
    }

    public String getHiddenTroubleTypeName() {
        return hiddenTroubleTypeName;
    }

    public void setHiddenTroubleTypeName(String hiddenTroubleTypeName) {
        this.hiddenTroubleTypeName = hiddenTroubleTypeName;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

}
