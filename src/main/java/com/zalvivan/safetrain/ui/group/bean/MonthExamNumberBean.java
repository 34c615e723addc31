/*
 * Holds four exam counts (knowledge, month, qualification, special) for one unit name, with plain
 * accessors and no total or cross-check.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->月历类考试次数
 */
public class MonthExamNumberBean {
  /**
   * Each count starts at 0 and accepts any int, so a missing value and a real zero look the same.
   * unitName stays null until set.
   */
  private int knowledgeCount;
  private int monthCount;
  private int qualificationCount;
  private int specialCount;
  private String unitName;

  public int getKnowledgeCount() {
    return knowledgeCount;
  }

  public void setKnowledgeCount(int knowledgeCount) {
    this.knowledgeCount = knowledgeCount;
  }

  public int getMonthCount() {
    return monthCount;
  }

  public void setMonthCount(int monthCount) {
    this.monthCount = monthCount;
  }

  public int getQualificationCount() {
    return qualificationCount;
  }

  public void setQualificationCount(int qualificationCount) {
    this.qualificationCount = qualificationCount;
  }

  public int getSpecialCount() {
    return specialCount;
  }

  public void setSpecialCount(int specialCount) {
    this.specialCount = specialCount;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }
}
