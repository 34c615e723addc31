// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// what the update dialog shows: title, content and the download URL.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
