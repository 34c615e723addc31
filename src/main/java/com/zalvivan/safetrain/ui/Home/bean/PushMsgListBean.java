package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 消息中心的一类消息. message_type: 0 文章视频, 1 考试, 2 培训, 3 问卷, 4 投票, 7 授课, 8 培训课程.
 * count is the unread count; -1 leaves the badge as it is.
 */
public class PushMsgListBean {

    private int message_type;
    private String contente;
    private String time;
    private int count;

    public int getMessage_type() {
        return message_type;
    }

    public String getContente() {
        return contente;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
