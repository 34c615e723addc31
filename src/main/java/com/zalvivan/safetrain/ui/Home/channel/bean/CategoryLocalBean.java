/*
 * Holds a unit id, a user id and a list of article categories in a plain mutable bean. Each setter
 * stores its argument as given, and each getter returns the stored reference with no copying or
 * null checks.
 */
package com.zalvivan.safetrain.ui.Home.channel.bean;

import java.util.List;

public class CategoryLocalBean {
    private String   unitSn;                            //单位id
    private String   userSn;                            //用户id
    private List<ArticleCategory> categoryList;      //分类列表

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

    public List<ArticleCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ArticleCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
