/*
 * Holds one record of userSn, unitSn, an rptype int, rptime and rplevel strings, prizePunishUnit,
 * processing text and creation and edit stamps, all as mutable fields with plain accessors and no
 * checks.
 */
package com.zalvivan.safetrain.ui.Home.bean;

public class OneManOneCardAwardBean {

    private String id;
    private String userSn;
    private String unitSn;
    /**
     * rptype is the only int field here and reads 0 until set. No allowed set of values is
     * enforced on it.
     */
    private int rptype;
    /**
     * rptime is kept as text, so it is neither parsed nor checked against any date format.
     */
    private String rptime;
    private String rplevel;
    private String prizePunishUnit;
    private String processing;
    private String createUserSn;
    /**
     * These stamps are set only through their own setters. Changing another field does not update
     * editTime or editUserSn.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;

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

    public String getPrizePunishUnit() {
        return prizePunishUnit;
    }

    public void setPrizePunishUnit(String prizePunishUnit) {
        this.prizePunishUnit = prizePunishUnit;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public String getRplevel() {
        return rplevel;
    }

    public void setRplevel(String rplevel) {
        this.rplevel = rplevel;
    }

    public String getRptime() {
        return rptime;
    }

    public void setRptime(String rptime) {
        this.rptime = rptime;
    }

    public int getRptype() {
        return rptype;
    }

    public void setRptype(int rptype) {
        this.rptype = rptype;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
