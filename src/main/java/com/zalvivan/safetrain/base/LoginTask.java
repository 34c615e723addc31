/*
 * Unregisters push, then opens the login screen in a fresh task.
 */
package com.zalvivan.safetrain.base;

import android.content.Context;
import android.content.Intent;

import com.zalvivan.safetrain.ui.Login.LoginActivity;
import com.zalvivan.safetrain.utils.UnregisterPushUtil;

public class LoginTask {

    public static void ExitLogin(Context context) {
        UnregisterPushUtil.unregisterPush(context);
        Intent intent = new Intent(context, LoginActivity.class);
        /** 退出登录跳转到清空界面上的 所有activity */
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
