/*
 * Event carrying one userSn string, set by the constructor and replaceable through its setter; it
 * adds nothing else to BaseEvent.
 */
package com.dev.safetrain.event;

public class OneManOneCardInfoEvent extends BaseEvent{

    private String userSn;

    public OneManOneCardInfoEvent(String userSn){
        this.userSn = userSn;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
