/*
 * Chooses the API base address and the update-manifest address, and exposes them as public mutable
 * fields on a lazily created singleton. Callers set develop mode first, then call init, then read
 * baseUrl and updateUrl; before init, baseUrl is empty and updateUrl is null.
 */
package com.zalvivan.safetrain.http;

import com.zalvivan.safetrain.base.SafeTrainApplication;

public class baseUrl {

    //正式环境地址
    private static final String PRD_BASE_URL = "https://api.safetrain.example/api/";

    //测试环境
    private static final String DEV_BASE_URL = "http://192.168.0.36:30000/api/";

    //正式版更新地址
    private static final String APP_PRD_UPDATE_URL = "https://updates.safetrain.example/update-safe-train.json";

    //测试版更新地址
    private static final String APP_DEV_UPDATE_URL = "https://updates.safetrain.example/update-safe-train-test.json";

    /**
     * 私有构造方法
     */
    private baseUrl() {
    }

    private static baseUrl mInstance;

    /**
     * 获取单例对象
     *
     * @return baseUrl
     */
    public static baseUrl getInstance() {
        if (mInstance == null) {
            mInstance = new baseUrl();
        }
        return mInstance;
    }

    private boolean mDevelopMode;

    /**
     * Returns this so the call can chain into init, as in
     * getInstance().setDevelopMode(true).init(); it has no effect until init runs.
     */
    public baseUrl setDevelopMode(boolean isDevelopMode) {
        this.mDevelopMode = isDevelopMode;
        return this;
    }

    /**
     * The safetrain.server setting wins, then develop mode, then the package name. Otherwise only "com.zalvivan.safetrain" gets the
     * production pair, and the other two packages get the test pair.
     */
    public void init() {
        // 设置 safetrain.server（如 http://127.0.0.1:8080/）时连接本机的替身服务器
        String localServer = System.getProperty("safetrain.server");
        if (localServer != null) {
            // The property value is used as a prefix with no slash added, so a value ending in '/'
            // yields a base ending in api/, while a value without one runs the two together.
            baseUrl = localServer + "api/";
            updateUrl = localServer + "update-safe-train.json";
        } else if (mDevelopMode) {
            //测试环境地址
            baseUrl = DEV_BASE_URL;
            updateUrl=APP_DEV_UPDATE_URL;
        } else {
            // If the package name matches none of the three, neither field is assigned and both
            // keep their previous values.
            if (SafeTrainApplication.getInstance().getAppPackageName().equals("com.zalvivan.safetrain")) {
                baseUrl = PRD_BASE_URL;
                updateUrl=APP_PRD_UPDATE_URL;
            } else if (SafeTrainApplication.getInstance().getAppPackageName().equals("com.dev.safetrain")) {
                baseUrl = DEV_BASE_URL;
                updateUrl=APP_DEV_UPDATE_URL;
            } else if (SafeTrainApplication.getInstance().getAppPackageName().equals("com.feature.safetrain")) {
                baseUrl = DEV_BASE_URL;
                updateUrl=APP_DEV_UPDATE_URL;
            }
        }
    }


    public String baseUrl = "";
    public String updateUrl;
}
