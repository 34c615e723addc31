package com.dev.safetrain.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.dev.safetrain.ui.Login.model.Resource;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import me.jessyan.autosize.AutoSize;

public class SafeTrainApplication extends MultiDexApplication {

    private BaseSaving mBaseSaving;
    public static SafeTrainApplication instance;
    private String mDeviceToken;
    private BaseInit mBaseInit;
    private String mBrand;
    public static String FILE_PROVIDER = "com.example.safetrain.fileprovider";

    public static String fileProvider(String packageName) {
        FILE_PROVIDER = packageName + ".fileProvider";
        return FILE_PROVIDER;
    }

    @Override
    public void onCreate() {
        super.onCreate();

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
        mBaseInit = new BaseInit(this);
        mBaseSaving = new BaseSaving(this);
    }

    public BaseSaving getBaseSaving() {
        return mBaseSaving;
    }

    public boolean getDossierPermissValue() {
        for (Resource resource : mBaseSaving.getUserInfo().getResourceList()) {
            if (resource.getPermissionKey().equalsIgnoreCase("dossier")) {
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
        mBrand = Build.BRAND;
    }

    public String getBrand() {
        return mBrand;
    }
}
