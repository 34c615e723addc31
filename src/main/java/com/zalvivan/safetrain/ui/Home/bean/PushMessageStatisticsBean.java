/*
 * Carries thirteen int counters, one of them named all, each with a getter and setter and nothing
 * else. The class does not derive all from the other counters, so a caller that shows them
 * together must not assume they add up. Unset counters read as 0, which looks the same as a real
 * zero.
 */
package com.zalvivan.safetrain.ui.Home.bean;

public class PushMessageStatisticsBean {

    private int onJobTraining;
    private int myQuestionnaire;
    /**
     * Stored exactly as given; setting any other counter leaves it unchanged.
     */
    private int all;
    private int articleVideo;
    private int preJobTraining;
    private int qualificationExamination;
    private int myVote;
    private int specialExamination;
    private int routineTraining;
    private int monthlyExamination;
    private int changeJobTraining;
    private int myLive;
    private int knowledgeExamination;

    public int getKnowledgeExamination() {
        return knowledgeExamination;
    }

    public void setKnowledgeExamination(int knowledgeExamination) {
        this.knowledgeExamination = knowledgeExamination;
    }

    public int getMyLive() {
        return myLive;
    }

    public void setMyLive(int myLive) {
        this.myLive = myLive;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getArticleVideo() {
        return articleVideo;
    }

    public void setArticleVideo(int articleVideo) {
        this.articleVideo = articleVideo;
    }

    public int getChangeJobTraining() {
        return changeJobTraining;
    }

    public void setChangeJobTraining(int changeJobTraining) {
        this.changeJobTraining = changeJobTraining;
    }

    public int getMonthlyExamination() {
        return monthlyExamination;
    }

    public void setMonthlyExamination(int monthlyExamination) {
        this.monthlyExamination = monthlyExamination;
    }

    public int getMyQuestionnaire() {
        return myQuestionnaire;
    }

    public void setMyQuestionnaire(int myQuestionnaire) {
        this.myQuestionnaire = myQuestionnaire;
    }

    public int getMyVote() {
        return myVote;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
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
}
