/*
 * Read-only ranking row for one unit: its name, total score and average score per person, both
 * whole numbers.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->学习积分排行（单位总积分与人均积分）
 */
public class IntegralBean {

    private String unitName;
    private int score;
    private int avgScore;

    public String getUnitName() {
        return unitName;
    }

    public int getScore() {
        return score;
    }

    public int getAvgScore() {
        return avgScore;
    }
}
