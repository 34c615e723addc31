// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// builds the app's own update dialog from the UIData.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
