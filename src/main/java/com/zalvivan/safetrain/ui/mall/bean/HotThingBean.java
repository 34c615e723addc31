/*
 * Read-only record of a popular product, carrying id, name, main image, score cost and redemption
 * count, but no profile or stock.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 热门兑换商品
 */
public class HotThingBean {
    private String id;
    private String name;
    private String mainUrl;
    private int score;
    private int salesCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public int getScore() {
        return score;
    }

    public int getSalesCount() {
        return salesCount;
    }
}
