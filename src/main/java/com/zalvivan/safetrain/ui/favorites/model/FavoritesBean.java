package com.zalvivan.safetrain.ui.favorites.model;

/**
 * 收藏夹. A folder with order 0 cannot be edited. isSelect is local UI state, not sent by the server.
 */
public class FavoritesBean {

    private String id;
    private String name;
    private int count;
    private int order;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getOrder() {
        return order;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
