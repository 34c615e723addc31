/*
 * Holds one document type through plain getters and setters, plus an isSelect flag that
 * WordTypeAdapter and ScreenMenuDialog use to track which types are checked. Apart from that flag,
 * the fields are only stored and returned.
 */
package com.zalvivan.safetrain.ui.knowledge.bean;

public class KnowledgeWordTypeBean {
    /** 描述或批注 */
    private String describe;
    /** id */
    private String id;
    /** 名称 */
    private String name;
    /** 启用状态 */
    private int state;
    /** 维护单位 */
    private String unitSn;
    /** 是否被选中 */
    private boolean isSelect;

    private int fixed;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * WordTypeAdapter's checkbox listener sets this. ScreenMenuDialog resets it to false before
     * display and on Cancel, and reads it when submit collects the chosen ids.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public int getFixed() {
        return fixed;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    /**
     * ScreenMenuDialog compares its preselected ids with this value using String.equals. The match
     * must therefore be exact, and a null id never matches.
     */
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
