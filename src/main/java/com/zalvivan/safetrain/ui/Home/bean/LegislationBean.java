/*
 * Carries one legislation record as mutable fields, with each accessor reading or overwriting a
 * single field and nothing checked or derived. The fields are ids and Sn strings, a name, content
 * text, year and state ints, creation and edit stamps kept as strings, several Object-typed fields
 * and an attachment list.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * Differs from LegislationDetailBean in the same package: here id is a String, tradeId is an
 * Object, attachments are a wildcard list, and the two document type fields have no counterpart
 * there. Moving values between the two classes therefore needs conversion by the caller.
 */
public class LegislationBean {

    /**
     * documentTypeId and documentTypeName are stored separately, so setting one never updates the
     * other.
     */
    private String documentTypeId;
    private String documentTypeName;
    private String id;
    private String unitSn;
    private String typeCode;
    private String legislationName;
    /**
     * Object-typed fields like this one accept any value. A caller must check the runtime type
     * before casting what the getter returns.
     */
    private Object tradeId;
    /**
     * year and state read 0 until set, and no range or allowed set of values is enforced on
     * either.
     */
    private int year;
    private String content;
    private Object timeLength;
    private int state;
    private Object platformLegislationId;
    private String createUserSn;
    /**
     * Time values are kept as text with no parsing or format check. Ordering or comparing them
     * needs parsing by the caller.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private Object synchronize;
    private Object industryName;
    private Object unitName;
    private Object createUserName;
    private Object editUserName;
    private Object typeName;
    /**
     * The wildcard type lets the setter take a list of any element type. Elements read back
     * through it come out as Object.
     */
    private List<?> attachmentList;

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(String documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getLegislationName() {
        return legislationName;
    }

    public void setLegislationName(String legislationName) {
        this.legislationName = legislationName;
    }

    public Object getTradeId() {
        return tradeId;
    }

    public void setTradeId(Object tradeId) {
        this.tradeId = tradeId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Object timeLength) {
        this.timeLength = timeLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getPlatformLegislationId() {
        return platformLegislationId;
    }

    public void setPlatformLegislationId(Object platformLegislationId) {
        this.platformLegislationId = platformLegislationId;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public Object getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Object synchronize) {
        this.synchronize = synchronize;
    }

    public Object getIndustryName() {
        return industryName;
    }

    public void setIndustryName(Object industryName) {
        this.industryName = industryName;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(Object createUserName) {
        this.createUserName = createUserName;
    }

    public Object getEditUserName() {
        return editUserName;
    }

    public void setEditUserName(Object editUserName) {
        this.editUserName = editUserName;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show up in this
     * bean. Returns null until the setter has run.
     */
    public List<?> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Keeps the caller's list as it is, so later edits the caller makes to that list also change
     * this bean.
     */
    public void setAttachmentList(List<?> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
