// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): receives each
// result of IDetectStrategy.detectStrategy. The maps are filled only with status OK (key
// "bestImage_<n>_<quality>").
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public interface IDetectStrategyCallback {
    void onDetectCompletion(FaceStatusNewEnum status, String message,
                            HashMap<String, ImageInfo> base64ImageCropMap,
                            HashMap<String, ImageInfo> base64ImageSrcMap);
}
