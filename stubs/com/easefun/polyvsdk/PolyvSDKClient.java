// Stand-in for the Polyv video SDK client (not served by any registry): keeps the account settings
// that MainActivity hands it; there is no Polyv service here.
package com.easefun.polyvsdk;

import android.content.Context;

public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String userId;
    private Context context;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void settingsWithUserid(String userId, String secretKey, String readToken, String writeToken) {
        this.userId = userId;
    }

    public void initSetting(Context context) {
        this.context = context;
    }
}
