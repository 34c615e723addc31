/*
 * Carries one picked user's name and serial number; both user-list fragments build it from the
 * tapped row's model, post it through EventBusUtils and then finish their activity, so this event
 * is the only result a pick produces.
 */
package com.zalvivan.safetrain.dualdefense.common.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * description ：通过EventBus传递数据
 */
public class UserSingleEvent extends BaseEvent {
    private String mUserName;
    private String mUserSn;

    public UserSingleEvent(String mUserName, String mUserSn) {
        this.mUserName = mUserName;
        this.mUserSn = mUserSn;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserSn() {
        return mUserSn;
    }

    public void setmUserSn(String mUserSn) {
        this.mUserSn = mUserSn;
    }
}
