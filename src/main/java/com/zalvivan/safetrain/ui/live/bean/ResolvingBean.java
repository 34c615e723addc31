/*
 * Mutable option pairing a display name with an int resolution; both start as null and 0 until
 * their setters run.
 */
package com.zalvivan.safetrain.ui.live.bean;

/**
 * 分辨率选项：显示名称与 TRTC 视频分辨率值（resolution）
 */
public class ResolvingBean {
    private String name;
    private int resolution;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
