/*
 * Holds one rectification supervision entry as private string fields plus a file list, each with a
 * plain getter and setter. The entry covers an opinion tied to a hidden trouble, with its user,
 * unit, audit times and attachments. No logic or validation runs, and every field starts null
 * until it is set.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class RectificationSuperviseBean {
    /**
     * Audit times are raw strings, with no parsing or format check.
     */
    private String createTime;
    private String createUserSn;
    private String editTime;
    private String editUserSn;
    /**
     * The attachment list is kept by reference: getFiles returns, and setFiles stores, the same
     * list object, with no copy.
     */
    private List<FileModel> files;
    /**
     * Identifier string for the related hidden trouble, stored as given with no check on its
     * content.
     */
    private String hiddenTroubleSn;
    private String id;
    private String opinion;
    private String unitSn;
    private String userName;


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

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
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
}
