/*
 * Stores one user's entry as plain fields, with a getter and setter each and no other behaviour.
 * Identifiers are Strings and the state and duration values are ints, and nothing checks or links
 * them, so realTimeLength may exceed timeLength, for example. Unset ints read as 0 and unset
 * Strings as null.
 */
package com.zalvivan.safetrain.ui.Home.bean;

public class UserListBean {

    /**
     * id, unitSn, userSn, trainId and itemId are separate strings. The class does not check that
     * they refer to each other, and comparing them needs equals.
     */
    private String id;
    private String unitSn;
    private String userSn;
    private String trainId;
    private String itemId;
    /**
     * type, learnState and authState are int codes with no values defined here, and 0 is both the
     * default and a possible code.
     */
    private int type;
    private int learnState;
    private int authState;
    /**
     * The two durations have no shared unit or bound in this class, and each defaults to 0.
     */
    private int timeLength;
    private int realTimeLength;
    private int isCertificate;
    private String userName;
    private String departmentName;
    private String mobileNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLearnState() {
        return learnState;
    }

    public void setLearnState(int learnState) {
        this.learnState = learnState;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getRealTimeLength() {
        return realTimeLength;
    }

    public void setRealTimeLength(int realTimeLength) {
        this.realTimeLength = realTimeLength;
    }

    public int getIsCertificate() {
        return isCertificate;
    }

    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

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
}
