/*
 * Reads settings from the app's manifest meta-data and uses them to start crash reporting, the URL
 * and HTTP layers, log mode, crash recovery, the StrictMode VM policy and a COS client config. The
 * constructor runs these in a fixed order. initApplicationInfo must run first, because every later
 * step reads mDevelopMode, which becomes true only when ENV_SERVICE is "dev". initCos later
 * replaces region, bucket and path and rebuilds the COS config. The app id and the live SDK ids
 * keep their startup values.
 */
package com.zalvivan.safetrain.base;

import android.app.Activity;
import android.app.LauncherActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;

import com.zalvivan.safetrain.constant.ApplicationConstant;
import com.zalvivan.safetrain.http.baseUrl;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.utils.LogUtils;
import com.suning.recovery.callback.RecoveryCallback;
import com.suning.recovery.core.Recovery;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.cos.xml.CosXmlServiceConfig;

public class BaseInit {

    /**
     * Uses the application class's simple name, so logs share SafeTrainApplication's tag.
     */
    private static final String TAG = SafeTrainApplication.class.getSimpleName();

    private Context mContext;
    private String mTencentCosAppId;
    private String mTencentCosRegion;
    private String mTencentCosBucket;
    private CosXmlServiceConfig mCosXmlServiceConfig;
    /**
     * Stays false when meta-data cannot be read or ENV_SERVICE is anything but "dev".
     */
    private boolean mDevelopMode;
    private String mEnvService;
    private String mAppId;
    private String mLiveSdkAppid;
    private String mLiveWebSdkAppid;
    /**
     * Not read from meta-data; null until initCos sets it.
     */
    private String mTencentCosFilePath;

    public BaseInit(Context context) {
        mContext = context;
        initApplicationInfo(mContext);
        initBugly(mContext);
        initAnQuanUrl();
        initLogMode();
        initRecovery();
        initHttpLayer();
        initStrictMode();
        initCosXmlServiceConfig();
    }

    private void initBugly(Context mContext) {
        CrashReport.initCrashReport(mContext);
    }

    private void initApplicationInfo(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Without GET_META_DATA the returned metaData bundle would be null.
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; every setting stays null and develop mode stays
            // false.
            LogUtils.e(TAG, e.getMessage());
        }
        if (applicationInfo != null && applicationInfo.metaData != null) {
            mEnvService = applicationInfo.metaData.getString("ENV_SERVICE");
            mAppId = applicationInfo.metaData.getString("msc_app_id");
            mTencentCosAppId = applicationInfo.metaData.getString("tencent_cos_app_id");
            mTencentCosRegion = applicationInfo.metaData.getString("tencent_cos_app_region");
            mTencentCosBucket = applicationInfo.metaData.getString("tencent_cos_app_bucket");
            mLiveSdkAppid = applicationInfo.metaData.getString(ApplicationConstant.LIVE_SDK_APPID);
            mLiveWebSdkAppid = applicationInfo.metaData.getString(ApplicationConstant.LIVE_WEB_SDK_APPID);
            // Exact, case-sensitive match: "Dev" or a missing key gives release mode.
            if ("dev".equals(mEnvService)) {
                mDevelopMode = true;
            } else {
                mDevelopMode = false;
            }
        }
    }

    public boolean isDevelopMode() {
        return mDevelopMode;
    }

    private void initCosXmlServiceConfig() {
        // Only the region, the debug flag and HTTPS go into the config; the app id and bucket are
        // kept apart for callers.
        mCosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setDebuggable(mDevelopMode)
                .setRegion(mTencentCosRegion)
                .isHttps(true).builder();
    }

    private void initStrictMode() {
        // Android 7.0 及以上重置 VmPolicy
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void initLogMode() {
        LogUtils.setDebugMode(mDevelopMode);
    }


    private void initAnQuanUrl() {
        baseUrl.getInstance().setDevelopMode(mDevelopMode).init();
    }

    private void initHttpLayer() {
        HttpLayer.getInstance().setDevelopMode(mDevelopMode).init();
    }

    private void initRecovery() {
        // Crash recovery is set up only outside develop mode.
        if (mDevelopMode) {
            return;
        }
        // Restarts at the launcher activity found by getLaunchActivityClass, which may be null.
        // Every callback method is empty, and silent mode uses the recovery mode the library
        // reports for this context.
        Recovery.getInstance()
                //使能DEBUG会有log信息
                .debug(false)
                .recoverInBackground(false)
                .recoverStack(false)
                //设置主页面的Activit位置
                .mainPage(getLaunchActivityClass())
                .callback(new RecoveryCallback() {
                    @Override
                    public void stackTrace(String trace) {
                    }

                    @Override
                    public void cause(String cause) {
                    }

                    @Override
                    public void exception(String exceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
                    }

                    @Override
                    public void throwable(Throwable throwable) {
                    }

                    @Override
                    public void doSomething() {
                    }
                })
                .silent(true, Recovery.getInstance().getRecoveryMode(mContext))//静默重启
                .init(mContext);
    }


    private Class<? extends Activity> getLaunchActivityClass() {
        // Returns null when there is no launch intent, no component, or the class cannot be
        // loaded. asSubclass throws ClassCastException if the named class is not an Activity.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent != null && intent.getComponent() != null) {
            try {
                return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * 登录后按用户所属单位重新初始化cos
     */
    public void initCos(String region, String bucket, String path) {
        // The config is rebuilt from the new region with the startup develop flag; bucket and path
        // are only stored for the getters.
        mTencentCosRegion = region;
        mTencentCosBucket = bucket;
        mTencentCosFilePath = path;
        initCosXmlServiceConfig();
    }

    public String getTencentCosFilePath() {
        return mTencentCosFilePath;
    }

    public String getLiveSdkAppid() {
        return mLiveSdkAppid;
    }

    public String getLiveWebSdkAppid() {
        return mLiveWebSdkAppid;
    }

    public String getTencentCosAppId() {
        return mTencentCosAppId;
    }

    public String getTencentCosRegion() {
        return mTencentCosRegion;
    }

    public String getTencentCosBucket() {
        return mTencentCosBucket;
    }

    public CosXmlServiceConfig getCosXmlServiceConfig() {
        return mCosXmlServiceConfig;
    }
}
