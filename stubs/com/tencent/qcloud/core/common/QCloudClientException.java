// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// the client-side exception of the foundation library.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
