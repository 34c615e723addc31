/*
 * Process-wide application object. onCreate stores a static instance, sets up screen adaptation,
 * creates the storage helper, replaces the default HTTPS socket factory, starts the X5 web core,
 * and records the file-provider authority and device brand. SDK and network setup in BaseInit
 * waits until initSafeTrain runs, so getters that go through mBaseInit throw NullPointerException
 * before then. Two lists of open activities let a flow be closed as a group. Permission checks
 * scan the stored user's resource list.
 */
package com.zalvivan.safetrain.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvivan.safetrain.ui.Login.model.Resource;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import me.jessyan.autosize.AutoSize;

public class SafeTrainApplication extends MultiDexApplication {

    private BaseSaving mBaseSaving;
    /**
     * Set in onCreate; null before that.
     */
    public static SafeTrainApplication instance;
    private String mDeviceToken;
    private BaseInit mBaseInit;
    private String mBrand;
    /**
     * Overwritten in onCreate with the package name plus ".fileProvider"; this initial value is
     * seen only before then.
     */
    public static String FILE_PROVIDER = "com.example.safetrain.fileprovider";
    //微信开放平台 AppID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //人脸活体动作、质量等级、动作是否随机、是否播报声音
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * Face-liveness settings are static and shared process-wide: the list starts empty, quality is
     * 0, the action order is fixed and sound is on.
     */
    public static int qualityLevel = 0;
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;
    private IWXAPI sApi;
    private boolean mPreventOnHook;
    private boolean mIsInitSuccess;
    private boolean mMainActivityRunning;
    //积分商城兑换流程、登录流程的页面
    private final List<Activity> mActivityList = new ArrayList<>();
    /**
     * Activities stay referenced here until finishAll or finishLoginActivity clears the list.
     */
    private final List<Activity> mLoginActivityList = new ArrayList<>();

    public static String fileProvider(String packageName) {
        // Also overwrites the static FILE_PROVIDER returned by getFileProVider; for example,
        // package com.x gives com.x.fileProvider.
        FILE_PROVIDER = packageName + ".fileProvider";
        return FILE_PROVIDER;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so the steps below, and anything they trigger, can reach getInstance.
        instance = this;
        AutoSize.initCompatMultiProcess(this);
        init();

        handleSSLHandshake();
        initX5Environment();

        fileProvider(getPackageName());

        initBrand();
    }

    public static SafeTrainApplication getInstance() {
        return instance;
    }

    public String getAppPackageName() {
        return getPackageName();
    }

    private void init() {
        mBaseSaving = new BaseSaving(this);
    }

    /**
     * 同意隐私协议后初始化各SDK与网络层
     */
    public void initSafeTrain(boolean isShuMeng, boolean isBuglys) {
        // BaseInit is created only once, but every call creates and registers a new WeChat API
        // object.
        if (mBaseInit == null) {
            mBaseInit = new BaseInit(this);
        }
        sApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sApi.registerApp(WX_APP_ID);
    }

    public BaseInit getBaseInit() {
        return mBaseInit;
    }

    public IWXAPI getsApi() {
        return sApi;
    }

    public boolean getIsInitSuccess() {
        return mIsInitSuccess;
    }

    public void setIsInitSuccess(boolean isInitSuccess) {
        mIsInitSuccess = isInitSuccess;
    }

    public boolean getPreventOnHook() {
        return mPreventOnHook;
    }

    public void setPreventOnHook(boolean preventOnHook) {
        mPreventOnHook = preventOnHook;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void finishAll() {
        // Skips activities already finishing, then clears the list so the same ones are not
        // finished twice.
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }

    public void addLoginActivity(Activity activity) {
        mLoginActivityList.add(activity);
    }

    public void finishLoginActivity() {
        for (Activity activity : mLoginActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mLoginActivityList.clear();
    }

    public boolean isMainActivityRunning() {
        return mMainActivityRunning;
    }

    public void setMainActivityRunning(boolean running) {
        mMainActivityRunning = running;
    }

    public String getTencentCosFilePath() {
        return mBaseInit.getTencentCosFilePath();
    }

    public BaseSaving getBaseSaving() {
        return mBaseSaving;
    }

    /**
     * Same scan as hasPermission, with the key "dossier".
     */
    public boolean getDossierPermissValue() {
        for (Resource resource : mBaseSaving.getUserInfo().getResourceList()) {
            if (resource.getPermissionKey().equalsIgnoreCase("dossier")) {
                return true;
            }
        }
        return false;
    }

    public boolean getShoppingPermissValue() {
        return hasPermission("shopping");
    }

    public boolean getHiddenExaminePermissionValue() {
        return hasPermission("hidden_examine");
    }

    /**
     * Used by the shopping and hidden-examine checks. Returns true on the first case-insensitive
     * key match, so "Shopping" also counts, and false for an empty list.
     */
    private boolean hasPermission(String key) {
        for (Resource resource : mBaseSaving.getUserInfo().getResourceList()) {
            if (resource.getPermissionKey().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean getCardPermissValue() {
        for (Resource resource : mBaseSaving.getUserInfo().getResourceList()) {
            if (resource.getPermissionKey().equalsIgnoreCase("card")) {
                return true;
            }
        }
        return false;
    }

    public int getWidthPixels() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeightPixels() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取版本号名称 <br>([manifest]android:versionName) </br>
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Null when the package cannot be found.
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取版本号 <br>([manifest]android:versionCode)</br>
     */
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // 0 when the package cannot be found; versionCode is the int field that API 28 deprecated
        // in favour of the long version code.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static void handleSSLHandshake(){
        try{
            // 使用系统默认的证书校验
            final SSLContext sc=SSLContext.getInstance("TLS");
            // Affects every HttpsURLConnection opened afterwards; if any step throws, the
            // exception is swallowed and the existing default stays.
            sc.init(null,null,new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }catch(Exception ignored){
        }
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getFileProVider() {
        return FILE_PROVIDER;
    }

    public String getTencentCosAppId() {
        return mBaseInit.getTencentCosAppId();
    }

    public String getTencentCosRegion() {
        return mBaseInit.getTencentCosRegion();
    }

    public String getTencentCosBucket() {
        return mBaseInit.getTencentCosBucket();
    }

    public CosXmlServiceConfig getCosXmlServiceConfig() {
        return mBaseInit.getCosXmlServiceConfig();
    }

    private void initX5Environment() {
        // Both callbacks only log.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调
                Log.e("初始化成功",arg0+"");
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("初始化成功","初始化失败");

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this,callback);
        //允许非WiFi环境下载X5内核
        QbSdk.setDownloadWithoutWifi(true);

    }


    private void initBrand() {
        // Read once at startup; Build.BRAND does not change while the app runs.
        mBrand = Build.BRAND;
    }

    public String getBrand() {
        return mBrand;
    }
}
