/*
 * One entry in the person list: serial, name, mobile number, status code and a nested holder for
 * the head-picture value, all read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一人一档-人员列表项. status 2 means deleted, 4 means resigned.
 */
public class OneManOneCardUserBean {

    private String userSn;
    private String userName;
    private String mobileNumber;
    /**
     * A primitive int, so an unset status reads as 0, which matches neither the deleted nor the
     * resigned code.
     */
    private int status;
    private UserInfoBean userInfo;

    public String getUserSn() {
        return userSn;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private String headSculpture;

        public String getHeadSculpture() {
            return headSculpture;
        }
    }
}
