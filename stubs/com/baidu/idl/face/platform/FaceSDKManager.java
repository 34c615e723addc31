// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): there is no
// license check or face model here. initialize() succeeds for any license id and file name that are given,
// and the detection module works as DetectStrategy describes.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig mFaceConfig = new FaceConfig();
    private boolean mInitialized;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** 初始化：结果在调用线程上回调 */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (context == null || licenseId == null || licenseId.isEmpty()
                || licenseFileName == null || licenseFileName.isEmpty()) {
            mInitialized = false;
            if (callback != null) {
                callback.initFailure(-1, "license id or file missing");
            }
            return;
        }
        mInitialized = true;
        if (callback != null) {
            callback.initSuccess();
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
