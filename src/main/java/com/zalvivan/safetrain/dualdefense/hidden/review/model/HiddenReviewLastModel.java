/*
 * Carries one record as plain mutable fields, each read and written only through its own getter
 * and setter, with no checks, no defaults beyond Java's and no derived values; nothing here ties
 * the fields to one another.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

public class HiddenReviewLastModel {

    private String controlMeasures;
    private String createTime;
    private String createUserSn;
    private String editTime;
    private String editUserSn;
    private String hiddenTroubleSn;//隐患sn
    /**
     * id and hiddenTroubleSn are separate fields; setting one leaves the other unchanged.
     */
    private String id;
    private String unitSn;
    /**
     * A primitive int, so a record that never had setProgress called reads 0, while every String
     * field left unset reads null.
     */
    private int progress;
    private List<FileModel> files;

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

    /**
     * Stores the caller's list reference itself, null included; later changes to that list show
     * through getFiles.
     */
    public void setFiles(List<FileModel> files) {
        this.files = files;
    }

    public String getControlMeasures() {
        return controlMeasures;
    }

    public void setControlMeasures(String controlMeasures) {
        this.controlMeasures = controlMeasures;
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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

}
