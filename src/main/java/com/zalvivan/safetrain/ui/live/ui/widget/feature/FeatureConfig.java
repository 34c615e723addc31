/*
 * Holds one int, the chosen video resolution, in a single instance created when the class loads,
 * so getInstance needs no locking and every caller shares the same value.
 */
package com.zalvivan.safetrain.ui.live.ui.widget.feature;

/**
 * 直播画面设置（进程内共用）：当前选用的视频分辨率
 */
public class FeatureConfig {

    private static final FeatureConfig INSTANCE = new FeatureConfig();

    /**
     * 默认与主播进房时的编码分辨率一致（108）
     */
    private int videoResolution = 108;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }
}
