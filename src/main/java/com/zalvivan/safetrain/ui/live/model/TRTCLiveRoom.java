/*
 * Keeps one lazily created instance holding the application context. It uses that context to send
 * a full video encoder setting to the TRTC cloud singleton, changing only the resolution each
 * time.
 */
package com.zalvivan.safetrain.ui.live.model;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * 直播间（进程内共用）：把画面设置交给 TRTC 的编码参数
 */
public class TRTCLiveRoom {

    private static TRTCLiveRoom sInstance;

    private final Context mContext;

    private TRTCLiveRoom(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls ignore their
     * context argument.
     */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored so the long-lived instance does not keep an
            // Activity alive.
            sInstance = new TRTCLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 切换推流分辨率，其余编码参数同主播进房时（竖屏、15 帧、900 kbps）
     *
     * @param resolution TRTC 视频分辨率值，如 108
     */
    public void setVideoResolution(int resolution) {
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = resolution;
        param.videoResolutionMode = 1;
        param.videoFps = 15;
        param.videoBitrate = 900;
        param.enableAdjustRes = false;
        TRTCCloud.sharedInstance(mContext).setVideoEncoderParam(param);
    }
}
