// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): one image taken
// by the detection, as Base64 of its encoded bytes.
package com.baidu.idl.face.platform.model;

public class ImageInfo {

    private final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
