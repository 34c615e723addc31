// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): its licence
// can't be verified here, so initialize() always reports failure (the app then keeps its face check
// off); the detection module works as DetectStrategy describes for code that runs past that check.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig mFaceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** 初始化：授权无法校验，总是在调用线程上回调失败 */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(-1, "license can't be verified");
        }
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        mFaceConfig = faceConfig == null ? new FaceConfig() : faceConfig;
    }

    /** 人脸检测模块，按当前配置检测，结果交给 callback */
    public IDetectStrategy getDetectStrategyModule(IDetectStrategyCallback callback) {
        return new DetectStrategy(mFaceConfig, callback);
    }
}
