/*
 * Read-only profile of one person: identity and contact details, unit and departments, posts held,
 * head picture, and six integer counts of work entries, exams, trainings, rewards and penalties,
 * files and certificates. Two small nested types wrap a post name and the head-picture value.
 * Every field is read through a getter, and none has a setter.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * 一人一档-个人信息与各项数量. sex true means female.
 */
public class OneManOneCardInfoBean {

    private String userName;
    /**
     * A primitive boolean, so when never set it stays false and isSex() reports the non-female
     * case.
     */
    private boolean sex;
    private String pid;
    private String mobileNumber;
    private String unitName;
    private String mainDepartmentName;
    private List<String> departmentNames;
    private List<PostsBean> posts;
    /**
     * The counts are primitive ints, so a count never filled in reads as 0 rather than null.
     */
    private int workCount;
    private int examinationCount;
    private int trainCount;
    private int prizePunishCount;
    private int fileCount;
    private int certificateCount;
    private UserInfoBean userInfo;

    public String getUserName() {
        return userName;
    }

    public boolean isSex() {
        return sex;
    }

    public String getPid() {
        return pid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getMainDepartmentName() {
        return mainDepartmentName;
    }

    public List<String> getDepartmentNames() {
        return departmentNames;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public int getWorkCount() {
        return workCount;
    }

    public int getExaminationCount() {
        return examinationCount;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public int getPrizePunishCount() {
        return prizePunishCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getCertificateCount() {
        return certificateCount;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Wraps a single post name; getPosts() returns a list of these.
     */
    public static class PostsBean {

        private String postName;

        public String getPostName() {
            return postName;
        }
    }

    /**
     * Holds only the person's head-picture value.
     */
    public static class UserInfoBean {

        private String headSculpture;

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
