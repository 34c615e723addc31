/*
 * Holds a set of independent int counters, each read and written through its own getter and
 * setter, with no totals or derived values.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * @description : 消息模块实体类
 */

public class MessageRecordBean {

    /**
     * Every counter here is an int that reads 0 until its setter runs, and none is derived from
     * another. Setting monthlyExamination to 2 and specialExamination to 3 gives no total of 5
     * anywhere; a caller must add them itself.
     */
    private int myCourse;

    /**
     * Several of these names match fields in CommonModuleBean, but the two classes share no code,
     * so values have to be copied across by hand.
     */
    private int knowledgeExamination;
    private int qualificationExamination;
    private int monthlyExamination;
    private int specialExamination;

    private int preJobTraining;
    private int onJobTraining;
    private int routineTraining;

    private int changeJobTraining;

    /**
     * liveCount, qnCount, examPaperCount, vtCount and trainCount are plain counters. Negative
     * values are not rejected.
     */
    private int liveCount;

    private int qnCount;
    private int examPaperCount;

    private int vtCount;

    private int trainCount;

    /**
     * The accessors below are listed in a different order from the fields, but each pair reads and
     * writes only the field its name matches.
     */
    public int getMyCourse() {
        return myCourse;
    }

    public void setMyCourse(int myCourse) {
        this.myCourse = myCourse;
    }

    public int getChangeJobTraining() {
        return changeJobTraining;
    }

    public void setChangeJobTraining(int changeJobTraining) {
        this.changeJobTraining = changeJobTraining;
    }

    public int getExamPaperCount() {
        return examPaperCount;
    }

    public void setExamPaperCount(int examPaperCount) {
        this.examPaperCount = examPaperCount;
    }

    public int getKnowledgeExamination() {
        return knowledgeExamination;
    }

    public void setKnowledgeExamination(int knowledgeExamination) {
        this.knowledgeExamination = knowledgeExamination;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getMonthlyExamination() {
        return monthlyExamination;
    }

    public void setMonthlyExamination(int monthlyExamination) {
        this.monthlyExamination = monthlyExamination;
    }

    public int getOnJobTraining() {
        return onJobTraining;
    }

    public void setOnJobTraining(int onJobTraining) {
        this.onJobTraining = onJobTraining;
    }

    public int getPreJobTraining() {
        return preJobTraining;
    }

    public void setPreJobTraining(int preJobTraining) {
        this.preJobTraining = preJobTraining;
    }

    public int getQnCount() {
        return qnCount;
    }

    public void setQnCount(int qnCount) {
        this.qnCount = qnCount;
    }

    public int getQualificationExamination() {
        return qualificationExamination;
    }

    public void setQualificationExamination(int qualificationExamination) {
        this.qualificationExamination = qualificationExamination;
    }

    public int getRoutineTraining() {
        return routineTraining;
    }

    public void setRoutineTraining(int routineTraining) {
        this.routineTraining = routineTraining;
    }

    public int getSpecialExamination() {
        return specialExamination;
    }

    public void setSpecialExamination(int specialExamination) {
        this.specialExamination = specialExamination;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public int getVtCount() {
        return vtCount;
    }

    public void setVtCount(int vtCount) {
        this.vtCount = vtCount;
    }
}
