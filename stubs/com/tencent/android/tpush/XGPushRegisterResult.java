// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// the registration result handed to XGPushBaseReceiver.onRegisterResult.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
