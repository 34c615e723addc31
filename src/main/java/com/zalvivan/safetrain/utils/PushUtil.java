/*
 * Registers the device with the Tencent XG push service, with the Xiaomi and OPPO vendor channels
 * enabled first. On success it stores the returned device token in SafeTrainApplication and sends
 * it to the server through the login API. UnregisterPushUtil later reads that stored token, so it
 * only has a value to send after a registration here has succeeded.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.util.Log;

import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送相关
 */
public class PushUtil {

    public static void registerPush(final Context mContext) {
        // 小米通道
        XGPushConfig.setMiPushAppId(mContext, "YOUR_MIPUSH_APP_ID");
        // Vendor channel ids and keys, and enableOtherPush below, are set before
        // XGPushManager.registerPush so they are in place when registration runs.
        XGPushConfig.setMiPushAppKey(mContext, "YOUR_MIPUSH_APP_KEY");
        // OPPO通道
        XGPushConfig.setOppoPushAppId(mContext, "YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(mContext, "YOUR_OPPO_PUSH_APP_KEY");

        // 启用第三方推送通道
        XGPushConfig.enableOtherPush(mContext,true);
        //开启信鸽的日志输出，线上版本不建议调用
        XGPushConfig.enableDebug(mContext,true);

        XGPushManager.registerPush(mContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                // data is the device token, and toString() throws if the callback delivers null.
                // On failure the error is only logged, and nothing is stored or sent.
                SafeTrainApplication.getInstance().setDeviceToken(data.toString());
                postXGPush(data.toString());
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }


    private static void postXGPush(String token){
        Map map = new HashMap<>(16);
        map.put("token", token);
        map.put("deviceType", "1");
        // The request is sent on the io scheduler and handled on the main thread. The saved login
        // token is the first argument, and the body carries the push token and deviceType. Both
        // failure callbacks are empty, so an upload error is dropped without a retry.
        HttpLayer.getInstance().getLoginApi().postPush(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        Log.d("TPush", "上传成功，token==" + token);
                    }
                    @Override
                    public void onFailed(int code, String message) {
                    }

                    @Override
                    public void onNextError(int code, String message) {
                    }
                }));
    }
}
