// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// credentials that are valid for a time span.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
