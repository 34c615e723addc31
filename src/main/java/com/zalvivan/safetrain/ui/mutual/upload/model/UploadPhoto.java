/*
 * Holds one image in an upload grid, with a flag that marks the add-button tile.
 */
package com.zalvivan.safetrain.ui.mutual.upload.model;

import java.io.Serializable;

/**
 * 上传的图片；占位图（添加按钮）的 holderImage 为 true
 */
public class UploadPhoto implements Serializable {
    private String url;
    private String name;
    /**
     * Write-only here, like extname; both are kept for serialization and have no getters.
     */
    private String oriname;// 文件服务器上的路径
    private String extname;// 扩展名
    /**
     * Defaults to false, so only entries explicitly marked with setHolderImage(true) count as the
     * add tile.
     */
    private boolean holderImage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriname(String oriname) {
        this.oriname = oriname;
    }

    public void setExtname(String extname) {
        this.extname = extname;
    }

    public boolean isHolderImage() {
        return holderImage;
    }

    public void setHolderImage(boolean holderImage) {
        this.holderImage = holderImage;
    }
}
