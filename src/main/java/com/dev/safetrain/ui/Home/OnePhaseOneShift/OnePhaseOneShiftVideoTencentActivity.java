/*
 * Shows one article's video and its HTML text. It reads the "id" extra and requests the article
 * detail with the saved token. On success it fills the title and publish time, renders the content
 * into the plain WebView and loads a player page for the returned url into the X5 view. A 500 ms
 * delayed task hides the skeleton, shows the bottom panel and records the container height in
 * mViewHeight. The portrait branch of onConfigurationChanged restores that height after landscape
 * stretched the container to full screen.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 腾讯视频详情界面
 */

public class OnePhaseOneShiftVideoTencentActivity extends BaseActivity {

    @BindView(R.id.main_video)
    X5WebView mVideoView;

    @BindView(R.id.back)
    LinearLayout mBackBtn;

    @BindView(R.id.title)
    BoldFontTextView mTitleView;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;

    @BindView(R.id.video_content)
    WebView mVideoContentView;

    @BindView(R.id.mVideoBottomLayout)
    LinearLayout mVideoBottomLayout;


    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;

    @BindView(R.id.loading_layout)
    LinearLayout mLoading;

    /**
     * Despite its name this object is installed with setWebViewClient, not as the chrome client,
     * and it is given the loading layout.
     */
    private CustomWebClient mMyWebChromeClient;


    @BindView(R.id.view)
    RelativeLayout mView;

    /**
     * Portrait height of mView, read once by the delayed task in sleep(); it holds 0 until that
     * task has run.
     */
    private int mViewHeight;

    @Override
    public int setLayout() {
        return R.layout.activity_video_tencent_learn_detail;
    }


    @Override
    public void InitUI() {
        // With no extras no request is sent, so the title, text and player stay empty.
        if (getIntent().getExtras() != null) {
            getArticleDetail(getIntent().getExtras().getString("id"));
        }
    }

    @Override
    public void BindView() {
        mMyWebChromeClient = new CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Exposes a JsObject to the player page's script under the global name "onClick".
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    private void sleep() {
        // The 500 ms delay gives mView time to be laid out, since getHeight returns 0 before the
        // first layout pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mViewHeight = mView.getHeight();
            }
        }, 500);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(OnePhaseOneShiftVideoTencentActivity.this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(OnePhaseOneShiftVideoTencentActivity.this, true, false);

    }

    @Override
    public void setListener() {

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the X5 view before finishing so the player is halted before the activity
                // goes away.
                mVideoView.onPause();
                OnePhaseOneShiftVideoTencentActivity.this.finish();
            }
        });
        // Progress updates are received but ignored.
        mVideoView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
            }
        });


    }

    @Override
    public void toBack() {
        // toBack steps back in the X5 view's page history rather than closing the screen; only the
        // back button finishes the activity.
        mVideoView.goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The orientation is read from the resources after super has run. Any exception is
            // caught and printed, so a failure here does not abort the rotation.
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the container fills its parent, the bottom panel and back button
                // are hidden, and the window flags switch to full screen.
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.GONE);
                mBackBtn.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                // Restores the height saved by sleep(); the portrait branch also reverses the flag
                // swap and reapplies the status bar styling.
                layoutParams.height = mViewHeight;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                StatusUtil.setUseStatusBarColor(OnePhaseOneShiftVideoTencentActivity.this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(OnePhaseOneShiftVideoTencentActivity.this, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getArticleDetail(String id) {
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        // Responses can arrive after the screen is gone, so each callback does
                        // nothing when isCreate() reports false.
                        if (!isCreate())
                            return;
                        mTitleView.setText(data.getTitle());
                        // The label reads "publish time" and is followed by the server's time
                        // string as it was returned.
                        mTimeView.setText("发布时间：" + data.getCreateTime());
                        showWebView(mVideoContentView, data.getContent());
                        // The item's url value is appended unencoded as the vid query parameter of
                        // the player page.
                        String tencentUrl = "https://video-player.example/tx.html?vid=" + data.getUrl();
                        mVideoView.loadUrl(tencentUrl);
                        getWindow().setFormat(PixelFormat.TRANSLUCENT);

                        mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    }

                    @Override
                    public void onFailed(int error, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int error, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // For this error kind the message is shown and LoginTask.ExitLogin is then
                        // called with this activity.
                        LoginTask.ExitLogin(OnePhaseOneShiftVideoTencentActivity.this);
                    }
                }));
    }

    @Override
    protected void onPause() {
        // Calls player.pause() in the page script before super.onPause. This relies on the loaded
        // page defining a global player object; otherwise the call has no effect.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
    }

}
