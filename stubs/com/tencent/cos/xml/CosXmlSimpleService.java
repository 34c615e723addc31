// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// the COS client: holds the context, the service settings and the credential provider used for uploads.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

public class CosXmlSimpleService {

    private final Context context;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig configuration,
                               BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = configuration;
        this.credentialProvider = credentialProvider;
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
