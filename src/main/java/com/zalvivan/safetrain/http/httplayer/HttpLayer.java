/*
 * Keeps one process-wide Retrofit client and hands out lazily created, cached proxies for the API
 * interfaces. Callers set develop mode first and then call init(), which builds Retrofit from the
 * baseUrl singleton with the RxJava2 call adapter, the custom Gson converter and the OkHttp client
 * from OkHttpUtils. The develop flag also drives OkHttpUtils debug mode and the request-body
 * logging in createRequestBody. Each API getter reads mRetrofit, so init() must run before any of
 * them.
 */
package com.zalvivan.safetrain.http.httplayer;

import android.util.Log;

import com.zalvivan.safetrain.http.api.CardApi;
import com.zalvivan.safetrain.http.api.DualDefenseApi;
import com.zalvivan.safetrain.http.api.FavoritesApi;
import com.zalvivan.safetrain.http.api.GroupApi;
import com.zalvivan.safetrain.http.api.HomeApi;
import com.zalvivan.safetrain.http.api.IntegralApi;
import com.zalvivan.safetrain.http.api.LawsRegulationsApi;
import com.zalvivan.safetrain.http.api.LiveApi;
import com.zalvivan.safetrain.http.api.LoginApi;
import com.zalvivan.safetrain.http.api.MineApi;
import com.zalvivan.safetrain.http.api.PointsMallApi;
import com.zalvivan.safetrain.http.api.SelfTestApi;
import com.zalvivan.safetrain.http.api.TrainApi;
import com.zalvivan.safetrain.http.api.TrainCourseApi;
import com.zalvivan.safetrain.http.baseUrl;
import com.zalvivan.safetrain.http.resp.CustomGsonConverterFactory;
import com.zalvivan.safetrain.utils.GsonUtils;
import com.zalvivan.safetrain.utils.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpLayer {
    /**
     * Created on the first getInstance call; createRequestBody also reads it, so before that first
     * call no request body is logged.
     */
    private static HttpLayer mInstance;
    /**
     * Read when init() runs and on every createRequestBody call, so changing it after init
     * switches body logging but leaves OkHttpUtils at the value it had during init.
     */
    private boolean mDevelopMode;//是否是开发模式

    /**
     * Null until init() runs; getRetrofit returns null before then.
     */
    private Retrofit mRetrofit;

    /**
     * Each proxy field stays null until its getter first runs, then holds the same instance for
     * later calls.
     */
    private LoginApi mLoginApi;
    private LawsRegulationsApi mLawsRegulationsApi;
    private HomeApi mHomeApi;
    private MineApi mMineApi;
    private TrainApi mTrainApi;
    private IntegralApi mIntegralApi;
    private TrainCourseApi mTrainCourseApi;
    private DualDefenseApi mDualDefenseApi;
    private LiveApi mLiveApi;
    private SelfTestApi mSelfTestApi;
    private CardApi mCardApi;
    private GroupApi mGroupApi;
    private PointsMallApi mPointsMallApi;
    private FavoritesApi mFavoritesApi;

    private HttpLayer() {
    }

    public static HttpLayer getInstance() {
        if (mInstance == null) {
            mInstance = new HttpLayer();
        }
        return mInstance;
    }

    /**
     * Returns this so setup can be chained, e.g. getInstance().setDevelopMode(true).init().
     */
    public HttpLayer setDevelopMode(boolean developMode) {
        this.mDevelopMode = developMode;
        return this;
    }

    /**
     * Calling init again builds a new Retrofit, but proxies cached earlier stay bound to the
     * previous one.
     */
    public void init() {
        initRetrofit();
    }

    private void initRetrofit() {
        // Pushes the develop flag into OkHttpUtils before its client is fetched further down.
        OkHttpUtils.getInstance().setDebugMode(mDevelopMode);
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once here, so a later change in baseUrl takes effect only after
        // init runs again.
        builder.baseUrl(baseUrl.getInstance().baseUrl);
        // Lets the API interfaces return RxJava2 types such as Flowable.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(CustomGsonConverterFactory.create());
        builder.client(OkHttpUtils.getInstance().getOkHttpClient());

        mRetrofit = builder.build();
    }

    /**
     * Creates the proxy on first use and caches it; if init() has not run, mRetrofit is null and
     * this throws NullPointerException. The other getters follow the same pattern.
     */
    public LoginApi getLoginApi() {
        if (mLoginApi == null) {
            mLoginApi = mRetrofit.create(LoginApi.class);
        }
        return mLoginApi;
    }

    public LawsRegulationsApi getLawsRegulationsApi() {
        if (mLawsRegulationsApi == null) {
            mLawsRegulationsApi = mRetrofit.create(LawsRegulationsApi.class);
        }
        return mLawsRegulationsApi;
    }

    public MineApi getMineApi() {
        if (mMineApi == null) {
            mMineApi = mRetrofit.create(MineApi.class);
        }
        return mMineApi;
    }

    public HomeApi getHomeApi() {
        if (mHomeApi == null) {
            mHomeApi = mRetrofit.create(HomeApi.class);
        }
        return mHomeApi;
    }

    public TrainApi getTrainApi() {
        if (mTrainApi == null) {
            mTrainApi = mRetrofit.create(TrainApi.class);
        }
        return mTrainApi;
    }

    public IntegralApi getIntegralApi() {
        if (mIntegralApi == null) {
            mIntegralApi = mRetrofit.create(IntegralApi.class);
        }
        return mIntegralApi;
    }

    public SelfTestApi getSelfTestApi() {
        if (mSelfTestApi == null) {
            mSelfTestApi = mRetrofit.create(SelfTestApi.class);
        }
        return mSelfTestApi;
    }

    public CardApi getCardApi() {
        if (mCardApi == null) {
            mCardApi = mRetrofit.create(CardApi.class);
        }
        return mCardApi;
    }

    public GroupApi getGroupApi() {
        if (mGroupApi == null) {
            mGroupApi = mRetrofit.create(GroupApi.class);
        }
        return mGroupApi;
    }

    public LiveApi getLiveApi() {
        if (mLiveApi == null) {
            mLiveApi = mRetrofit.create(LiveApi.class);
        }
        return mLiveApi;
    }

    public FavoritesApi getFavoritesApi() {
        if (mFavoritesApi == null) {
            mFavoritesApi = mRetrofit.create(FavoritesApi.class);
        }
        return mFavoritesApi;
    }

    public PointsMallApi getPointsMallApi() {
        if (mPointsMallApi == null) {
            mPointsMallApi = mRetrofit.create(PointsMallApi.class);
        }
        return mPointsMallApi;
    }

    public TrainCourseApi getTrainCourseApi() {
        if (mTrainCourseApi == null) {
            mTrainCourseApi = mRetrofit.create(TrainCourseApi.class);
        }
        return mTrainCourseApi;
    }

    public DualDefenseApi getDualDefenseApi() {
        if (mDualDefenseApi == null) {
            mDualDefenseApi = mRetrofit.create(DualDefenseApi.class);
        }
        return mDualDefenseApi;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Serialises any object to JSON and, in develop mode, logs that JSON under the tag "HttpLayer".
     * A String whose static type is Object also lands here.
     */
    public static RequestBody createRequestBody(Object object) {
        // For example, an object with field id set to 5 becomes {"id":5}.
        String json = GsonUtils.getInstance().toJson(object);
        // The null check lets this static method run even before the singleton exists; logging
        // then stays off.
        if (mInstance != null && mInstance.mDevelopMode) {
            Log.d("HttpLayer","demo_http："+ GsonUtils.getInstance().toJson(object));
        }
        // The charset named in the media type is used to encode the JSON text into bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return body;
    }

    /**
     * Chosen when the argument's static type is String; the text is sent as-is and not logged, so
     * "{\"id\":5}" goes out as that JSON object rather than as a quoted JSON string.
     */
    public static RequestBody createRequestBody(String  str) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        return body;
    }
}
