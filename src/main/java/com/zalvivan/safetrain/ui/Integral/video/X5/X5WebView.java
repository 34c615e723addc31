/*
 * A WebView subclass that applies one fixed settings profile in both constructors and installs a
 * default client that loads followed links into the view itself.
 */
package com.zalvivan.safetrain.ui.Integral.video.X5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核的 WebView：开启 JS 与本地存储，页面内的链接在本视图中打开。
 * 需要监听页面的调用方可再 setWebViewClient 换掉默认的 client。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Together with the next line, pages follow their viewport meta tag and open zoomed out to
        // fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets audio and video start without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 链接在本视图中打开，不交给外部浏览器
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here tells the view that the navigation is
                // handled, so it is not passed to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
