/*
 * Holds a section id and name, both settable, and its Serializable marker lets lists of it go
 * through Java serialization unchanged.
 */
package com.zalvivan.safetrain.ui.mutual.model;

import java.io.Serializable;

/**
 * 问答板块（分类标签），以列表形式经 Intent 传递
 */
public class AnswerTableBean implements Serializable {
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
