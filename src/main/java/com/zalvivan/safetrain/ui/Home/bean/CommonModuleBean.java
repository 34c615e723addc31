/*
 * Holds one record of seven int counts, a type string, an order number, a module key and name, and
 * a selection flag, all as plain mutable fields that each getter returns and each setter
 * overwrites, with no checks and no derived values.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * @description :常用功能模块实体类
 */

public class CommonModuleBean {

    /**
     * These seven counts read 0 until set. Nothing here limits their range or keeps any of them in
     * step with another, so setting monthlyExamination to 4 leaves the other six unchanged.
     */
    private int monthlyExamination;
    private int specialExamination;
    private int qualificationExamination;
    private int preJobTraining;
    private int onJobTraining;
    private int routineTraining;
    private int changeJobTraining;
    private String type;
    /**
     * Order is only stored. This class never sorts or compares by it, so duplicate, zero or
     * negative values are kept as given.
     */
    private int order;
    /**
     * moduleKey and moduleName are held apart, and nothing ties one to the other or rejects null
     * for either.
     */
    private String moduleKey;
    private String moduleName;
    /**
     * Starts false. Under JavaBean naming, the accessors isSelect and setSelect expose a property
     * called select, not isSelect.
     */
    private boolean isSelect;

    public int getMonthlyExamination() {
        return monthlyExamination;
    }

    public void setMonthlyExamination(int monthlyExamination) {
        this.monthlyExamination = monthlyExamination;
    }

    public int getSpecialExamination() {
        return specialExamination;
    }

    public void setSpecialExamination(int specialExamination) {
        this.specialExamination = specialExamination;
    }

    public int getQualificationExamination() {
        return qualificationExamination;
    }

    public void setQualificationExamination(int qualificationExamination) {
        this.qualificationExamination = qualificationExamination;
    }

    public int getPreJobTraining() {
        return preJobTraining;
    }

    public void setPreJobTraining(int preJobTraining) {
        this.preJobTraining = preJobTraining;
    }

    public int getOnJobTraining() {
        return onJobTraining;
    }

    public void setOnJobTraining(int onJobTraining) {
        this.onJobTraining = onJobTraining;
    }

    public int getRoutineTraining() {
        return routineTraining;
    }

    public void setRoutineTraining(int routineTraining) {
        this.routineTraining = routineTraining;
    }

    public int getChangeJobTraining() {
        return changeJobTraining;
    }

    public void setChangeJobTraining(int changeJobTraining) {
        this.changeJobTraining = changeJobTraining;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
