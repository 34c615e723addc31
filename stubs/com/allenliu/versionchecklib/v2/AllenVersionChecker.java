// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// entry point: requestVersion() starts a version-check mission, cancelAllMission() stops them.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public void cancelAllMission() {
        DownloadBuilder.cancelAll();
    }
}
