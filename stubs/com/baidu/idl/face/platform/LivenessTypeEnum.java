// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): the liveness
// actions the app asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    /** 眨眨眼 */
    Eye,
    /** 张张嘴 */
    Mouth,
    /** 向右转头 */
    HeadRight
}
