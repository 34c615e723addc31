/*
 * Holds one push setting: an int type plus an int on/off flag, both settable so the item can be
 * edited and sent back.
 */
package com.zalvivan.safetrain.ui.setting.bean;

/**
 * 推送设置项：type 为设置类型，isOpen 1 开启、0 关闭
 */
public class SettingBean {
    private int type;
    private int isOpen;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
