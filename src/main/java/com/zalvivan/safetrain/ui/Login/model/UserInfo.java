/*
 * Models the logged-in user: a UserBean with identity, organisation and settings fields, plus the
 * list of permission resources granted to that user. Nothing here checks or derives values; lists
 * and strings are returned as held, so callers must allow for null when a field was never set.
 */
package com.zalvivan.safetrain.ui.Login.model;

import java.util.List;

/**
 * 登录用户信息（basics/auth 的结果），登录后整体以 Gson 保存在本地
 */
public class UserInfo {
    private UserBean user;
    private List<Resource> resourceList;// 用户拥有的权限资源

    public UserBean getUser() {
        return user;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    /**
     * Mostly read-only; only the avatar and the three int flags have setters, so those are the
     * only values that can be changed on an existing instance.
     */
    public static class UserBean {
        private String userSn;
        private String userName;
        private String mobileNumber;
        private String headSculpture;// 头像
        private String unitSn;
        private String unitName;
        private String departmentName;
        private String postName;// 岗位
        /**
         * Kept as an int rather than a boolean; an unset int is 0, which is not the value 1 that
         * means enabled. The same applies to the next two flags.
         */
        private int isFace;// 人脸识别 1 开启
        private int isHand;// 手势登录 1 开启
        private int isWxBinding;// 微信绑定 1 已绑定
        /**
         * This and the next two fields are separate strings; no code here combines them.
         */
        private String region;// 文件服务器（COS）的地域、存储桶和路径
        private String bucket;
        private String path;

        public String getUserSn() {
            return userSn;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }

        public void setHeadSculpture(String headSculpture) {
            this.headSculpture = headSculpture;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getPostName() {
            return postName;
        }

        public int getIsFace() {
            return isFace;
        }

        public void setIsFace(int isFace) {
            this.isFace = isFace;
        }

        public int getIsHand() {
            return isHand;
        }

        public void setIsHand(int isHand) {
            this.isHand = isHand;
        }

        public int getIsWxBinding() {
            return isWxBinding;
        }

        public void setIsWxBinding(int isWxBinding) {
            this.isWxBinding = isWxBinding;
        }

        public String getRegion() {
            return region;
        }

        public String getBucket() {
            return bucket;
        }

        public String getPath() {
            return path;
        }
    }
}
