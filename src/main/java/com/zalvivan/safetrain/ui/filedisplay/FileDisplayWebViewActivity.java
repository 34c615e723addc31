/*
 * Previews a document by loading a remote preview page in an X5WebView. InitUI reads the document
 * location from the "file_name" extra. BindView Base64-encodes that string, URL-encodes the result
 * and sends it as the url query parameter of the preview page.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Base64;

public class FileDisplayWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    X5WebView webView;
    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_file_display_web_view;
    }

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        if (getIntent() != null) {
            url =getIntent().getStringExtra("file_name");
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // This needs InitUI to have set url first. With no "file_name" extra, url is null and
        // getBytes throws. Example: "a" becomes Base64 "YQ==", then "YQ%3D%3D", because the '=',
        // '+' and '/' of standard Base64 must be escaped in a query.
        byte[] bytes = url.getBytes();
        byte[] encode = Base64.getEncoder().encode(bytes);
        String encoderUrl = new String(encode);
        try {
            Log.d("测试文档","地址==http://203.0.113.10:8012/onlinePreview?url="+URLEncoder.encode(encoderUrl,"UTF-8"));
            webView.loadUrl("http://203.0.113.10:8012/onlinePreview?url="+URLEncoder.encode(encoderUrl,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This runs after loadUrl. It makes the window translucent, keeps overscroll effects
        // always on, and sets a default WebChromeClient.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }
}
