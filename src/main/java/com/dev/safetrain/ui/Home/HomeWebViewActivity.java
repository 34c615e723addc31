/*
 * Shows a single web page in an X5WebView whose address arrives as the "url" string extra of the
 * launching intent. BindView reads that extra and loads it. The title bar shows only a back icon
 * on white, and going back just finishes the activity.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.util.Log;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;
import com.dev.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

public class HomeWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    X5WebView webView;
    /**
     * Stays null when the intent carries no extras; empty or null means nothing is loaded.
     */
    private String mUrl;

    @Override
    public int setLayout() {
        return R.layout.activity_home_webview;
    }

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), 0);
    }

    @Override
    public void BindView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url");
        }
        if (!DataUtils.isEmpty(mUrl)) {
            Log.e("position", mUrl);

            webView.loadUrl(mUrl);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void toBack() {
        finish();
    }


}
