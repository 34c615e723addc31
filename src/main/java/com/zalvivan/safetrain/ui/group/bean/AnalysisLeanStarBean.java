package com.zalvivan.safetrain.ui.group.bean;

import java.util.List;

/**
 * Describe:数据专区-->学习之星（个人 user，部门 department）
 */
public class AnalysisLeanStarBean {

    private List<Department> user;
    private List<Department> department;

    public List<Department> getUser() {
        return user;
    }

    public List<Department> getDepartment() {
        return department;
    }

    /**
     * One ranked entry. The same type serves both lists; userName and mobileNumber are only
     * filled for people. score is text and is parsed with Integer.valueOf when sorting.
     */
    public static class Department {

        private int rank;
        private String userName;
        private String departmentName;
        private String mobileNumber;
        private String score;

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getScore() {
            return score;
        }
    }
}
