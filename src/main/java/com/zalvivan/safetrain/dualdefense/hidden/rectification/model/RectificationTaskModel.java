/*
 * Carries one rectification task as plain fields with getter and setter pairs and no logic of its
 * own. In the list fragment, hiddenTroubleSn is passed under the "sn" key to the detail screen,
 * and hiddenTroubleTaskStatus is compared with 4 to set the is_report_under flag. consequence,
 * dataSources and the status are ints that default to 0. Times, periods, names and identifiers are
 * Strings that stay null until set, and files stays null until set.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class RectificationTaskModel {
    private String checkSource;
    private int consequence;
    /**
     * createTime and editTime are stored as Strings without parsing, so their format is whatever
     * the setter receives.
     */
    private String createTime;
    private String createUserSn;
    private int dataSources;
    private String editTime;
    private String editUserSn;
    private String examineUser;
    private String hiddenTroubleDescribe;
    private String hiddenTroubleGrade;
    private String hiddenTroubleLocationName;
    private String hiddenTroubleNumber;
    private String hiddenTroubleTypeName;
    /**
     * The period is stored as text, with no date handling in this class.
     */
    private String rectificationPeriod;
    private String remarks;
    private String situationDescription;
    private String standardName;
    private String unitSn;
    private String hiddenTroubleSn;
    private String hiddenTroubleTypeId;
    /**
     * id and hiddenTroubleSn are separate fields; the list fragment navigates with
     * hiddenTroubleSn, not id.
     */
    private String id;
    private String standardId;
    /**
     * The list fragment treats 4 as the case that sets is_report_under; a status that was never
     * set stays 0 and so counts as not 4.
     */
    private int hiddenTroubleTaskStatus;
    private List<FileModel> files; //文件列表

    public int getHiddenTroubleTaskStatus() {
        return hiddenTroubleTaskStatus;
    }

    public void setHiddenTroubleTaskStatus(int hiddenTroubleTaskStatus) {
        this.hiddenTroubleTaskStatus = hiddenTroubleTaskStatus;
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

    public String getHiddenTroubleTypeName() {
        return hiddenTroubleTypeName;
    }

    public void setHiddenTroubleTypeName(String hiddenTroubleTypeName) {
        this.hiddenTroubleTypeName = hiddenTroubleTypeName;
    }

    public String getRectificationPeriod() {
        return rectificationPeriod;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        this.rectificationPeriod = rectificationPeriod;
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

    /**
     * Returns exactly what was set, null included, and the list fragment puts this value into the
     * detail screen's bundle under "sn".
     */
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
     * Returns the stored list reference itself, which may be null, so changes made through it
     * change this model.
     */
    public List<FileModel> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list without copying, so the caller and this model share the same list.
     */
    public void setFiles(List<FileModel> files) {
        this.files = files;
    }
}
