package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->日学习积分。date is "yyyy-MM-dd"; callers match days by exact string.
 */
public class UserLeanCountBean {

    private String date;
    private int score;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
