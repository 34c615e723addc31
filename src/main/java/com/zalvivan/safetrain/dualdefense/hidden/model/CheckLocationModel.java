/*
 * Plain mutable pair of id and name strings with getters and setters, and no validation.
 */
package com.zalvivan.safetrain.dualdefense.hidden.model;

/**
 * 检查层级选项：id 为层级编码，name 为显示文字
 */
public class CheckLocationModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
