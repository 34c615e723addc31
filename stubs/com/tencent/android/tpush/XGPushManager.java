// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// registration hands a new token (UUID based, no network) to the callback and, like the SDK, reports it to the
// app's XGPushBaseReceiver by a FEEDBACK broadcast; unregistering drops it.
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    private static String token;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        final String newToken = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(newToken, 0);
            }
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                    .setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                    .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0)
                    .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, newToken));
        });
    }

    public static void unregisterPush(Context context) {
        token = null;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_UNREGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0));
    }

    public static void cancelAllNotifaction(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
