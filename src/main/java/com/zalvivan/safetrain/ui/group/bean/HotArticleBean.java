/*
 * Read-only holder for one hot article: title, content, submit time kept as text, and a
 * whole-number read count.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->热门文章
 */
public class HotArticleBean {

    private String title;
    private String content;
    private String submitTime;
    private int readCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public int getReadCount() {
        return readCount;
    }
}
