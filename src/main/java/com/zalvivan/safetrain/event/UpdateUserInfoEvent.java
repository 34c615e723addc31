/*
 * Event carrying one success flag, public as mIsSuccess and also reachable through isSuccess and
 * setSucess.
 */
package com.zalvivan.safetrain.event;

public class UpdateUserInfoEvent extends BaseEvent {
  public boolean mIsSuccess;

  public UpdateUserInfoEvent(boolean isSuccess) {
    this.mIsSuccess = isSuccess;
  }


  public boolean isSuccess() {
    return mIsSuccess;
  }

  public void setSucess(boolean mIsSuccess) {
    this.mIsSuccess = mIsSuccess;
  }
}
