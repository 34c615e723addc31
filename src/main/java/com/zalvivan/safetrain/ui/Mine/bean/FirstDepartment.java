/*
 * Holds one node of a department tree: a unit serial and name, a department serial and name, and
 * child nodes of the same type. Each field is read and written only through its getter and setter,
 * with no checks or defaults.
 */
package com.zalvivan.safetrain.ui.Mine.bean;

import java.util.List;

public class FirstDepartment {


    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    /**
     * Null until setChildren runs. The setter stores the caller's list itself, so later changes to
     * that list show through getChildren.
     */
    private List<FirstDepartment> children;

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<FirstDepartment> getChildren() {
        return children;
    }

    public void setChildren(List<FirstDepartment> children) {
        this.children = children;
    }
}
