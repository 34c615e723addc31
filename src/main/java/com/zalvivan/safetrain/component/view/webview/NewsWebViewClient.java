package com.zalvivan.safetrain.component.view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links tapped inside a news page in the same WebView instead of an outside browser.
 */
public class NewsWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
