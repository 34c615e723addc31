/*
 * Starts an asynchronous document download through the shared HttpLayer Retrofit instance and
 * hands the raw response body to the caller's callback.
 */
package com.zalvivan.safetrain.common.tbs;

import com.zalvivan.safetrain.http.api.LoadFileApi;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * 下载文档：经 HttpLayer 的 Retrofit 调用 LoadFileApi，url 为完整地址时不拼 baseUrl。
 */
public class LoadFileModel {

    private LoadFileModel() {
    }

    /**
     * 异步下载，结果回调在主线程
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        // A new LoadFileApi proxy is created from the shared Retrofit on each call.
        LoadFileApi api = HttpLayer.getInstance().getRetrofit().create(LoadFileApi.class);
        api.loadPdfFile(url).enqueue(callback);
    }
}
