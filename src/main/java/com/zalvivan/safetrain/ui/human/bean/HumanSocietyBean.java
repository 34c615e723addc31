/*
 * Holds a category's display name and its id string, both set once in the constructor and read
 * back through getters.
 */
package com.zalvivan.safetrain.ui.human.bean;

/**
 * 考试类别：名称及类别编号
 */
public class HumanSocietyBean {
    private String name;
    private String typeId;

    public HumanSocietyBean(String name, String typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }
}
