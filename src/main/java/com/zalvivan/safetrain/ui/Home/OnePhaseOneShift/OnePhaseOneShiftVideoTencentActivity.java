/*
 * Plays an article's video in an X5WebView and shows the article's title, publish time, HTML
 * content and attachments. InitUI reads the "id" extra, sets up the attachment list and gets the
 * AudioManager. BindView requests the article, attaches a CustomWebClient tied to the loading
 * layout and a JavaScript object, and after 500 ms swaps the skeleton layout for the bottom layout
 * and records the player container's height. On success, the player page URL is built from the
 * article and passed through a Handler, which loads it. Rotation toggles mIsland and switches the
 * container between full height and the recorded height. The lifecycle methods pause, resume and
 * destroy the web view and give up audio focus.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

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

/**
 * 一企一策 视频
 */

public class OnePhaseOneShiftVideoTencentActivity extends BaseActivity {
    /**
     * Hidden in landscape; in portrait, its click steps the web view back and closes the screen.
     */
    @BindView(R.id.back)
    LinearLayout mBackBtn;//返回按键
    @BindView(R.id.main_video)
    X5WebView mVideoView;  //视频播放
    @BindView(R.id.mVideoBottomLayout)
    LinearLayout mVideoBottomLayout;//视频播放的下部布局
    @BindView(R.id.loading_layout)
    LinearLayout mLoading;//进度条
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;
    @BindView(R.id.view)
    RelativeLayout mView;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.video_content)
    WebView mVideoContentView;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;


    private String mId; // 文章id
    /**
     * Portrait height of the player container, recorded by the delayed task in sleep(); stays 0
     * until that task runs and is restored when the screen returns to portrait.
     */
    private int mViewHeight;
    /**
     * True while the screen is in landscape; it is only set in onConfigurationChanged.
     */
    private boolean mIsland = false;

    /**
     * Created in BindView with the loading layout, so the client can control that progress view.
     */
    private CustomWebClient mMyWebChromeClient;//播放视频设置
    private AudioManager mAudioManager;
    private AttachmentListAdapter attachmentAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_base_video_tencent_details;
    }

    @Override
    public void InitUI() {

        if(getIntent().getExtras()!=null){
            mId = getIntent().getExtras().getString("id");
        }

        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true,0);

        // Used to abandon audio focus in onDestroy and to request it again from the focus
        // listener.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void BindView() {
        // The request is started before the web client is set, but the video page is only loaded
        // later through the Handler, after the client is in place.
        getArticleDetail();
        mMyWebChromeClient = new CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Exposes a JsObject to the page's scripts under the name "onClick".
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    /**
     * 延时显示
     */
    private void sleep(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after BindView: the skeleton is hidden, the bottom layout is shown
                // and mView's measured height is captured as the portrait height.
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mViewHeight = mView.getHeight();
            }
        }, 500);
    }

    @Override
    public void SystemStatus() {
        // Transparent status bar with the second flag of setSystemStatus set to true; returning to
        // portrait sets the same bar colour again.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape this calls fullScreen; otherwise the web view steps back and the
                // activity finishes.
                if (mIsland) {//横屏
                    fullScreen();//点击全屏播放按键
                } else {
                    mVideoView.goBack();
                    finish();
                }
            }
        });
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean bean) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("file_name",bean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        try {
            super.onConfigurationChanged(newConfig);
            // Reads the orientation from the current resources rather than from newConfig.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsland = true;
                /*横屏 */
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                // The player container fills the parent, and the bottom layout and back button are
                // hidden.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(params);
                mVideoBottomLayout.setVisibility(View.GONE);
                mBackBtn.setVisibility(View.GONE);
                // Swaps FORCE_NOT_FULLSCREEN for FULLSCREEN so the status bar is hidden in
                // landscape.
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mIsland = false;
                /* 竖屏 */
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                // Restores the height recorded in sleep(); the portrait branch swaps the window
                // flags back.
                params.height = mViewHeight;
                mView.setLayoutParams(params);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//还原到竖屏的话，去除布局
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(this, true, true);//修改状态栏字体颜色为深色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBack() {

    }

    /**
     * 获取文章详情
     */
    private void getArticleDetail(){
        HttpLayer.getInstance().getIntegralApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        mId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(bean.getTitle());
                        mTimeView.setText("发布时间："+bean.getCreateTime());
                        if (!DataUtils.isEmpty(bean.getContent())){
                            showWebView(mVideoContentView,bean.getContent());
                        }else{
                            mVideoContentView.setVisibility(View.GONE);
                        }
                        if (!DataUtils.isEmpty(bean.getAfList())){
                            attachmentAdapter.setData(bean.getAfList());
                        }

                        // The article's url value becomes the vid query parameter; for example,
                        // "abc" gives a page URL ending in vid=abc.
                        String url = "https://www.player.example/tx.html?vid="+bean.getUrl();
                        // Loading is handed to the Handler instead of calling loadUrl directly.
                        startPlay(url);
                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);

                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(OnePhaseOneShiftVideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity; messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a String; the what value is not checked.
            String url = (String) msg.obj;
            //加载视频数据并显示在webview
            mVideoView.loadUrl(url);
            //设置背景颜色 透明
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            mVideoView.setWebChromeClient(new WebChromeClient());
        }

    };

    private void startPlay(String url) {

        //消息机制
        Message message = new Message();
        message.obj = url;
        message.what=1;
        // The message is queued, so loadUrl runs on a later pass of the looper, not inside
        // onSucccess.
        handler.sendMessage(message);
    }

    /**
     * Set by onPause and cleared by onResume; the audio-focus listener reads it.
     */
    private boolean isPause = false;
    @Override
    protected void onPause() {
        if (mVideoView != null) {
            // Web view timers are paused while the activity is in the background and resumed in
            // onResume.
            mVideoView.pauseTimers();
        }
        // Calls pause() on the page's player object so playback stops when the activity is paused.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        if (mVideoView != null) {
            mVideoView.resumeTimers();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        // Same steps as the portrait branch of the back button: step back in the web view, then
        // finish.
        mVideoView.goBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.destroy();
        }
        // Uses the same listener instance that requestAudioFocus registers.
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);//退出播放的时候一定要记得要放弃音频焦点
    }

    //获取音频焦点
    private void requestAudioFocus() {
        // Asks for transient focus on the music stream.
        mAudioManager.requestAudioFocus(audioFocusChangeListener,
                //申请音频焦点的音频流类型即播放音乐的类型
                AudioManager.STREAM_MUSIC,
                //表示这次音频焦点请求是短暂性的，会很快使用完，用完即放弃焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus is requested again only when the activity is paused and the loss is permanent;
            // transient losses and losses while in the foreground are ignored.
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {//失去音频焦点的时候
                //播放--需要获取音频焦点
                requestAudioFocus();
            }

        }
    };

}
