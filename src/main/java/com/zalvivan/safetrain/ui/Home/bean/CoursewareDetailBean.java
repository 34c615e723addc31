/*
 * Carries one courseware item's metadata, all as read-only strings: identity, name, edit time,
 * description, file URL, and the original file name with its extension.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 课件详情. oriname is the original file name, extname its extension.
 */
public class CoursewareDetailBean {

    private String id;
    private String name;
    private String editTime;
    private String description;
    private String url;
    private String oriname;
    /**
     * Stored apart from oriname, so the file kind can be checked without parsing the name.
     */
    private String extname;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getOriname() {
        return oriname;
    }

    public String getExtname() {
        return extname;
    }
}
