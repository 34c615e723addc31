/*
 * Mutable holder for one named record with a state code, a unit identifier and creation and edit
 * audit fields; each private field has a getter and setter pair that only reads or assigns, with
 * no validation or copying.
 */
package com.zalvivan.safetrain.dualdefense.common.model;

public class HiddenTypeModel
{

    /**
     * Timestamps are kept as plain strings, so no format is checked or parsed here.
     */
    private String createTime;
    private String createUserSn;
    private String editTime;
    private String editUserSn;
    private String id;
    private String name;
    /**
     * Being a primitive int, an unset state reads as 0, not null.
     */
    private int    state;
    private String unitSn;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }
}
