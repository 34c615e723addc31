/*
 * Holds one product's full details through getters only. Serializable lets an instance travel as
 * an Intent extra, and its fields are only Strings and ints, so nothing else needs to be
 * serializable.
 */
package com.zalvivan.safetrain.ui.mall.bean;

import java.io.Serializable;

/**
 * 商品详情，确认兑换时经 Intent 传递
 */
public class CommodityDetailsBean implements Serializable {
    private String id;
    private String name;
    private String mainUrl;// 主图
    private int score;// 兑换所需积分
    private int stock;// 库存
    private int limitCount;// 限购数量
    private String detail;
    /**
     * For example, "a.jpg,b.jpg" splits into two image addresses.
     */
    private String detailUrl;// 详情图片，多个以逗号分隔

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

    public int getStock() {
        return stock;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
