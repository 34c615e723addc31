/*
 * Shows one training video item and its text. InitUI reads the "id" and "trainId" extras and
 * requests the article detail. On success the title, publish time and HTML content are filled in,
 * and a hosted player page is loaded into the X5 web view with the returned video id. BindView
 * wires the web clients and schedules a 500 ms task that swaps the skeleton for the info panel and
 * saves the video container's portrait height. onConfigurationChanged uses that saved height to
 * restore the container after landscape fullscreen. onPause tells the page's player to pause.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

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
 * 腾讯云
 */
public class OneManOneCardTrainVideoTencentActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mBackBtn;
    @BindView(R.id.main_video)
    X5WebView mVideoView;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.video_content)
    WebView mVideoContentView;
    @BindView(R.id.mVideoBottomLayout)
    LinearLayout mVideoBottomLayout;
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;//骨架图控件
    @BindView(R.id.loading_layout)
    LinearLayout mLoading;//全局Loading效果
    /**
     * Video container whose height switches between MATCH_PARENT in landscape and the saved
     * mViewHeight in portrait.
     */
    @BindView(R.id.view)
    RelativeLayout mView;


    /**
     * Built in BindView around the loading layout and installed as the X5 view's WebViewClient.
     */
    private CustomWebClient mMyWebChromeClient;
    private String id;
    /**
     * Portrait height of mView, set by the delayed task in sleep(). It is 0 until that task has
     * run.
     */
    private int mViewHeight;
    private String trainId;
    private long startTime;
    private long endTime;

    @Override
    public void InitUI() {
        // Without extras nothing is requested, so the title, time and player stay empty.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
            getArticleDetail(id);
        }
    }

    @Override
    public void BindView() {
        mMyWebChromeClient = new BaseActivity.CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Registers a JsObject as the JavaScript global named "onClick", so scripts in the loaded
        // page can call into it.
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    private void sleep() {
        // new Handler() posts to the looper of the calling thread. The 500 ms delay lets layout
        // finish, so getHeight() returns a measured value rather than 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                //获取视图的高，用于在横屏显示完以后重设高度
                mViewHeight = mView.getHeight();
            }
        }, 500);
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the web view before finishing, so playback does not continue while the
                // activity closes.
                mVideoView.onPause();
                finish();
            }
        });
        // Installs an X5 chrome client whose progress callback does nothing. Page progress is
        // ignored.
        mVideoView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_video_tencent_learn_detail;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Landscape: the container fills the parent, the info panel and back button are
            // hidden, and the window goes fullscreen. Any exception in this method is printed and
            // swallowed.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(params);
                //视频横屏时不显示相关信息
                mVideoBottomLayout.setVisibility(View.GONE);
                //隐藏返回按钮
                mBackBtn.setVisibility(View.GONE);
                //设置全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                // Portrait: restores the height captured by sleep(), shows the panel and back
                // button again, and resets the status bar.
                params.height = mViewHeight;
                mView.setLayoutParams(params);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                //显示返回按钮
                mBackBtn.setVisibility(View.VISIBLE);
                //取消全屏设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(this, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getArticleDetail(String id) {
        HttpLayer.getInstance()
                .getCardApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean result, String msg) {
                        // Results that arrive after isCreate() turns false are dropped, so views
                        // are not touched.
                        if (!isCreate()) return;
                        mTitleView.setText(result.getTitle());
                        mTimeView.setText("发布时间：" + result.getCreateTime());
                        showWebView(mVideoContentView, result.getContent());
                        // The returned url value becomes the vid query parameter; for example, a
                        // value "abc" gives ...tx.html?vid=abc.
                        String url = "https://www.video-host.example/tx.html?vid=" + result.getUrl();
                        mVideoView.loadUrl(url);
                        getWindow().setFormat(PixelFormat.TRANSLUCENT);
                        mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    }

                    @Override
                    public void onFailed(int errCode, String errStr) {
                        if (!isCreate()) return;
                        showTip(errStr);
                    }

                    @Override
                    public void onNextError(int errCode, String errStr) {
                        if (!isCreate()) return;
                        showTip(errStr);
                        // After showing the message, this error path also calls
                        // LoginTask.ExitLogin for this activity.
                        LoginTask.ExitLogin(OneManOneCardTrainVideoTencentActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        // Steps the X5 history back once, then closes the activity regardless.
        mVideoView.goBack();
        finish();
    }


    @Override
    protected void onPause() {
        // Runs player.pause() inside the loaded page before the superclass pause. This relies on
        // the page defining a global named player.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
    }
}
