/*
 * Unregisters the device from XG push, then asks the server through the login API to delete the
 * device token that PushUtil stored in SafeTrainApplication. The server request runs on the io
 * scheduler, with results delivered on the main thread. All callbacks are empty, so the outcome is
 * ignored.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;

import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销推送相关
 */
public class UnregisterPushUtil {

    public static void unregisterPush(Context context) {
        XGPushManager.unregisterPush(context);
        deleteUnregisterPush();
    }

    // 交给后台让其注销此信鸽
    private static void deleteUnregisterPush(){
        Map<String, String> map = new HashMap<>(16);
        map.put("deviceType", "1");
        // Reads the token saved at registration. If it returns null, HashMap stores the null
        // rather than failing here.
        map.put("token", SafeTrainApplication.getInstance().getDeviceToken());
        HttpLayer.getInstance().getLoginApi().deleteUnregisterPush(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {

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
