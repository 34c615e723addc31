/*
 * Holds one hidden-trouble supervision record as plain private fields, each with a getter and
 * setter pair, and carries no logic, validation or defaults of its own. Times, grades, periods and
 * identifiers are all kept as raw strings. consequence and dataSources are the only int fields,
 * and files is the only collection. No constructor is declared, so a new instance starts with
 * every String and the list null and both ints at 0 until setters fill them.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

/**
 * Object's equals and hashCode are not overridden, so two instances holding the same values still
 * compare unequal.
 */
public class HiddenSuperviseModel {
    private String checkSource; //检查来源
    /**
     * As an int, an unset consequence reads as 0, so a reader cannot tell a value that was never
     * provided from an explicit 0.
     */
    private int consequence; //可能造成的后果
    /**
     * Creation and edit times are stored as unparsed strings, and no format is checked here.
     */
    private String createTime;
    private String createUserSn;
    /**
     * Like consequence, this is an int that defaults to 0 rather than null when never set.
     */
    private int dataSources; //数据来源
    private String editTime;
    private String editUserSn;
    private String examineUser;
    /**
     * The attachment list stays null unless setFiles is called, so readers must handle both null
     * and empty.
     */
    private List<FileModel> files;
    private String hiddenTroubleDescribe; //隐患描述
    private String hiddenTroubleGrade; //隐患等级
    private String hiddenTroubleLocationName; //隐患地点
    private String hiddenTroubleNumber;
    private String hiddenTroubleSn;
    private String hiddenTroubleTypeId;
    private String hiddenTroubleTypeName; //隐患类型
    private String id;
    /**
     * The rectification deadline is kept as a free-form string, and no date is parsed from it.
     */
    private String rectificationPeriod; //整改期限
    private String rectificationUserName;
    private String remarks; //备注
    private String situationDescription; //现状描述
    private String standardId;
    private String standardName;
    private String unitSn;

    public String getRectificationUserName() {
        return rectificationUserName;
    }

    public void setRectificationUserName(String rectificationUserName) {
        this.rectificationUserName = rectificationUserName;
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
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * model and by any other holder of the same list.
     */
    public List<FileModel> getFiles() {
        return files;
    }

    /**
     * Stores the given reference without copying, so later edits to the caller's list show up
     * here. Passing null clears the attachments.
     */
    public void setFiles(List<FileModel> files) {
        this.files = files;
    }
}
