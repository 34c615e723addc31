/*
 * Read-only record of one redemption order, exposed through getters only. It holds order and
 * product numbers, product name and image, quantity, score and a state code. It also holds the
 * submit time and the buyer's name, phone and department.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 兑换订单
 */
public class MyOrderBean {
    private String id;
    private String number;// 订单编号
    private String goodsName;
    private String goodsNumber;// 商品编号
    private String mainUrl;
    private int quantity;// 数量
    private int score;
    /**
     * Returned as the raw int; mapping codes to labels happens outside this class.
     */
    private int state;// 0 待发货 1、2 见列表
    /**
     * Kept as a raw string; this class does no date parsing or formatting.
     */
    private String submitTime;
    private String userName;
    private String mobileNumber;
    private String departmentName;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
