/*
 * Holds the full details of one question: text, author, reward, adoption state, the current user's
 * answer status and attached images. All fields are read-only and have getters only.
 */
package com.zalvivan.safetrain.ui.mutual.model;

import java.util.List;

/**
 * 问题详情
 */
public class QuestionDetailsBean {
    private String name;
    private String content;
    private String createTime;
    /**
     * Kept alongside userName, so the author has both a serial value and a display name.
     */
    private String createUserSn;
    private String userName;
    private String endTime;
    private int score;// 悬赏积分
    private int type;
    private int isAdopt;// 1 已采纳
    /**
     * A string flag, unlike the int flags beside it, so callers must compare it with the text "1"
     * and not the number.
     */
    private String myIsAnswer;// "1" 为我已回答
    private int myAnswerIsAdopt;// 2 为我的回答被删除
    /**
     * Paired with myIsAnswer: it is meaningful only when the user has answered.
     */
    private String answerId;// 我的回答编号
    private List<QfListBean> qfList;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public String getUserName() {
        return userName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public int getIsAdopt() {
        return isAdopt;
    }

    public String getMyIsAnswer() {
        return myIsAnswer;
    }

    public int getMyAnswerIsAdopt() {
        return myAnswerIsAdopt;
    }

    public String getAnswerId() {
        return answerId;
    }

    public List<QfListBean> getQfList() {
        return qfList;
    }

    /**
     * An image entry holding only a url; AnswerCenterListBean reuses this type for its own list.
     */
    public static class QfListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
