// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// result of an operation such as registerPush (data is the device token on success).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
