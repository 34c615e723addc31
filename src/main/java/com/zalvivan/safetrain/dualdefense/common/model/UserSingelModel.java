/*
 * Read-only list-item bean with four String fields and no setters, so values arrive only by
 * reflection; any field that is not set stays null.
 */
package com.zalvivan.safetrain.dualdefense.common.model;

/**
 * 常用人员/全部人员列表项
 */
public class UserSingelModel {
    private String id;
    private String userName;
    private String userSn;
    private String departmentName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSn() {
        return userSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
