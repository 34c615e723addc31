/*
 * Read-only record of one attachment in a person's file, giving its display name, URL and
 * extension, through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一人一档-附件
 */
public class OneManOneCardAttachmentBean {

    private String name;
    private String url;
    private String extname;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getExtname() {
        return extname;
    }
}
