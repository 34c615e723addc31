/*
 * Holds one saved article entry: its id, creation time and nested ArticleBean, all read-only. The
 * isSelect flag is flipped by the screen through setSelect and starts false on a new instance.
 */
package com.zalvivan.safetrain.ui.favorites.model;

import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;

/**
 * 收藏夹中的一篇文章. isSelect is local UI state for the manage screen.
 */
public class FavoritesArticleBean {

    private String id;
    private String createTime;
    private ArticleBean articleBean;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
