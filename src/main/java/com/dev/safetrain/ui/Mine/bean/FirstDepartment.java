/*
 * Holds one node of a department tree: a unit's serial and name, a department's serial and name,
 * and a list of child nodes of the same type. A whole hierarchy nests through the children list,
 * and plain getters and setters read and replace each field.
 */
package com.dev.safetrain.ui.Mine.bean;

import java.util.List;

public class FirstDepartment {

    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    /**
     * Stays null until setChildren is called, so code walking the tree must treat null as well as
     * an empty list as a leaf.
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
