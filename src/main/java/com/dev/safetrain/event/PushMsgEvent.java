/*
 * Event carrying one boolean flag, set by the constructor and changeable through setMsg.
 */
package com.dev.safetrain.event;

public class PushMsgEvent extends BaseEvent{
    private boolean  IsMsg=false;

    public PushMsgEvent(boolean  isMsg){
        this.IsMsg = isMsg;
    }

    public boolean isMsg() {
        return IsMsg;
    }

    public void setMsg(boolean msg) {
        IsMsg = msg;
    }
}
