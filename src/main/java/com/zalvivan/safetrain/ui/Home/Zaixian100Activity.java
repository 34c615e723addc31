/*
 * Shows a fixed remote web page in a WebView after filling the WebView cookie store with a cookie
 * string passed in by the launching intent. InitUI reads that extra, configures the WebView and
 * calls syncCookie, and only then loads the page, so the first request carries those cookies. The
 * inner chrome client swaps the page for full-screen custom views such as video. It tracks the
 * shown view and its callback in two shared fields, which onHideCustomView uses to restore the
 * page and portrait orientation.
 */
package com.zalvivan.safetrain.ui.Home;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import crossoverone.statuslib.StatusUtil;

/**
 * 在线100f H5页面
 */
public class Zaixian100Activity extends BaseActivity {

    @BindView(R.id.test_wv)
    WebView test_wv;

    /**
     * Non-null only while a full-screen custom view is shown. onHideCustomView checks it to decide
     * whether there is anything to undo.
     */
    private View mCustomView;
    /**
     * Callback of the custom view currently shown. It is told the view is hidden once, then
     * nulled.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Cookie string from the intent extra. It stays null when the extra is absent, and then
     * syncCookie only clears cookies.
     */
    private String cookie;

    @Override
    public int setLayout() {
        return R.layout.activity_zaixin_test;
    }

    @Override
    public void InitUI() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(getIntent() != null){
            cookie = getIntent().getStringExtra("cookie");
        }
        // Logs only whether a cookie arrived: three asterisks when present, the text null when
        // absent.
        Log.d("登录成功","Cookie  "+(cookie != null ? "***" : null));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        test_wv.setWebChromeClient(new CustomWebChromeClient());
        test_wv.setWebViewClient(new CustomWebViewClient());
        test_wv.getSettings().setDatabaseEnabled(true);
        test_wv.getSettings().setDomStorageEnabled(true);
        test_wv.getSettings().setAppCacheEnabled(true);
        test_wv.getSettings().setJavaScriptEnabled(true);
        test_wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Writes the cookies before loadUrl, so the initial request for this same URL is sent with
        // them.
        syncCookie("https://www.zaixian100f.com/home/index/index/id/639240",cookie);
        // Replaces the whole default user-agent string rather than appending to it. The next log
        // line prints the result.
        test_wv.getSettings().setUserAgentString("lfl-app-Android");
        Log.d("登录成功","登录结果  "+test_wv.getSettings().getUserAgentString());
        test_wv.loadUrl("https://www.zaixian100f.com/home/index/index/id/639240");
    }
    /**
     * Clears stored cookies. Then, on Lollipop and later, writes each semicolon-separated piece as
     * its own cookie for url, pinned to a fixed domain and the root path, and flushes the store.
     * For example, "a=1; b=2" gives two setCookie calls, "a=1; domain=...; path=/" and " b=2;
     * domain=...; path=/", the second keeping its leading space.
     */
    public void syncCookie(String url,String cookie){
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptThirdPartyCookies(test_wv, true);
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(test_wv,true);
            cookieManager.removeSessionCookies(null);
            // 按分号拆分，逐条写入该域名下的cookie
            if(cookie != null){
                String[] cookies = cookie.split(";");
                for(int i=0;i<cookies.length;i+=1){
                    cookieManager.setCookie(url,cookies[i] +"; domain=www.zaixian100f.com; path=/");
                }
            }
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void SystemStatus() {
        //设置状态栏颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#38B4AA"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true,
                false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field test_wv from the inflated layout after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void BindView() {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void toBack() {

    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // If a callback is already held, the new request is answered by reporting the current
            // view hidden. The method then returns without showing the new view.
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Relies on the WebView sitting two levels below the container that gets hidden, and
            // three below the group that receives the custom view. Different nesting would hide
            // the wrong group or fail these casts.
            ViewGroup parent = (ViewGroup) test_wv.getParent().getParent();
            parent.setVisibility(View.GONE);

            ViewGroup vp = (ViewGroup) (parent.getParent());
            vp.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomView = view;
            mCustomViewCallback = callback;
            //通知横竖屏切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Has no effect unless a custom view is being shown, so a repeated hide call changes
            // nothing.
            if (mCustomView != null) {
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (mCustomView != null && mCustomView.getParent() != null) {
                    ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    if (test_wv.getParent().getParent() != null) {
                        ((ViewGroup) test_wv.getParent().getParent()).setVisibility(View.VISIBLE);
                    }
                }
                // Forces portrait rather than restoring the orientation requested before the view
                // was shown.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mCustomView = null;
            }
        }

    }
}
