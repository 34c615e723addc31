/*
 * Read-only data holder for one points entry: type, name, score earned and an end time string, all
 * filled from parsed data and read through getters.
 */
package com.zalvivan.safetrain.ui.Integral.bean;

/**
 * 某一天的积分明细。endTime is "yyyy-MM-dd HH:mm:ss".
 */
public class MonthDetailListBean {

    private int type;
    private String name;
    private int score;
    private String endTime;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getEndTime() {
        return endTime;
    }
}
