/*
 * Shows one of two agreement pages in a WebView. An extras "type" of "1" (any case) loads the
 * service agreement page and its title; anything else, including missing extras, loads the privacy
 * policy page. The title bar's back action simply finishes the activity.
 */
package com.zalvivan.safetrain.ui.Splash;

import android.graphics.Color;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import crossoverone.statuslib.StatusUtil;

public class ProtrolActivity extends BaseActivity {

    /**
     * Assigned by ProtrolActivity_ViewBinding from the view with id R.id.url.
     */
    @BindView(R.id.url)
    WebView mWebView;
    private String type;

    @Override
    public int setLayout() {
        return R.layout.activity_protrol;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {

        // Without extras, type stays null; the null-safe "1".equalsIgnoreCase(type) then falls
        // into the privacy-policy branch.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }

        if ("1".equalsIgnoreCase(type)) {
            showWebViewByUrl(mWebView, "https://www.company.example/yhxy.html");
            initTitle("服务协议", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
                    getResources().getColor(R.color.color_333333));
        } else {
            showWebViewByUrl(mWebView, "https://www.company.example/ystk.html");
            initTitle("隐私政策", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
                    getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }
}
