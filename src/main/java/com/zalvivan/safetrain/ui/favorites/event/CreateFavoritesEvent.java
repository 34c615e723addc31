/*
 * Carries the folder name from a successful create or rename to subscribers; the name is fixed at
 * construction and read with getmName.
 */
package com.zalvivan.safetrain.ui.favorites.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 新建或改名收藏夹成功，带新的收藏夹名称
 */
public class CreateFavoritesEvent extends BaseEvent {
    private String mName;

    public CreateFavoritesEvent(String mName) {
        this.mName = mName;
    }

    public String getmName() {
        return mName;
    }
}
