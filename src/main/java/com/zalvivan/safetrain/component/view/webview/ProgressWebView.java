/*
 * A WebView that draws its own thin progress bar as a child view and passes each page title it
 * receives to one titleInterface listener. The constructor adds the hidden bar, creates a Handler
 * on the constructing thread and calls initSettings, which installs two private clients. The
 * chrome client moves the bar with load progress and hides it 200 ms after progress reaches 100.
 * The view client keeps every link inside this view and turns network images back on when a page
 * finishes. All instances share the listener through a static field, which is cleared on detach
 * only if it is this view's own Context.
 */
package com.zalvivan.safetrain.component.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebView extends WebView {
    /**
     * Because this field is static, titles from any ProgressWebView go to whichever listener
     * registered last.
     */
    private static titleInterface titleInterface;
    private WebView mWebView;
    private Handler handler;
    private WebViewProgressBar progressBar;
    private String Tile;

    /**
     * This must be called before the first page title arrives, or that title is not reported.
     */
    public static void SetTitle(titleInterface myinterface){
        titleInterface = myinterface;
    }
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar starts hidden, and onProgressChanged makes it visible on the first update below
        // 100.
        progressBar.setVisibility(GONE);
        this.addView(progressBar);

        handler = new Handler();
        mWebView = this;
        initSettings();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This compares references, so the static listener is cleared only when it is the Context
        // this view was created with; a listener registered by another screen survives this view's
        // detach.
        if (titleInterface == getContext()) {
            titleInterface = null;
        }
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(false);  //设置是否开启js
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true); //support zoom
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // images are unblocked once the page has finished loading
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheEnabled(true);
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same view, and returning true stops the system from handing
            // the URL elsewhere.
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This undoes setBlockNetworkImage(true) from initSettings, so images load only after
            // the page finishes. Nothing sets the flag back, so after the first finished page,
            // later pages load images right away.
            view.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Focus is requested again after each scale change, so key and touch input keep
            // reaching this view.
            requestFocus();
            requestFocusFromTouch();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, updates of 5, 40 and 100 do three things: the first shows the bar and
            // draws it at 10% (5 is raised to the floor of 10, and that value is also passed to
            // super), the second draws 40%, and the third draws it full and posts the runnable
            // that hides it 200 ms later.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                handler.postDelayed(runnable, 200);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
            }

            if (newProgress < 10) {
                newProgress = 10;
            }

            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("ANDROID_LAB", "TITLE=" + title);
            Tile = title;
            if (titleInterface != null) {
                titleInterface.Title(title);
            }
        }
    }

    /**
     * All delayed posts share this one runnable, so several quick updates of 100 queue several
     * hides, and each hide only sets GONE.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(GONE);
        }
    };
}
