/*
 * Carries an authorization code and a flow flag, both set once in the constructor; the code's
 * getter is named getmCode.
 */
package com.zalvivan.safetrain.ui.Mine.event;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 微信授权结果：授权码 mCode；isLogin 为 true 时来自微信登录（state "wx_login"），否则为绑定微信
 */
public class WxBindingEvent extends BaseEvent {
    private String mCode;
    private boolean isLogin;

    public WxBindingEvent(String code, boolean isLogin) {
        this.mCode = code;
        this.isLogin = isLogin;
    }

    public String getmCode() {
        return mCode;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
