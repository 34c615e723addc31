/*
 * Pairs a unit name with two entry counts, personal and enterprise, read and written through plain
 * accessors; the two counts are not added together here.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-详情页->卡证录入数
 */
public class CardNumber {
    private int personalCount;
    private int enterpriseCount;
    /**
     * Null until setUnitName runs, while both counts start at 0.
     */
    private String unitName;

    public int getPersonalCount() {
        return personalCount;
    }

    public void setPersonalCount(int personalCount) {
        this.personalCount = personalCount;
    }

    public int getEnterpriseCount() {
        return enterpriseCount;
    }

    public void setEnterpriseCount(int enterpriseCount) {
        this.enterpriseCount = enterpriseCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
