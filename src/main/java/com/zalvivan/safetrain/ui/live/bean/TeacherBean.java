/*
 * Lecturer record where only the name has a setter; the serial and the mobile number can be read
 * but not changed through this class.
 */
package com.zalvivan.safetrain.ui.live.bean;

/**
 * 直播讲师
 */
public class TeacherBean {
    private String userSn;
    private String userName;
    private String mobileNumber;

    public String getUserSn() {
        return userSn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
