/*
 * Screen that loads the page given in the "url" intent extra into an X5WebView under a white title
 * bar with a black back icon. When the extra is absent or empty, nothing is loaded.
 */
package com.zalvivan.safetrain.ui.Home;

import android.util.Log;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

public class HomeWebViewActivity extends BaseActivity {

    private String mUrl;
    @BindView(R.id.web_view)
    X5WebView webView;

    @Override
    public void InitUI() {
        // The title text is empty; only the back icon and the white background are set.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), 0);
    }

    @Override
    public void BindView() {

        // The extras are checked before reading, so a missing bundle leaves mUrl null and the load
        // is skipped.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url");
        }
        if (!DataUtils.isEmpty(mUrl)) {
            // The URL is logged at error level under the tag "position" before loading.
            Log.e("position", mUrl);
            webView.loadUrl(mUrl);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        // White status bar, with the same second color value used by the article screen.
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), 0xffffffff);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void toBack() {
        finish();

    }


    @Override
    public int setLayout() {
        return R.layout.activity_home_webview;
    }
}
