// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// called when the user cancels the version dialog.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
