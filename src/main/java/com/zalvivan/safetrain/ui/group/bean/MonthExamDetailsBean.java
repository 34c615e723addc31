/*
 * Describes one exam as a flat record: its name, owning unit and creating department, and start
 * and end times as text. It also holds integer score, time length, type codes and participant
 * figures. All are set and read back unchanged.
 */
package com.zalvivan.safetrain.ui.group.bean;

/**
 * Describe:数据专区-->月历类考试详情
 */
public class MonthExamDetailsBean {
  private String createDepartmentName;
  /**
   * The start and end times are strings that are not parsed here, so duration or ordering checks
   * need parsing by the caller. timeLength is stored separately and is not derived from them.
   */
  private String endDatetime;
  private String name;
  /**
   * qualifiedCount and userCount are independent ints and no pass rate is computed here. A caller
   * dividing one by the other must handle userCount being 0, its default.
   */
  private int qualifiedCount;
  /**
   * questionCreateType and type are bare int codes with no named constants here; both default to
   * 0.
   */
  private int questionCreateType;
  private int score;
  private String startDatetime;
  private int timeLength;
  private int type;
  private String unitName;
  private int userCount;

  public String getCreateDepartmentName() {
    return createDepartmentName;
  }

  public void setCreateDepartmentName(String createDepartmentName) {
    this.createDepartmentName = createDepartmentName;
  }

  public String getEndDatetime() {
    return endDatetime;
  }

  public void setEndDatetime(String endDatetime) {
    this.endDatetime = endDatetime;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getQualifiedCount() {
    return qualifiedCount;
  }

  public void setQualifiedCount(int qualifiedCount) {
    this.qualifiedCount = qualifiedCount;
  }

  public int getQuestionCreateType() {
    return questionCreateType;
  }

  public void setQuestionCreateType(int questionCreateType) {
    this.questionCreateType = questionCreateType;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getStartDatetime() {
    return startDatetime;
  }

  public void setStartDatetime(String startDatetime) {
    this.startDatetime = startDatetime;
  }

  public int getTimeLength() {
    return timeLength;
  }

  public void setTimeLength(int timeLength) {
    this.timeLength = timeLength;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public int getUserCount() {
    return userCount;
  }

  public void setUserCount(int userCount) {
    this.userCount = userCount;
  }
}
