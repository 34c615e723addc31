// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// push settings (debug log, vendor channels: kept, no network), badge reset.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;
    private static boolean otherPush;
    private static String miPushAppId;
    private static String miPushAppKey;
    private static String oppoPushAppId;
    private static String oppoPushAppKey;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setOppoPushAppId(Context context, String appId) {
        oppoPushAppId = appId;
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        oppoPushAppKey = appKey;
    }

    /** 角标清零（本机无角标，不做处理） */
    public static void resetBadgeNum(Context context) {
    }
}
