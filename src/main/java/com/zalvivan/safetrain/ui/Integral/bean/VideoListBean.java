package com.zalvivan.safetrain.ui.Integral.bean;

/**
 * 视频列表项。The list adapter only counts the items, so no field is read yet.
 */
public class VideoListBean {

}
