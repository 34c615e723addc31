/*
 * Holds one attachment's url, name and extension; url can be read and written, name only written
 * and extname only read.
 */
package com.zalvivan.safetrain.ui.mutual.upload.model;

import java.io.Serializable;

/**
 * 附件（照片）
 */
public class FileModel implements Serializable {
    private String url;
    private String name;
    private String extname;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtname() {
        return extname;
    }
}
