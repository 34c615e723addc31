/*
 * Stores four independent exam counts with plain accessors; nothing here sums them or relates one
 * to another.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->数据分析-->考试次数统计
 */
public class AnalysisExamCountBean {
  /**
   * Each count is 0 until its setter is called, and the setters accept any int, negatives
   * included.
   */
  private int majorCount;
  private int monthCount;
  private int seniorityCount;
  private int trainCount;

  public int getMajorCount() {
    return majorCount;
  }

  public void setMajorCount(int majorCount) {
    this.majorCount = majorCount;
  }

  public int getMonthCount() {
    return monthCount;
  }

  public void setMonthCount(int monthCount) {
    this.monthCount = monthCount;
  }

  public int getSeniorityCount() {
    return seniorityCount;
  }

  public void setSeniorityCount(int seniorityCount) {
    this.seniorityCount = seniorityCount;
  }

  public int getTrainCount() {
    return trainCount;
  }

  public void setTrainCount(int trainCount) {
    this.trainCount = trainCount;
  }
}
