/*
 * Carries an article id and a favorites folder id as one pair, set through the constructor or the
 * setters. Neither value is checked, so either can be null.
 */
package com.zalvivan.safetrain.ui.favorites.model;

public class AddFavoritesBean {

    private String articleId;
    private String favoritesId;

    public AddFavoritesBean(String articleId, String favoritesId) {
        this.articleId = articleId;
        this.favoritesId = favoritesId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(String favoritesId) {
        this.favoritesId = favoritesId;
    }
}
