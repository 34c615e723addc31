/*
 * Describes one home banner slide: the image to show, its click type and the page it can open.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 首页轮播图：图片地址、类型（2 为点击打开网页）和网页地址
 */
public class HomeBannerBen {
    private String pictureUrl;
    private String pageUrl;
    private int type;

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The only setter, so the picture address can be rewritten while type and pageUrl keep their
     * received values.
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getType() {
        return type;
    }
}
