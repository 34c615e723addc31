/*
 * Holds two int counts and five String details for one person, as plain getters and setters with
 * no checks. Nothing keeps userDownCount at or below allCount. Unset counts read as 0 and unset
 * Strings read as null.
 */
package com.zalvivan.safetrain.ui.Home.bean;

public class SpecialTrainPresonModel {
    /**
     * allCount can be 0, so any share computed from these two counts has to guard the divisor.
     */
    private int allCount;
    private int userDownCount;
    private String departmentName;
    private String headSculpture;
    private String postName;
    private String mobileNumber;
    private String userName;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getUserDownCount() {
        return userDownCount;
    }

    public void setUserDownCount(int userDownCount) {
        this.userDownCount = userDownCount;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
