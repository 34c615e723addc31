/*
 * Event object carrying a selected channel position together with an isArticle flag; both are set
 * in the constructor and can be changed later through setters.
 */
package com.zalvivan.safetrain.ui.Home.channel.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 选中 频道
 */

public class SelectTabEvent extends BaseEvent {

    /**
     * Not checked against any range here.
     */
    private int     position;
    private boolean isArticle;

    public SelectTabEvent(int position, boolean isArticle) {
        this.position = position;
        this.isArticle = isArticle;
    }

    public boolean isArticle() {
        return isArticle;
    }

    public void setArticle(boolean article) {
        isArticle = article;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
