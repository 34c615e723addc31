// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// receives the body of the version request; returning UIData shows the update dialog, null shows nothing.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
