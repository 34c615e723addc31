/*
 * Mutable contact record of four strings, each null until its setter runs. Name, department and
 * phone describe the person. The section letter is only stored here; this class never computes it
 * from the name, so callers must set it before grouping or sorting by it.
 */
package com.zalvivan.safetrain.ui.mail.bean;

/**
 * 通讯录联系人. letters is the section letter ("A" to "Z" or "#"), set locally from the name.
 */
public class UserMail {

    private String userName;
    private String departmentName;
    private String mobileNumber;
    private String letters;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
