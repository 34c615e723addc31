/*
 * One month's point in a trend line: year and month identify it, and count holds the number of
 * trainings or exams.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->月度培训/考试数量走势，一个月一项
 */
public class TrainLineBean {

    private int year;
    private int month;
    private int count;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getCount() {
        return count;
    }
}
