package com.zalvivan.safetrain.ui.course.model;

/**
 * 视频播放凭证（basics/cos/GetVideoPlayAuth）；暂无调用方读取其内容
 */
public class TrainCourseVideoModel {
}
