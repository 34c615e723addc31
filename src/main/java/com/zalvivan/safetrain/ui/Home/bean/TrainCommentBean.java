package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 培训评价，a trainee's comment on a training.
 */
public class TrainCommentBean {

    private String content;

    public String getContent() {
        return content;
    }
}
