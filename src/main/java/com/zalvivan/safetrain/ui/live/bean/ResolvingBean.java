package com.zalvivan.safetrain.ui.live.bean;

/**
 * 分辨率选项：显示名称与 TRTC 视频分辨率值（position）
 */
public class ResolvingBean {
    private String name;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
