/*
 * Counts questions of five types for one unit. Each count and the unit name is read and written
 * through plain accessors with no validation.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->题型统计
 */
public class SubjectTypeBean {
  /**
   * No overall total is stored or computed. For fill-blank 3, judgement 2, multi-choice 4,
   * short-answer 1 and single-choice 5, a caller summing them gets 15.
   */
  private int fillBlankCount;
  private int judgementCount;
  private int multiChoiceCount;
  private int shortAnswerCount;
  private int singleChoiceCount;
  /**
   * Null until setUnitName is called.
   */
  private String unitName;

  public int getFillBlankCount() {
    return fillBlankCount;
  }

  public void setFillBlankCount(int fillBlankCount) {
    this.fillBlankCount = fillBlankCount;
  }

  public int getJudgementCount() {
    return judgementCount;
  }

  public void setJudgementCount(int judgementCount) {
    this.judgementCount = judgementCount;
  }

  public int getMultiChoiceCount() {
    return multiChoiceCount;
  }

  public void setMultiChoiceCount(int multiChoiceCount) {
    this.multiChoiceCount = multiChoiceCount;
  }

  public int getShortAnswerCount() {
    return shortAnswerCount;
  }

  public void setShortAnswerCount(int shortAnswerCount) {
    this.shortAnswerCount = shortAnswerCount;
  }

  public int getSingleChoiceCount() {
    return singleChoiceCount;
  }

  public void setSingleChoiceCount(int singleChoiceCount) {
    this.singleChoiceCount = singleChoiceCount;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }
}
