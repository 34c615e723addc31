// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// the BroadcastReceiver the app extends. Register it for ACTION_PUSH_MESSAGE and ACTION_FEEDBACK; onReceive
// turns those broadcasts (extras below) into the callbacks: PUSH_MESSAGE -> onTextMessage; FEEDBACK by
// EXTRA_TYPE -> onRegisterResult / onUnregisterResult / onNotificationShowedResult / onNotificationClickedResult.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_PUSH_CHANNEL = "pushChannel";
    public static final String EXTRA_ACTION_TYPE = "actionType";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SHOWED = 3;
    public static final int TYPE_CLICKED = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, customContent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SHOWED:
                onNotificationShowedResult(context,
                        new XGPushShowedResult(title, content, customContent, intent.getIntExtra(EXTRA_PUSH_CHANNEL, 0)));
                break;
            case TYPE_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(title, content, customContent,
                        intent.getIntExtra(EXTRA_ACTION_TYPE, NotificationAction.clicked.getType())));
                break;
            // Feedback types other than the four handled above, including a missing type read as
            // 0, are dropped. This stub therefore never calls onSetTagResult, onDeleteTagResult,
            // onQueryTagsResult or the attribute and account callbacks, whereas the SDK calls them
            // after those operations.
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tags, String operationName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
