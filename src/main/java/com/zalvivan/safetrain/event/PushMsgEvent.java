/*
 * Event carrying one boolean flag, false by default and replaced by the constructor argument.
 */
package com.zalvivan.safetrain.event;

public class PushMsgEvent extends BaseEvent {
  private boolean IsMsg = false;


  public PushMsgEvent(boolean msg) {
    IsMsg = msg;
  }

  public boolean isMsg() {
    return IsMsg;
  }

  public void setMsg(boolean msg) {
    IsMsg = msg;
  }
}
