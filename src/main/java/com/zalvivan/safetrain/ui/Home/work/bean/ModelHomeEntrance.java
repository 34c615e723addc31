/*
 * Holds one grid entry's name, image resource id and badge count, set once in the constructor and
 * only read afterwards through getters.
 */
package com.zalvivan.safetrain.ui.Home.work.bean;

/**
 * 菜单宫格的一项：名称、图标资源和角标数量
 */
public class ModelHomeEntrance {
    private String name;
    private int image;
    private int count;

    public ModelHomeEntrance(String name, int image, int count) {
        this.name = name;
        this.image = image;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
