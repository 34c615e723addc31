/*
 * Event carrying one user identifier, set by the constructor and replaceable through its setter.
 */
package com.zalvivan.safetrain.event;

public class OneManOneCardInfoEvent extends BaseEvent {

  private String userSn;


  public OneManOneCardInfoEvent(String userSn) {
    this.userSn = userSn;
  }


  public String getUserSn() {
    return userSn;
  }

  public void setUserSn(String userSn) {
    this.userSn = userSn;
  }
}
