package com.zalvivan.safetrain.utils;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局 OkHttpClient。The client adds no host and no header of its own: the address comes from
 * Retrofit's base URL and each API passes its own Authorization header. In debug mode every
 * request and its response code are logged under the tag "OkHttp".
 */
public class OkHttpUtils {

    private static final String TAG = "OkHttp";
    private static final int TIMEOUT_SECONDS = 30;

    private static OkHttpUtils mInstance;

    private boolean mDebugMode;
    private OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * Changing the mode makes the next getOkHttpClient build a new client.
     */
    public void setDebugMode(boolean debugMode) {
        if (mDebugMode != debugMode) {
            mDebugMode = debugMode;
            mOkHttpClient = null;
        }
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (mDebugMode) {
                builder.addInterceptor(new LogInterceptor());
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        }
    }
}
