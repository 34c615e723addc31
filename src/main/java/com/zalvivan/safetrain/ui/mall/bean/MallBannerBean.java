/*
 * online starts false, so a banner made without setOnline(true) is treated as a local default;
 * only url and online can change after creation.
 */
package com.zalvivan.safetrain.ui.mall.bean;

/**
 * 积分商城轮播图；online 为 false 的是本地默认图，不可点击
 */
public class MallBannerBean {
    private String id;
    private String url;
    private boolean online;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
