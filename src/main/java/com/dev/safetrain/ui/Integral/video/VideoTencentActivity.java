/*
 * Shows one video article: it reads the article id from the intent extras or from a deep-link URI
 * query, fetches the article detail, fills the title, time and HTML body, and hands a player-page
 * URL to a main-thread Handler that loads it into the X5 web view. A 500 ms delayed task hides the
 * skeleton view and records the portrait player height. Later orientation changes switch between a
 * full-screen player and that height. On each pause the page's player is paused through JavaScript
 * and a read record is posted when more than 10 seconds have passed since startTime.
 */
package com.dev.safetrain.ui.Integral.video;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.ToolUtil;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VideoTencentActivity extends BaseActivity {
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
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;
    @BindView(R.id.loading_layout)
    LinearLayout mLoading;
    @BindView(R.id.view)
    RelativeLayout mView;

    /**
     * True while the configuration is landscape; the back button then calls fullScreen() instead
     * of leaving the screen.
     */
    private boolean mIsland = false;
    private String id;
    /**
     * Assigned only in the onScreenOn callback and read by addReadRecord as the start of the
     * viewing span.
     */
    private long startTime;
    private long endTime;
    private CustomWebClient mMyWebChromeClient;
    /**
     * Portrait height of mView, captured by the delayed task in sleep(); it stays 0 until that
     * task runs.
     */
    private int mViewHeight;
    private ScreenListener mScreenListener;

    @Override
    public int setLayout() {
        return R.layout.activity_video_tencent_learn_detail;
    }

    @Override
    public void InitUI() {
        // Extras take priority; without extras the id comes from the deep-link query parameter
        // "id", and if neither exists id stays null and is still sent to getArticleDetail.
        if (getIntent().getExtras() == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                id = uri.getQueryParameter("id");
            }
        } else {
            id = getIntent().getExtras().getString("id");
        }


        getArticleDetail(id);


    }

    @Override
    public void BindView() {

        // The client gets the loading layout and is installed as the page's WebViewClient.
        mMyWebChromeClient = new CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Exposes a JsObject to page scripts under the name "onClick".
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    private void sleep() {
        // The Handler binds to the UI thread's looper, so the runnable touches views safely;
        // before the first layout pass getHeight() returns 0, which the delay works around.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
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
            public void onClick(View v) {
                // In landscape the button does not close the screen; it hands off to fullScreen().
                if (mIsland) {
                    fullScreen();
                } else {
                    mVideoView.goBack();
                    finish();

                }
            }
        });
    }

    @Override
    public void toBack() {
        mVideoView.goBack();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Reads the activity's current configuration rather than newConfig, and only landscape
            // and portrait change anything; exceptions are printed rather than rethrown.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsland = true;
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                // MATCH_PARENT lets the player fill the screen; FORCE_NOT_FULLSCREEN is cleared
                // before FULLSCREEN is added so the two flags are not set together.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mIsland = false;
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                // Restores the height captured in sleep(); if it was never captured this sets 0.
                layoutParams.height = mViewHeight;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // Repeats the status bar setup from SystemStatus after the window flags change.
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(this, true, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getArticleDetail(String id) {
        HttpLayer.getInstance()
                .getIntegralApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {

                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        // Results arriving after isCreate() reports false are dropped so no views
                        // are touched.
                        if (!isCreate()) {
                            return;
                        }

                        mTitleView.setText(data.getTitle());
                        mTimeView.setText("发布时间：" + data.getCreateTime());
                        if (!DataUtils.isEmpty(data.getContent())) {
                            showWebView(mVideoContentView, data.getContent());
                        }
                        // The article's url field becomes the vid query value of the player page,
                        // appended as is.
                        String url = "https://www.video-player.example/tx.html?vid=" + data.getUrl();
                        startPlay(url);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // This error path also logs the user out, unlike onFailed.
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));

    }

    private void startPlay(String url) {
        // what is set to 1 but handleMessage never checks it; every message's obj is loaded as a
        // URL.
        Message message = new Message();
        message.obj = url;
        message.what = 1;
        handler.sendMessage(message);
    }


    // Loads the player page on the main thread and starts listening for screen state changes
    private Handler handler = new Handler() {
        // The handler field is created on the main thread with that looper, so this runs on the UI
        // thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.obj;
            mVideoView.loadUrl(url);
            // Only the first message registers the ScreenListener; onDestroy unregisters it.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // Each message installs a fresh plain WebChromeClient.
            mVideoView.setWebChromeClient(new WebChromeClient());
            if (mScreenListener == null) {
                mScreenListener = new ScreenListener(VideoTencentActivity.this);
                mScreenListener.begin(new ScreenListener.ScreenStateListener() {
                @Override
                public void onUserPresent() {
                    Log.d("LWW-----", "解锁了");
                }

                @Override
                public void onScreenOn() {
                    // Each screen-on resets the start of the timed span.
                    startTime = System.currentTimeMillis();
                    Log.d("LWW-----", "屏幕打开了");
                }

                @Override
                public void onScreenOff() {
                    Log.d("LWW-----", "屏幕关闭了");
                }
            });
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists only after the first handler message, hence the null check.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    protected void onPause() {
        // Calls player.pause() inside the loaded page before the activity pauses.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
        // Runs on every pause; the record is posted only when the span exceeds 10 seconds.
        addReadRecord();
    }

    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        // The elapsed time is truncated to whole seconds after subtracting.
        long timelength = (endTime - startTime) / 1000;
        // Only sessions longer than 10 seconds are reported
        if (timelength > 10) {
            // A raw Map lets the Long timelength sit beside the String values; type, isReadAll and
            // videoNode are sent as fixed "2", "0", "0".
            Map map = new HashMap<String, String>();
            map.put("articleId", id);
            map.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
            map.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
            Log.d("startTime-----", ToolUtil.timeStamp2Date(startTime, ""));
            map.put("timeLength", timelength);
            map.put("type", "2");
            map.put("isReadAll", "0");
            map.put("videoNode", "0");

            // A successful post is ignored; failures show the message, and these callbacks have no
            // isCreate() guard.
            HttpLayer.getInstance()
                    .getIntegralApi()
                    .postIntergralReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                            HttpLayer.createRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                        @Override
                        public void onSucccess(String data, String msg) {
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            showTip(message);
                        }

                        @Override
                        public void onNextError(int code, String message) {
                            showTip(message);
                            LoginTask.ExitLogin(VideoTencentActivity.this);
                        }
                    }));
        }
    }
}
