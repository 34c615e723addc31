/*
 * Holds unitSn, userSn and a list of ArticleBean items, each behind a plain getter and setter with
 * no checks; setList keeps the caller's list reference, so later changes to that list show through
 * getList.
 */
package com.zalvivan.safetrain.ui.Integral.article.bean;

import java.util.List;

public class HotArticleVideoBean {
    private String unitSn;
    private String userSn;
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    public void setList(List<ArticleBean> list) {
        this.list = list;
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
