/*
 * Read-only list item shared by monthly trainings and exams. The two kinds fill different start
 * fields, so a reader must use startTime for trainings and startDatetime for exams.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->月度培训/考试列表项。培训用 startTime，考试用 startDatetime。
 */
public class MonthTrainBean {

    private String id;
    private String unitSn;
    private String name;
    private String unitName;
    private String startTime;
    private String startDatetime;

    public String getId() {
        return id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartDatetime() {
        return startDatetime;
    }
}
