/*
 * Data holder for a first-level column: its id, its name and its list of second-level columns,
 * which have the same id and name pair. Every field except the outer list has a setter.
 */
package com.zalvivan.safetrain.ui.Integral.article.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级栏目及其二级栏目
 */
public class ColumnBean {

    private String id;
    private String categoryName;
    private List<ArticleCategoryListBeanX> articleCategoryList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ArticleCategoryListBeanX> getArticleCategoryList() {
        return articleCategoryList;
    }

    /**
     * 二级栏目. Serializable because the list is passed to ArticleVideoFragment in a Bundle.
     */
    public static class ArticleCategoryListBeanX implements Serializable {

        private String id;
        private String categoryName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
