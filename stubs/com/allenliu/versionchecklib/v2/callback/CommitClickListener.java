// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// called when the user confirms the download in the update dialog.
package com.allenliu.versionchecklib.v2.callback;

public interface CommitClickListener {
    void onCommitClick();
}
