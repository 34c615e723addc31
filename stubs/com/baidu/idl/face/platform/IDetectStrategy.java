// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): face detection
// over preview frames (see FaceSDKManager.getDetectStrategyModule).
package com.baidu.idl.face.platform;

public interface IDetectStrategy {
    /** 处理一帧预览图（编码后的图片字节，null 表示没有画面） */
    void detectStrategy(byte[] imageData);

    /** 重新开始检测 */
    void reset();

    void setDetectStrategySoundEnable(boolean flag);
}
