// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): the detection
// states the stand-in's detection reports.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    /** 检测完成，已取到图片 */
    OK,
    /** 画面中没有人脸 */
    DetectRemindCodeNoFaceDetected,
    /** 超过设定的检测时间仍未完成 */
    DetectRemindCodeTimeout
}
