/*
 * Pairs a list of settings strings with the userSn they belong to; both fields are plain get and
 * set with no checks.
 */
package com.zalvivan.safetrain.ui.course.model;

import java.util.List;

/**
 * 保利威 SDK 的配置及其所属用户，以 Gson 保存在本地
 */
public class PolyVideoAuthModel {
    private String userSn;
    private List<String> list;

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
