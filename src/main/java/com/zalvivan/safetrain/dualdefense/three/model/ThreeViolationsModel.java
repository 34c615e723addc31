/*
 * Holds one violation record as plain mutable properties with no checks, and DualDefenseApi
 * returns it both as the element of its paged list response and as its single detail response.
 * Values other than state and files are Strings, including dates, the penalty amount and the
 * level, so any parsing or formatting is left to the caller. Several references come as pairs, an
 * identifier such as violationUser next to a violationUserName for display, and each half is set
 * on its own.
 */
package com.zalvivan.safetrain.dualdefense.three.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

/**
 * Every reference field starts null and state starts 0, so a hand-built record shows nothing until
 * its setters run.
 */
public class ThreeViolationsModel {

    /**
     * createTime : 创建时间
     * createUserSn : 创建者
     * editTime : 更新时间
     * editUserSn : 更新者
     * handleMeasure : 处理措施
     * id : 主键ID
     * investigateUnit : 调查配合单位
     * investigateUser : 调查配合人
     * number : 编号
     * penaltyAmount : 处罚金额
     * rectificationMeasures : 整改措施
     * state : 状态
     * threeViolationsLevel : 三违等级
     * unitSn : 所属部门
     * violationAdress : 违规地址
     * violationClasses : 违规种类
     * violationClassify : 违规类别
     * violationDate : 违规日期
     * violationUnit : 违规单位
     * violationUser : 违章人
     */

    private String createTime;
    private String createUserSn;
    private String editTime;
    private String editUserSn;
    private String handleMeasure;
    private String id;
    private String investigateUnit;
    private String investigateUser;
    private String number;
    /**
     * Kept as text: nothing here checks that it holds a number, so a blank or non-numeric amount
     * passes straight through to whoever formats it.
     */
    private String penaltyAmount;

    /**
     * Pairs with investigateUnit; the two are stored separately, so one can be filled while the
     * other is still null.
     */
    public String getInvestigateUnitName() {
        return investigateUnitName;
    }

    public void setInvestigateUnitName(String investigateUnitName) {
        this.investigateUnitName = investigateUnitName;
    }

    /**
     * Same pairing as above, for investigateUser.
     */
    public String getInvestigateUserName() {
        return investigateUserName;
    }

    public void setInvestigateUserName(String investigateUserName) {
        this.investigateUserName = investigateUserName;
    }

    private String rectificationMeasures;
    /**
     * A primitive int, so a record whose state was never set reads 0, and callers cannot tell that
     * apart from a real state of 0.
     */
    private int state;
    /**
     * The level is a String, not a number or enum, so ordering or comparing levels needs the
     * caller to interpret it.
     */
    private String threeViolationsLevel;
    private String unitSn;
    private String violationAdress;
    private String violationClasses;
    private String violationClassify;
    /**
     * Stored as received, with no date format parsed or enforced here.
     */
    private String violationDate;
    private String violationUnit;

    public String getViolationUnitName() {
        return violationUnitName;
    }

    public void setViolationUnitName(String violationUnitName) {
        this.violationUnitName = violationUnitName;
    }

    public String getViolationUserName() {
        return violationUserName;
    }

    public void setViolationUserName(String violationUserName) {
        this.violationUserName = violationUserName;
    }

    /**
     * violationUnitName and violationUserName are display names that travel with violationUnit and
     * violationUser; nothing keeps each pair consistent.
     */
    private String violationUnitName;
    private String violationUser;
    private String violationUserName;

    private String investigateUnitName;
    private String investigateUserName;
    /**
     * Stays null until setFiles runs; setFiles keeps the caller's list reference without copying
     * it, so later changes to that list show through getFiles.
     */
    private List<FileModel> files;

    public List<FileModel> getFiles() {
        return files;
    }

    public void setFiles(List<FileModel> files) {
        this.files = files;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Declared after its accessors; like the name fields and files, it is not among the fields
     * listed in the block above.
     */
    private String description;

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

    public String getHandleMeasure() {
        return handleMeasure;
    }

    public void setHandleMeasure(String handleMeasure) {
        this.handleMeasure = handleMeasure;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvestigateUnit() {
        return investigateUnit;
    }

    public void setInvestigateUnit(String investigateUnit) {
        this.investigateUnit = investigateUnit;
    }

    public String getInvestigateUser() {
        return investigateUser;
    }

    public void setInvestigateUser(String investigateUser) {
        this.investigateUser = investigateUser;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getRectificationMeasures() {
        return rectificationMeasures;
    }

    public void setRectificationMeasures(String rectificationMeasures) {
        this.rectificationMeasures = rectificationMeasures;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; no range of states is checked.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getThreeViolationsLevel() {
        return threeViolationsLevel;
    }

    public void setThreeViolationsLevel(String threeViolationsLevel) {
        this.threeViolationsLevel = threeViolationsLevel;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getViolationAdress() {
        return violationAdress;
    }

    public void setViolationAdress(String violationAdress) {
        this.violationAdress = violationAdress;
    }

    public String getViolationClasses() {
        return violationClasses;
    }

    public void setViolationClasses(String violationClasses) {
        this.violationClasses = violationClasses;
    }

    public String getViolationClassify() {
        return violationClassify;
    }

    public void setViolationClassify(String violationClassify) {
        this.violationClassify = violationClassify;
    }

    public String getViolationDate() {
        return violationDate;
    }

    public void setViolationDate(String violationDate) {
        this.violationDate = violationDate;
    }

    public String getViolationUnit() {
        return violationUnit;
    }

    public void setViolationUnit(String violationUnit) {
        this.violationUnit = violationUnit;
    }

    public String getViolationUser() {
        return violationUser;
    }

    public void setViolationUser(String violationUser) {
        this.violationUser = violationUser;
    }
}
