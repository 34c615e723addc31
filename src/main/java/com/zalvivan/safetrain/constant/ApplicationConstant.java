/*
 * Application-level string constants: a name for a keystore password, several SDK and storage
 * settings, and an environment setting. It also holds the values dev and prd, which mark the two
 * modes.
 */
package com.zalvivan.safetrain.constant;

/**
 * @类说明: 应用程序级常量，非业务逻辑
 */
public class ApplicationConstant {

    // 加密解密密码key
    public static final String KEYSTORE_PWD = "KEYSTORE_PWD";

    public static final String LIVE_SDK_APPID = "live_sdk_appid";
    //网页版sdkappid
    public static final String LIVE_WEB_SDK_APPID = "live_web_sdk_appid";

    public static final String MSC_APP_ID = "msc_app_id";

    public static final String TENCENT_COS_APP_ID = "tencent_cos_app_id";

    public static final String TENCENT_COS_APP_REGION = "tencent_cos_app_region";

    public static final String TENCENT_COS_APP_BUCKET = "tencent_cos_app_bucket";

    public static final String ENV_SERVICE = "ENV_SERVICE";
    // 开发环境标记
    public static final String MODE_DEV = "dev";
    // 生产环境标记
    public static final String MODE_PRD = "prd";
}
