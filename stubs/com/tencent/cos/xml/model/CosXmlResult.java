// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// a request's result: http status and the access URL of the object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
