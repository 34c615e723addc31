/*
 * Receives callbacks from the Tencent XG push SDK and mainly writes each result to the log under
 * LogTag. Only a displayed notification reaches the rest of the app, by posting PushMsgEvent(true)
 * through EventBusUtils. Clicked notifications and text messages also parse their custom content
 * as JSON and log the value under "key". Register, unregister, tag and text-message results are
 * additionally passed to show.
 */
package com.zalvivan.safetrain.ui.receiver;

import android.content.Context;
import android.util.Log;

import com.zalvivan.safetrain.event.PushMsgEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Every log call in this class uses this tag.
     */
    public static final String LogTag = "xg.test";

    public static final String TEST_ACTION = "com.qq.xgdemo.activity.TEST_ACTION";
    public static final String UPDATE_LISTVIEW_ACTION = "com.qq.xgdemo.activity.UPDATE_LISTVIEW";

    /**
     * 通知展示
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Returns before logging or posting when either argument is null, so no event is sent for
        // such calls.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String str = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString()+", PushChannel:"+notifiShowedRlt.getPushChannel();
        Log.d(LogTag, str);
        // The event is posted for every shown notification, carrying true.
        EventBusUtils.post(new PushMsgEvent(true));
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // An errorCode of 0 is treated as success and any other value as failure. The same rule is
        // used in the unregister and tag callbacks below.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            // On failure the result object's own toString is prefixed to the error code.
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

        show(context, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

        show(context, text);
    }

    // 通知点击回调
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Clicked and deleted actions each get their own text. Any other action type leaves text
        // empty, and only that empty string is logged at the end. A clicked action is logged
        // twice, here and below.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
            Log.d(LogTag, text);
        } else if (message.getActionType() == NotificationAction.delete.getType()) {
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Only a non-empty payload is parsed, and only its "key" entry is read. A payload that is
        // not valid JSON prints the stack trace, and the method still logs text.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Unlike the other callbacks there is no null check; message is dereferenced immediately,
        // so it must be non-null.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String tags, String operationName) {
        // Tag query results are only logged at info level, including the error code and operation
        // name.
        Log.i(LogTag, "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operationName + ", data: " + tags);
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String s) {

    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String s) {

    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String s) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String s) {

    }

    /**
     * The body is empty, so for every caller the log line written just before is the only visible
     * output.
     */
    private void show(Context context, String text) {

    }

}
