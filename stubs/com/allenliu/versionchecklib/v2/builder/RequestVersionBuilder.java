// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// the version request: the URL whose body (read with an HTTP GET) goes to the RequestVersionListener.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {

    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, listener);
    }
}
