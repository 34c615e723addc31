/*
 * A label filter option: a display name plus a selection flag that the list toggles through
 * setSelect.
 */
package com.zalvivan.safetrain.ui.examination.mock.bean;

/**
 * 题目标签筛选项
 */
public class ChoiceLabelBean {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
