/*
 * Shows one training article: a video played inside an X5 web view, plus a title, a publish time,
 * an HTML body and a list of attachments. InitUI reads the article id and sets up the attachment
 * list. BindView then requests the article, and once the reply arrives it builds the player page
 * address and loads it through a Handler message. Rotation switches between a full-height video in
 * landscape and the portrait height that sleep records once 500 ms have passed. Lifecycle
 * callbacks pause and resume the web view's timers and the player, and the isPause flag decides
 * whether lost audio focus is asked for again.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.article.adapter.AttachmentListAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneManOneCardTrainVideoTencentActivity extends BaseActivity {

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
    @BindView(R.id.view)
    RelativeLayout mView;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;


    /**
     * True while the screen is in landscape. It is set only in onConfigurationChanged and decides
     * what the back button does.
     */
    private boolean mIsland = false;
    private String id;
    /**
     * Portrait height of the video container. It is recorded in sleep and restored when the screen
     * returns to portrait, and it stays 0 until the delayed task in sleep has run.
     */
    private int mViewHeight;
    private CustomWebClient mMyWebChromeClient;
    @Override
    public int setLayout() {
        return R.layout.activity_base_video_tencent_details;
    }

    /**
     * The id stays null when the intent has no extras, and getArticleDetail then sends that null
     * in the request. The adapter is built here because setListener attaches its click listener
     * later.
     */
    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true, 0);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Starts the network request before the web client is set. Loading the video still waits for
     * the reply, which arrives later on the main thread.
     */
    @Override
    public void BindView() {
        getArticleDetail(id);
        mMyWebChromeClient = new CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Makes a JsObject available to page scripts under the name onClick.
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    /**
     * Waits 500 ms before swapping the skeleton for the real bottom layout. By then the container
     * has been laid out, so getHeight returns its real portrait height rather than 0.
     */
    private void sleep() {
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
        // Sets a transparent status bar with a white colour argument and applies the status
        // options once, at startup.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape, back calls fullScreen instead of leaving; in portrait it steps the
                // player page back and then closes the activity.
                if (mIsland) {
                    fullScreen();
                } else {
                    mVideoView.goBack();
                    finish();
                }
            }
        });

        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean attachmentListBean) {
                // The click goes ahead only when isFastClick returns true; otherwise it is
                // dropped.
                if(!ClickUtil.isFastClick()) {return;}
                Bundle bundle = new Bundle();
                // The preview screen receives the attachment's URL under the key file_name.
                bundle.putString("file_name",attachmentListBean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    /**
     * 监听横竖屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any exception thrown while switching layouts is printed and swallowed, so a failed
        // rotation leaves the screen in whatever state it had reached.
        try {
            super.onConfigurationChanged(newConfig);
            // Any other orientation leaves the layout and flags unchanged.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横向
                mIsland = true;
                // In landscape the container fills its parent, and the text, attachments and back
                // button are hidden.
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.GONE);
                mBackBtn.setVisibility(View.GONE);
                //清除非全屏的标记
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //添加全屏的标记
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖向
                mIsland = false;
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                // Restores the height that sleep captured; a rotation back to portrait before that
                // delay has fired sets the height to 0.
                layoutParams.height = mViewHeight;
                mView.setLayoutParams(layoutParams);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                //清除全屏标志
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //添加非全屏的标记
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //设置状态栏为白色
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                // Re-applies the status bar settings, which a change of full-screen flags can
                // reset; the last argument here is true, whereas SystemStatus passes false.
                StatusUtil.setSystemStatus(this, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the stored token and the article id, runs the call on the io scheduler and delivers
     * each callback on the main thread, so the UI can be changed directly in the callbacks.
     */
    private void getArticleDetail(String id) {
        HttpLayer.getInstance()
                .getCardApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean result, String messageid) {
                        // Skips any UI work when isCreate returns false, which guards against a
                        // reply arriving after the activity's views are gone.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(result.getTitle());
                        mTimeView.setText("发布时间：" + result.getCreateTime());
                        // Renders the HTML body only when it is not empty; otherwise the content
                        // view is hidden altogether.
                        if (!DataUtils.isEmpty(result.getContent())){
                            showWebView(mVideoContentView,result.getContent() );
                        }else {
                            mVideoContentView.setVisibility(View.GONE);
                        }
                        // An empty or missing attachment list leaves the adapter with its initial
                        // empty data.
                        if (!DataUtils.isEmpty(result.getAfList())){
                            attachmentAdapter.setData(result.getAfList());
                        }
                        // The article's url field is appended as the vid query value of a fixed
                        // player page address.
                        String path = "https://player.example/tx.html?vid=" + result.getUrl();
                        startPlay(path);
                    }

                    @Override
                    public void onFailed(int errorcode, String msgid) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msgid);
                    }

                    @Override
                    public void onNextError(int errorcode, String msgid) {
                        // Besides showing the message, this error path calls LoginTask.ExitLogin
                        // on the activity.
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msgid);
                        LoginTask.ExitLogin(OneManOneCardTrainVideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Hands the address to the handler below as a message with what set to 1. handleMessage loads
     * msg.obj no matter what value what has.
     */
    private void startPlay(String url) {
        Message message = new Message();
        message.obj = url;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Created during field initialisation of the activity, so it is tied to the main thread's
     * looper and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            mVideoView.loadUrl(path);
            // After the load is started, the window is switched to a translucent pixel format,
            // overscroll is turned on and a default chrome client from the X5 SDK is attached.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            mVideoView.setWebChromeClient(new WebChromeClient());
        }
    };


    /**
     * Resumes the web view timers before calling super, then clears isPause so that the audio
     * focus listener stops asking for focus again.
     */
    @Override
    protected void onResume() {
        if (mVideoView != null) {
            mVideoView.resumeTimers();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    public void toBack() {
        mVideoView.goBack();
        finish();
    }

    @Override
    protected void onPause() {
        if (mVideoView != null) {
            mVideoView.pauseTimers();//小心这里为全局，全部WebView都停止
        }
        // Runs player.pause() inside the loaded page through a javascript: URL, so the video stops
        // along with the timers.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
        // Set after super.onPause; the audio focus listener only reacts while this flag is true.
        isPause = true;
    }

    @Override
    public void onBackPressed() {
        mVideoView.goBack();
        finish();
    }

    /**
     * Destroys the web view after super.onDestroy, then gives up audio focus using the same
     * listener that requestAudioFocus registers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.destroy();
        }
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }


    private AudioManager mAudioManager;
    /**
     * AudioFocus 监听
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };

    /**
     * Asks for short-lived focus on the music stream with the listener above. The result of the
     * request is not checked.
     */
    private void requestAudioFocus() {
        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private boolean isPause = false;
    private AttachmentListAdapter attachmentAdapter;
}
