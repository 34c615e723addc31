/*
 * Holds one hazard record as plain fields, each with a getter and setter. Setters store values as
 * given, with no checks, copies or conversions. Serializable lets the whole record travel as one
 * serialized object. The adapter reads the examiner name, location, description, situation text
 * and file list from it, and the update event carries it as a whole.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.io.Serializable;
import java.util.List;

/**
 * 隐患情况类
 */
public class DynamicCheckModel implements Serializable {
    /**
     * Coded fields such as checkSource, examineUser and hiddenTroubleTypeId each have a separate
     * display-name field; nothing here keeps a code and its name in step.
     */
    private String checkSource;// 检查来源编号
    private String checkSourceName;// 检查来源
    /**
     * The int fields consequence and dataSources default to 0, so an unset value reads the same as
     * an explicit 0.
     */
    private int consequence;// 后果
    /**
     * Times are kept as strings and are never parsed or checked here.
     */
    private String createTime;// 创建时间
    private String createUserSn;// 创建人编号
    private int dataSources;// 数据来源
    private String editTime;// 修改时间
    private String editUserSn;// 修改人编号
    private String examineUser;// 检查人编号
    private String examineUserName;// 检查人
    /**
     * Serializing this record succeeds only if the actual list and every FileModel in it are
     * serializable, a Java serialization rule.
     */
    private List<FileModel> files;// 照片链接
    private String hiddenTroubleDescribe;// 隐患描述
    private String hiddenTroubleGrade;// 隐患等级
    private String hiddenTroubleLocationName;// 隐患位置
    private String hiddenTroubleNumber;// 隐患编码
    private String hiddenTroubleTypeId;// 隐患种类编号
    private String hiddenTroubleTypeName;// 隐患种类
    /**
     * id, hiddenTroubleNumber and hiddenTroubleSn are three separate identifiers, and nothing here
     * links them.
     */
    private String id;// 编号
    private String remarks;// 备注
    private String situationDescription;// 情况说明
    private String unitSn;// 检查部门编号
    private String hiddenTroubleSn;//隐患编号
    /**
     * Starts at -1 rather than the int default 0, so a record never passed to setIndexEdit can be
     * told apart from one set to 0.
     */
    private int IndexEdit = -1;// 修改

    public int getIndexEdit() {
        // Returns -1 until setIndexEdit is called.
        return IndexEdit;
    }

    public void setIndexEdit(int indexEdit) {
        IndexEdit = indexEdit;
    }

    public String getCheckSourceName() {
        return checkSourceName;
    }

    public void setCheckSourceName(String checkSourceName) {
        this.checkSourceName = checkSourceName;
    }

    /**
     * The adapter shows this name in its check-source field.
     */
    public String getExamineUserName() {
        return examineUserName;
    }

    public void setExamineUserName(String examineUserName) {
        this.examineUserName = examineUserName;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    /**
     * Returns the stored value as is, which may be null if it was never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<FileModel> getFiles() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // record.
        return files;
    }

    public void setFiles(List<FileModel> files) {
        // Keeps the caller's list without copying, so later edits by the caller show up here too.
        this.files = files;
    }

    public String getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(String checkSource) {
        this.checkSource = checkSource;
    }

    /**
     * Returns 0 if the value was never set.
     */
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

    /**
     * Returns 0 if the value was never set, the same as an explicit 0.
     */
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
        // The adapter reads this for its location text on each bind.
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSituationDescription() {
        // The adapter shows this as the situation text of each row.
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
