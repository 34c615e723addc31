// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// the request an upload result belongs to (bucket and object key).
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
