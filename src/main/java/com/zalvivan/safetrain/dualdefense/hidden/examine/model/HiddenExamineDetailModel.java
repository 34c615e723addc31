/*
 * Describes one audited record in two layers. The outer object holds audit, rectification,
 * supervision and department fields, and the static nested DoubleHiddenTroubleBean, reached
 * through getDoubleHiddenTrouble, holds the record's own details. Both layers are plain
 * getter/setter holders with no logic, so each getter returns what its setter last stored, and
 * unset fields read as null or 0. Consequence, createUserSn, hiddenTroubleGrade, hiddenTroubleSn,
 * id, standardId and unitSn each exist on both layers as separate fields that nothing keeps in
 * step. The nested bean carries the same fields as HiddenDetailModel.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class HiddenExamineDetailModel {

    /**
     * Money-like values are kept as text, not numbers, with no parsing or rounding here, so any
     * sum or comparison needs the caller to convert first; an unset value is null rather than
     * zero.
     */
    private String assessmentAmount;
    /**
     * Stored as text as supplied; no format is enforced.
     */
    private String auditTime;
    /**
     * Only a display name is held for the confirming user; unlike the rectification, reexamination
     * and supervision users, there is no matching id field.
     */
    private String confirmUserName;
    /**
     * Independent of the nested bean's own consequence; setting one does not change the other, so
     * code that reads both must decide which one counts.
     */
    private int consequence;
    private String createUserSn;
    /**
     * Null until setDoubleHiddenTrouble is called, and every detail field of the record lives
     * behind it, so callers need a null check before calling its getters or they get a
     * NullPointerException.
     */
    private DoubleHiddenTroubleBean doubleHiddenTrouble;
    /**
     * Forms a pair with dutyDepartmentName; the two are set separately and never cross-checked, so
     * updating the department means setting both.
     */
    private String dutyDepartment;
    private String dutyDepartmentName;
    /**
     * One of three separate keys on this object, with hiddenTroubleSn and hiddenTroubleTaskSn;
     * none is derived from another.
     */
    private String hiddenTroubleAuditSn;
    /**
     * May differ from the nested bean's grade, since the two fields are stored apart.
     */
    private String hiddenTroubleGrade;
    private String hiddenTroubleSn;
    private String hiddenTroubleTaskSn;
    private String id;
    /**
     * Text like assessmentAmount, and null when unset.
     */
    private String rectificationFunds;
    private String rectificationOpinions;
    /**
     * Kept as free text; no duration or date is computed from it.
     */
    private String rectificationPeriod;
    /**
     * The rectificationUser, reexaminationUser and superviseUser fields each sit beside a matching
     * Name field. The class never fills one half of a pair from the other, so whoever builds the
     * object has to fill both.
     */
    private String rectificationUser;
    private String rectificationUserName;
    private String reexaminationUser;
    private String reexaminationUserName;
    private String reportUserName;
    private String standardId;
    private String superviseUser;
    private String superviseUserName;
    private String unitSn;

    public String getAssessmentAmount() {
        return assessmentAmount;
    }

    public void setAssessmentAmount(String assessmentAmount) {
        this.assessmentAmount = assessmentAmount;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getConfirmUserName() {
        return confirmUserName;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.confirmUserName = confirmUserName;
    }

    public int getConsequence() {
        return consequence;
    }

    public void setConsequence(int consequence) {
        this.consequence = consequence;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    /**
     * Returns the stored nested object itself, so changes made through it are seen by anyone else
     * holding this model.
     */
    public DoubleHiddenTroubleBean getDoubleHiddenTrouble() {
        return doubleHiddenTrouble;
    }

    /**
     * Replaces the whole nested record by reference; passing null removes access to all its detail
     * fields.
     */
    public void setDoubleHiddenTrouble(DoubleHiddenTroubleBean doubleHiddenTrouble) {
        this.doubleHiddenTrouble = doubleHiddenTrouble;
    }

    public String getDutyDepartment() {
        return dutyDepartment;
    }

    public void setDutyDepartment(String dutyDepartment) {
        this.dutyDepartment = dutyDepartment;
    }

    public String getDutyDepartmentName() {
        return dutyDepartmentName;
    }

    public void setDutyDepartmentName(String dutyDepartmentName) {
        this.dutyDepartmentName = dutyDepartmentName;
    }

    public String getHiddenTroubleAuditSn() {
        return hiddenTroubleAuditSn;
    }

    public void setHiddenTroubleAuditSn(String hiddenTroubleAuditSn) {
        this.hiddenTroubleAuditSn = hiddenTroubleAuditSn;
    }

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getHiddenTroubleTaskSn() {
        return hiddenTroubleTaskSn;
    }

    public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
        this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRectificationFunds() {
        return rectificationFunds;
    }

    public void setRectificationFunds(String rectificationFunds) {
        this.rectificationFunds = rectificationFunds;
    }

    public String getRectificationOpinions() {
        return rectificationOpinions;
    }

    public void setRectificationOpinions(String rectificationOpinions) {
        this.rectificationOpinions = rectificationOpinions;
    }

    public String getRectificationPeriod() {
        return rectificationPeriod;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        this.rectificationPeriod = rectificationPeriod;
    }

    public String getRectificationUser() {
        return rectificationUser;
    }

    public void setRectificationUser(String rectificationUser) {
        this.rectificationUser = rectificationUser;
    }

    public String getRectificationUserName() {
        return rectificationUserName;
    }

    public void setRectificationUserName(String rectificationUserName) {
        this.rectificationUserName = rectificationUserName;
    }

    public String getReexaminationUser() {
        return reexaminationUser;
    }

    public void setReexaminationUser(String reexaminationUser) {
        this.reexaminationUser = reexaminationUser;
    }

    public String getReexaminationUserName() {
        return reexaminationUserName;
    }

    public void setReexaminationUserName(String reexaminationUserName) {
        this.reexaminationUserName = reexaminationUserName;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getSuperviseUser() {
        return superviseUser;
    }

    public void setSuperviseUser(String superviseUser) {
        this.superviseUser = superviseUser;
    }

    public String getSuperviseUserName() {
        return superviseUserName;
    }

    public void setSuperviseUserName(String superviseUserName) {
        this.superviseUserName = superviseUserName;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    /**
     * Being static, it can be created and filled without an outer HiddenExamineDetailModel
     * instance and then attached through setDoubleHiddenTrouble. It has the same field names and
     * types as HiddenDetailModel, but the two types are unrelated, so one cannot be passed where
     * the other is expected.
     */
    public static class DoubleHiddenTroubleBean {

        private String checkSource;
        /**
         * Raw int with no fixed meaning here; 0 when unset.
         */
        private int consequence;
        /**
         * Times stay as text as supplied, with no parsing.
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
        /**
         * Stored apart from hiddenTroubleTypeName and not checked against it.
         */
        private String hiddenTroubleTypeId;
        private String hiddenTroubleTypeName;
        private String id;
        private String remarks;
        private String situationDescription;
        /**
         * Pairs with standardName in the same unchecked way.
         */
        private String standardId;
        private String standardName;
        private String unitSn;
        /**
         * Null until setFiles is called.
         */
        private List<FileModel> files;
        /**
         * Kept apart from the outer object's hiddenTroubleSn, so the two can hold different values
         * unless the builder sets both alike.
         */
        private String hiddenTroubleSn;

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
         * Returns the live list, not a copy, so edits to it alter this bean.
         */
        public List<FileModel> getFiles() {
            return files;
        }

        /**
         * Stores the given list reference as is, null included.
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
    }
}
