/*
 * Holds one shared Retrofit client and hands out lazily created service interfaces built from it,
 * plus static helpers that wrap an object or a string as a JSON request body. The expected order
 * is: set the develop flag, call init to build Retrofit, then ask for APIs. The API getters need
 * init to have run first. The develop flag is read once when the client is built and again on
 * every createRequestBody(Object) call.
 */
package com.dev.safetrain.http.httplayer;

import android.util.Log;

import com.dev.safetrain.http.api.CardApi;
import com.dev.safetrain.http.api.HomeApi;
import com.dev.safetrain.http.api.IntegralApi;
import com.dev.safetrain.http.api.LawsRegulationsApi;
import com.dev.safetrain.http.api.LoginApi;
import com.dev.safetrain.http.api.MineApi;
import com.dev.safetrain.http.api.SelfTestApi;
import com.dev.safetrain.http.api.TrainApi;
import com.dev.safetrain.http.baseUrl;
import com.dev.safetrain.http.resp.CustomGsonConverterFactory;
import com.dev.safetrain.utils.GsonUtils;
import com.dev.safetrain.utils.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpLayer {

    private LoginApi mLoginApi;
    private LawsRegulationsApi mLawsRegulationsApi;
    private MineApi mMineApi;
    private HomeApi mHomeApi;
    private TrainApi mTrainApi;
    private IntegralApi mIntegralApi;
    private SelfTestApi mSelfTestApi;
    private CardApi mCardApi;
    //是否开发模式
    private boolean mDevelopMode;

    /**
     * Null until init runs; every get...Api method dereferences it, so calling one before init
     * throws NullPointerException.
     */
    private Retrofit mRetrofit;
    /**
     * Created on the first getInstance call; createRequestBody checks it for null because that
     * method is static and can run before any instance exists.
     */
    private static HttpLayer mInstance;

    private HttpLayer() {
    }

    public static HttpLayer getInstance() {
        if (mInstance == null) {
            mInstance = new HttpLayer();
        }
        return mInstance;
    }


    /**
     * 设置开发模式
     *
     * @param developMode 是否开发模式
     */
    public HttpLayer setDevelopMode(boolean developMode) {
        // Only stored here; it reaches OkHttpUtils when init runs, so set it before init. Changing
        // it later still switches createRequestBody logging but is not re-applied to OkHttpUtils.
        // Returning this allows chaining, e.g. setDevelopMode(true).init().
        mDevelopMode = developMode;
        return this;
    }

    public void init() {
        initRetrofit();
    }

    private void initRetrofit() {

        // The flag is handed to OkHttpUtils before its client is fetched further down in this
        // method.
        OkHttpUtils.getInstance().setDebugMode(mDevelopMode);
        Retrofit.Builder build = new Retrofit.Builder();
        // Relative paths declared in the API interfaces are resolved against this base URL.
        build.baseUrl(baseUrl.getInstance().baseUrl);
        // Lets API methods return RxJava 2 types such as Flowable, which the Subscribers built in
        // RxHttpResult can attach to.
        build.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        build.addConverterFactory(CustomGsonConverterFactory.create());

        build.client(OkHttpUtils.getInstance().getOkHttpClient());
        mRetrofit = build.build();

    }

    public LoginApi getLoginApi() {
        // Each service proxy is created on its first request and cached after that. If init runs
        // again, proxies that are already cached keep using the earlier Retrofit instance.
        if (null == mLoginApi) {
            mLoginApi = mRetrofit.create(LoginApi.class);
        }
        return mLoginApi;
    }

    public LawsRegulationsApi getLawsRegulationsApi() {
        if (null == mLawsRegulationsApi) {
            mLawsRegulationsApi = mRetrofit.create(LawsRegulationsApi.class);
        }
        return mLawsRegulationsApi;
    }


    public MineApi getMineApi() {
        if (null == mMineApi) {
            mMineApi = mRetrofit.create(MineApi.class);
        }
        return mMineApi;
    }

    public HomeApi getHomeApi() {
        if (null == mHomeApi) {
            mHomeApi = mRetrofit.create(HomeApi.class);
        }
        return mHomeApi;
    }

    public TrainApi getTrainApi() {
        if (null == mTrainApi) {
            mTrainApi = mRetrofit.create(TrainApi.class);
        }
        return mTrainApi;
    }

    public IntegralApi getIntegralApi() {
        if (null == mIntegralApi) {
            mIntegralApi = mRetrofit.create(IntegralApi.class);
        }
        return mIntegralApi;
    }

    public SelfTestApi getSelfTestApi() {
        if (null == mSelfTestApi) {
            mSelfTestApi = mRetrofit.create(SelfTestApi.class);
        }
        return mSelfTestApi;
    }

    public CardApi getCardApi() {
        if (null == mCardApi) {
            mCardApi = mRetrofit.create(CardApi.class);
        }
        return mCardApi;
    }


    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Serializes with Gson and, in develop mode, logs the JSON under tag "demo". The object is then
     * serialized twice, once for the body and once for the log.
     */
    public static RequestBody createRequestBody(Object object) {
        String json = GsonUtils.getInstance().toJson(object);
        // Logs only when an instance exists and develop mode is on; without getInstance having
        // been called, nothing is logged.
        if (mInstance != null && mInstance.mDevelopMode) {
            Log.d("demo", "demo_http：" + GsonUtils.getInstance().toJson(object));
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return requestBody;
    }

    public static RequestBody createRequestBody(String json) {
        // Sends the string unchanged and without the develop-mode log, so the caller must supply
        // valid JSON.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return requestBody;
    }

}
