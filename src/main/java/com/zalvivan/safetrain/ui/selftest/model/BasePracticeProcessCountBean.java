/*
 * Carries two practice progress counters, the total number of items and how many have been
 * practiced, each with a plain getter and setter.
 */
package com.zalvivan.safetrain.ui.selftest.model;

public class BasePracticeProcessCountBean {
    /**
     * 全部
     */
    private int allCount;
    /**
     * 已做
     */
    private int practicedCount;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getPracticedCount() {
        return practicedCount;
    }

    public void setPracticedCount(int practicedCount) {
        this.practicedCount = practicedCount;
    }
}
