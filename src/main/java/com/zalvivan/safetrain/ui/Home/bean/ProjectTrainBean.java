/*
 * One project training in the list: id, the unit's serial, name and creation time, all strings
 * read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 项目培训列表项
 */
public class ProjectTrainBean {

    private String id;
    private String unitSn;
    private String name;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }
}
