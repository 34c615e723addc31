/*
 * Read-only bean with no setters; both fields stay null unless something sets them by reflection.
 */
package com.zalvivan.safetrain.dualdefense.common.model;

/**
 * 部门人员（选择单个人员时的列表项）
 */
public class UserModel {
    private String userName;
    private String userSn;

    public String getUserName() {
        return userName;
    }

    public String getUserSn() {
        return userSn;
    }
}
