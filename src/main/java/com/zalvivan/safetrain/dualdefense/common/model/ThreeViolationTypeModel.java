/*
 * Plain mutable bean with a getter and setter for both strings; nothing checks or converts the
 * values.
 */
package com.zalvivan.safetrain.dualdefense.common.model;

/**
 * 弹出框选项：name 为显示文字，type 为提交给服务端的编码
 */
public class ThreeViolationTypeModel {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
