/*
 * Shows one training video item in a Tencent X5 web player, with its title, publish time and HTML
 * description, and reports how long it was watched. InitUI reads "id" and "trainId" from the
 * intent extras and fetches the article; on success the player page is loaded with the article's
 * url as its vid parameter. startTime is reset on every resume and screen-on, and every onPause
 * pauses the player through JavaScript and posts a read record timed from that startTime.
 * Orientation changes switch the video container between full screen and the height captured 500
 * ms after binding.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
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
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;
import com.dev.safetrain.utils.EventBusUtils;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TrainVideoTencentActivity extends BaseActivity {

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
     * id is the article id, sent as itemId in the read record; trainId is sent alongside it and
     * carried in the event posted after a successful record.
     */
    private String id;
    /**
     * Epoch milliseconds from System.currentTimeMillis(); addReadRecord sends endTime minus
     * startTime as the watched length.
     */
    private long startTime,endTime;
    private ScreenListener mScreenListener;
    private CustomWebClient mMyWebChromeClient;

    /**
     * Portrait height of mView, restored when rotating back to portrait; it stays 0 until the
     * delayed runnable in sleep() has run.
     */
    private int mViewHeight;
    private String trainId;

    @Override
    public void InitUI() {
        // Without extras no request is made, so title, content and player stay empty and the read
        // record carries null id and trainId.
        if(getIntent().getExtras() != null){
            this.id = getIntent().getExtras().getString("id");
            this.trainId = getIntent().getExtras().getString("trainId");
            getArticleDetail(this.id);
        }
    }

    @Override
    public void BindView() {
        mMyWebChromeClient = new CustomWebClient(mLoading);// 监听事件
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Page scripts in the player can call the exposed methods of the JsObject through the
        // global name "onClick".
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        // Each screen-on and each resume resets startTime, so the time reported in onPause is
        // counted from the last screen-on or resume, not from opening the screen.
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                Log.d("LWW-----","屏幕关闭了");
            }

            @Override
            public void onUserPresent() {

            }
        });
        sleep();
    }

    /**
     * Posts a runnable to this thread's looper that, 500 ms later, hides the skeleton placeholder,
     * shows the bottom panel and stores mView's height, so the height is read after the delay
     * rather than during binding.
     */
    private void sleep(){
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mViewHeight = mView.getHeight();
            }
        };

        handler.postDelayed(runnable, 500);//延时500毫秒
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
                // Pauses the web player before finishing so playback does not continue while the
                // activity closes.
                mVideoView.onPause();
                finish();
            }
        });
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

    /**
     * Called only when the activity handles the orientation change itself instead of being
     * recreated. Landscape stretches mView to match its parent and hides the bottom panel and back
     * button for full-screen video; portrait puts back mViewHeight, the panel, the button and the
     * status-bar styling. Any exception is printed and swallowed, so a failed layout update does
     * not end the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(params);
                mVideoBottomLayout.setVisibility(View.GONE);
                mBackBtn.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.height = mViewHeight;
                mView.setLayoutParams(params);
                mVideoBottomLayout.setVisibility(View.VISIBLE);

                mBackBtn.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(this, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the request on the io scheduler and delivers callbacks on the main thread; each
     * callback returns early when isCreate() is false, so views of a closed screen are not
     * touched.
     */
    private void getArticleDetail(String id){
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定观察者线程
                .subscribe(RxHttpResult.<ArticleBean>subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean result, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(result.getTitle());
                        mTimeView.setText("发布时间：" +result.getCreateTime());
                        // Shows the article's HTML content in the plain WebView below the player.
                        showWebView(mVideoContentView,result.getContent());

                        // The article url is appended unencoded as the vid value, e.g. url "abc"
                        // gives ...tx.html?vid=abc.
                        String video = "https://player.example/tx.html?vid=" + result.getUrl();
                        mVideoView.loadUrl(video);
                        getWindow().setFormat(PixelFormat.TRANSLUCENT);
                        mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    // Unlike onFailed, this path also logs the user out through
                    // LoginTask.ExitLogin after showing the message.
                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(TrainVideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Called from every onPause, so one record is posted per pause. Example: resumed at 1,000,000
     * ms and paused at 1,090,000 ms gives timeLength 90,000; type is always "1" here.
     */
    private void addReadRecord(){
        endTime = System.currentTimeMillis();
        // If the screen turned on after the last resume, startTime is that screen-on moment, so
        // the period before it is not counted.
        long timeLength = endTime - startTime;
        HashMap<String,Object> map = new HashMap<>();
        map.put("itemId",id);
        map.put("trainId",trainId);
        map.put("endTime",endTime);
        map.put("startTime",startTime);
        map.put("timeLength",timeLength);
        map.put("type","1");
        // The map is turned into the request body by HttpLayer.createRequestBody and sent with the
        // saved token.
        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定观察者线程
                .subscribe(RxHttpResult.<String>subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String object, String message) {
                        // Sends trainId over the event bus to subscribers of
                        // PreJobTrainObjectEvent, also when the reply comes after this screen
                        // has closed.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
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
                        LoginTask.ExitLogin(TrainVideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Steps the player back and then finishes at once, so the back history step is not shown.
     */
    @Override
    public void toBack() {
        mVideoView.goBack();
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes each foreground period count separately from the moment of
        // resuming.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists only once BindView has run, hence the null check.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    protected void onPause() {
        // Calls pause() on the page's player object before the activity pauses, then posts the
        // read record for this period.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();

        addReadRecord();
    }
}
