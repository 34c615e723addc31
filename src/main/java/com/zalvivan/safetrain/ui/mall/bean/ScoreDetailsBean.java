/*
 * Read-only entry of the score history, holding a type code, a signed score, a product name, an
 * activity name and a start time kept as a raw string.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 积分明细
 */
public class ScoreDetailsBean {
    private int type;// 积分来源类型
    private int score;// 负数为支出
    private String goodsName;
    private String acName;// 活动名称
    private String startTime;

    public int getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAcName() {
        return acName;
    }

    public String getStartTime() {
        return startTime;
    }
}
