// Stand-in for the Suning Recovery crash-recovery library (com.suning.recovery, not served by any registry):
// keeps the settings of the builder chain; init installs no crash handler, so crashes are never swallowed.
package com.suning.recovery.core;

import android.app.Activity;
import android.content.Context;

import com.suning.recovery.callback.RecoveryCallback;

public class Recovery {

    /** 静默恢复的方式 */
    public enum SilentMode {
        RESTART,
        RECOVER_ACTIVITY_STACK,
        RECOVER_TOP_ACTIVITY,
        RESTART_AND_CLEAR
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack = true;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Context context;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean enabled, SilentMode mode) {
        this.silent = enabled;
        this.silentMode = mode;
        return this;
    }

    /** 按是否恢复页面栈选择静默恢复方式 */
    public SilentMode getRecoveryMode(Context context) {
        return recoverStack ? SilentMode.RECOVER_ACTIVITY_STACK : SilentMode.RESTART;
    }

    /**
     * Only keeps the context. Nothing in this stub reads any stored setting, so a RecoveryCallback
     * passed to callback never gets any of its methods called.
     */
    public void init(Context context) {
        this.context = context;
    }
}
