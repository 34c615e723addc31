/*
 * Carries six whole-number totals: monthly and yearly exam paper counts, monthly and yearly
 * training counts, and unit and user counts. Each is exposed unchanged through its getter and
 * setter.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->数据分析-->全部数据分析
 */
public class AnalysisDataBean {
  /**
   * All six are int with no validation, so a count that was never set reads as 0, the same as a
   * real zero, and negative values are stored as given.
   */
  private int monthExamPaperCount;
  private int monthTrainCount;
  private int unitCount;
  private int userCount;
  private int yearExamPaperCount;
  private int yearTrainCount;


  public int getMonthExamPaperCount() {
    return monthExamPaperCount;
  }

  public void setMonthExamPaperCount(int monthExamPaperCount) {
    this.monthExamPaperCount = monthExamPaperCount;
  }

  public int getMonthTrainCount() {
    return monthTrainCount;
  }

  public void setMonthTrainCount(int monthTrainCount) {
    this.monthTrainCount = monthTrainCount;
  }

  public int getUnitCount() {
    return unitCount;
  }

  public void setUnitCount(int unitCount) {
    this.unitCount = unitCount;
  }

  public int getUserCount() {
    return userCount;
  }

  public void setUserCount(int userCount) {
    this.userCount = userCount;
  }

  public int getYearExamPaperCount() {
    return yearExamPaperCount;
  }

  public void setYearExamPaperCount(int yearExamPaperCount) {
    this.yearExamPaperCount = yearExamPaperCount;
  }

  public int getYearTrainCount() {
    return yearTrainCount;
  }

  public void setYearTrainCount(int yearTrainCount) {
    this.yearTrainCount = yearTrainCount;
  }
}
