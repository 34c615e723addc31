/*
 * Holds one set of aggregate training and exam figures. Four values are kept as text: average
 * class hours, average pass rate, class hours and join rate. Five are whole-number counts. Each is
 * read and written through a plain getter and setter pair, with no checks and no derived values.
 */
package com.zalvivan.safetrain.ui.group.bean;

public class AnalysisCountBean {
    /**
     * The hour and rate values stay strings, so any arithmetic or comparison on them needs parsing
     * first. They are null until a setter runs, while the int counts start at 0, so on a fresh
     * bean getJoinRate returns null but getUserCount returns 0.
     */
    private String avgClassHours;
    private String avgPassRate;
    private String classHours;
    private int examPaperCount;
    private int examPaperUserCount;
    private int examPaperUserJoinCount;
    private String  joinRate;
    private int trainCount;
    private int userCount;

    public String getAvgClassHours() {
        return avgClassHours;
    }

    public void setAvgClassHours(String avgClassHours) {
        this.avgClassHours = avgClassHours;
    }

    public String getAvgPassRate() {
        return avgPassRate;
    }

    public void setAvgPassRate(String avgPassRate) {
        this.avgPassRate = avgPassRate;
    }

    public String getClassHours() {
        return classHours;
    }

    public void setClassHours(String classHours) {
        this.classHours = classHours;
    }

    public int getExamPaperCount() {
        return examPaperCount;
    }

    public void setExamPaperCount(int examPaperCount) {
        this.examPaperCount = examPaperCount;
    }

    public int getExamPaperUserCount() {
        return examPaperUserCount;
    }

    public void setExamPaperUserCount(int examPaperUserCount) {
        this.examPaperUserCount = examPaperUserCount;
    }

    public int getExamPaperUserJoinCount() {
        return examPaperUserJoinCount;
    }

    public void setExamPaperUserJoinCount(int examPaperUserJoinCount) {
        this.examPaperUserJoinCount = examPaperUserJoinCount;
    }

    public String getJoinRate() {
        return joinRate;
    }

    public void setJoinRate(String joinRate) {
        this.joinRate = joinRate;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
