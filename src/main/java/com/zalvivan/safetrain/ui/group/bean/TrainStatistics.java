/*
 * Groups two lists of labelled count rows. Cvo rows split a count into need and noneed, and Tvo
 * rows split one into online and offline. The outer class only stores and returns both lists.
 */
package com.zalvivan.safetrain.ui.group.bean;

import java.util.List;

/**
 * Describe:学时统计
 */
public class TrainStatistics {
  /**
   * Both lists start null and are stored and returned by reference, so callers must null-check
   * before iterating, and changes made through a returned list show in this object.
   */
  private List<Cvo> cvoList;
  private List<Tvo> tvoList;

  public List<Cvo> getCvoList() {
    return cvoList;
  }

  public void setCvoList(List<Cvo> cvoList) {
    this.cvoList = cvoList;
  }

  public List<Tvo> getTvoList() {
    return tvoList;
  }

  public void setTvoList(List<Tvo> tvoList) {
    this.tvoList = tvoList;
  }

  /**
   * A non-static inner class, so creating one in code needs an enclosing TrainStatistics instance,
   * as in outer.new Cvo(); the same holds for Tvo.
   */
  public class Cvo {
    private String label;
    private int needCount;
    private int noneedCount;

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public int getNeedCount() {
      return needCount;
    }

    public void setNeedCount(int needCount) {
      this.needCount = needCount;
    }

    public int getNoneedCount() {
      return noneedCount;
    }

    public void setNoneedCount(int noneedCount) {
      this.noneedCount = noneedCount;
    }
  }

  /**
   * Its label and counts are independent fields; onlineCount and offlineCount are not summed
   * anywhere here.
   */
  public class Tvo {
    private String label;
    private int offlineCount;
    private int onlineCount;

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public int getOnlineCount() {
      return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
      this.onlineCount = onlineCount;
    }

    public int getOfflineCount() {
      return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
      this.offlineCount = offlineCount;
    }
  }
}
