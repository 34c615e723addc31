/*
 * Read-only list entry for one product: id, name, main image, short profile, score cost, stock and
 * redemption count, exposed through getters with no setters.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 商品列表项
 */
public class GoodThingBean {
    private String id;
    private String name;
    private String mainUrl;
    private String profile;// 简介
    private int score;
    private int stock;
    private int salesCount;// 已兑换人数

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getProfile() {
        return profile;
    }

    public int getScore() {
        return score;
    }

    public int getStock() {
        return stock;
    }

    public int getSalesCount() {
        return salesCount;
    }
}
