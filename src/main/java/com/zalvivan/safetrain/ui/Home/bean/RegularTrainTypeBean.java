/*
 * A category of regular training. Unlike most beans here it has setters, so code can build one
 * itself, for example an entry whose id is left null.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 常规培训分类. A null id stands for "全部".
 */
public class RegularTrainTypeBean {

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
