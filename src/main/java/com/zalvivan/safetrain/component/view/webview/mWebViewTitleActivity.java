/*
 * Opens the URL passed in the launching Intent's "url" extra in a ProgressWebView and shows each
 * page title in a TextView. InitUI loads the page, makes the view focusable, registers this
 * activity as the static title listener and hides the on-screen zoom buttons. Title then writes
 * each reported title into the bound text view.
 */
package com.zalvivan.safetrain.component.view.webview;

import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.view.statues.tabTools;

public class mWebViewTitleActivity extends BaseActivity implements titleInterface {

    private String url = "";

    @BindView(R.id.webview)
    ProgressWebView mProgressWebView;

    @BindView(R.id.title)
    TextView titles;

    @Override
    public int setLayout() {
        return R.layout.webview_title;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            // With no extras, url keeps its empty default; a bundle that lacks the key makes
            // getString return null.
            url = getIntent().getExtras().getString("url");
        }

        mProgressWebView.loadUrl(url);//需要打开的网页
        mProgressWebView.setFocusable(true);
        mProgressWebView.setFocusableInTouchMode(true);//获取按键输入操作权限
        ProgressWebView.SetTitle(this);
        // Zoom stays enabled through the built-in controls set in ProgressWebView; this call only
        // hides their on-screen overlay.
        mProgressWebView.getSettings().setDisplayZoomControls(false);

    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {

    }

    @Override
    public void SystemStatus() {
        tabTools.setStatusBarColor(this,R.color.colorAccent);
        tabTools.setLightStatusBar(this,true);
    }

    @Override
    public void Title(String title) {
        titles.setText(title);
    }
}
