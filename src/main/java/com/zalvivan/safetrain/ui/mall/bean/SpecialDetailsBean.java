/*
 * Read-only topic detail with a title, a listing time string, an image URL and rich-text content,
 * each returned unchanged by its getter.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 专题详情
 */
public class SpecialDetailsBean {
    private String title;
    private String groundingTime;// 上架时间
    private String url;// 专题图片
    private String content;// 富文本内容

    public String getTitle() {
        return title;
    }

    public String getGroundingTime() {
        return groundingTime;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
