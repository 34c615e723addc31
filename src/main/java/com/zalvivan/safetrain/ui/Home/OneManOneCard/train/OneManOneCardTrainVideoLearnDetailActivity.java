/*
 * Shows one training item: its title, time, HTML text and attachment list, with a streaming video
 * player above them. The item's id and an isOnCard flag come from the launch intent and choose
 * which of two endpoints is fetched. The fetched ArticleBean feeds the views and then
 * initPlayView, which prepares the player with auto-play. Player callbacks drive the seek bar, the
 * timed controller overlay and the resume position, while lifecycle methods pause, stop,
 * re-prepare or release the player. Shared flags such as mIsOnBackground, mIsComplete and
 * mIsLadingTrue decide which branch each callback and button takes.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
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
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;
import com.zalvivan.safetrain.ui.Integral.player.AliyunRenderView;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class OneManOneCardTrainVideoLearnDetailActivity extends BaseActivity 
{
    /**
     * Id read from the "id" intent extra; it is sent with the login token to whichever detail
     * endpoint InitUI picks.
     */
    private String mId;

    /**
     * mIsPause is the play/pause toggle state read by onPauseClick; mIsShow records whether the
     * controller overlay and back button are visible, so a single tap knows whether to show or
     * hide them.
     */
    private boolean mIsPause, mIsShow;

    /**
     * Playback position in the unit the player's seekTo and position callbacks use. It starts as
     * the item's resume offset, follows each CurrentPosition report and user drag, and rePlay
     * resets it to 0.
     */
    private long currentPosition = 0;

    /**
     * While true, player info and completion callbacks do no UI work and the delayed overlay hide
     * is skipped; setOnBackground is the method that changes it.
     */
    private boolean mIsOnBackground = false;
    /**
     * Set when playback reaches the end, so both play buttons restart from the start instead of
     * resuming.
     */
    private boolean mIsComplete = false;

    @BindView(R.id.time)
    RegularFontTextView time;

    @BindView(R.id.title)
    BoldFontTextView title;

    @BindView(R.id.video_content)
    WebView videoContent;//文字内容

    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout actTestmovieVideolayout;

    @BindView(R.id.renderPlayerView)
    AliyunRenderView renderPlayerView;//播放器view

    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;//附件列表

    @BindView(R.id.main_play_seek)
    SeekBar mainPlaySeek;//播放进度

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.main_screen_image)
    ImageView mainScreenImage;

    @BindView(R.id.play_pasue_image)
    ImageView playPasueImage;

    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;

    @BindView(R.id.main_totally_time)
    RegularFontTextView mainTotallyTime;

    @BindView(R.id.main_current_time)
    RegularFontTextView mainCurrentTime;

    private GestureDetector mGestureDetector;

    @BindView(R.id.main_controller_layout)
    LinearLayout mainControllerLiner;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.video_back_btn)
    LinearLayout back;

    @BindView(R.id.view_line_one)
    View viewLineOne;

    @BindView(R.id.loading_text)
    TextView loadingText;

    @BindView(R.id.scrollView)
    ScrollBottomScrollView scrollView;

    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.skeleton_layout)
    LinearLayout Layout;

    private AttachmentListAdapter attachmentAdapter;


    /**
     * A positive value overrides currentPosition as the seek target when rendering starts.
     */
    private int mCurrentTime;

    /**
     * Last buffered position reported by the player, shown as the seek bar's secondary progress.
     */
    private long mVideoBufferedPosition = 0;

    /**
     * From the "isOnCard" extra; true fetches through the card API, false or missing fetches
     * through the integral API.
     */
    private boolean mIsOnCard = false;

    @Override
    public int setLayout() {
        // Layout resource the base activity inflates for this screen.
        return R.layout.activity_video_learn_detail;
    }

    @Override
    public void InitUI() {
        // Keeps the display on during playback without a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕唤醒
        // Without extras, mId stays null and mIsOnCard false, so the integral request runs with a
        // null id.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
            mIsOnCard = getIntent().getExtras().getBoolean("isOnCard");
        }
        if (mIsOnCard) {
            getVideoDetail();
        } else {
            getArticleTrainDetail();
        }
        // The width is MATCH_PARENT, and the height keeps 16:9 with the fraction truncated.
        // A 1080 px wide screen gives 607 px.
        setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));//播放器尺寸
        // Surface type is set before the player gets any data source, which initPlayView sets only
        // after the request returns.
        renderPlayerView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        attachmentAdapter = new AttachmentListAdapter(this);
        // The adapter must exist here because BindView attaches its click listener to it and would
        // hit a null adapter otherwise.
        initRecyclerView(mFileView, attachmentAdapter, true, 0);

    }

    @Override
    public void BindView() {
        // Opening an attachment passes its URL as "file_name" to PreviewActivity; the jump happens
        // only when ClickUtil.isFastClick() returns true, otherwise the tap is dropped.
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("file_name", bean.getUrl());
                    jumpActivity(PreviewActivity.class, bundle, false);
                }
            }
        });
        // Single taps on the player toggle the overlay; onDown returns true so the detector keeps
        // getting the rest of the gesture, without which onSingleTapConfirmed would never fire.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mIsShow) {
                    showControl();
                } else {
                    hide();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        renderPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
        // Starts the delayed hide of the skeleton layout.
        sleep();
    }

    private void sleep() {
        // The no-argument Handler posts to the calling thread's looper, here the main thread, so
        // the view change after 500 ms is on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Layout.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * @des 配置播放缓存
     */
    private void initCacheDir() {
        // Turns on the player's disk cache, capped at 100 seconds of media and 200 MB. If the
        // app's external files directory is unavailable, mDir is left unset; a failed mkdirs is
        // ignored.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mMaxSizeMB = 200;
        File externalCacheDir = getExternalFilesDir(null);
        if (externalCacheDir != null) {
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
            cacheConfig.mDir = externalCacheDir.getAbsolutePath();
        }
        renderPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * @des 初始化播放器
     */
    private void initPlayView(ArticleBean bean) {
        // The cache config is applied before setDataSource and prepare so it covers this source.
        initCacheDir();
        renderPlayerView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//适应等比例填充，直到view的一边到达界限
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(bean.getUrl());
        renderPlayerView.setAutoPlay(true);
        renderPlayerView.setDataSource(urlSource);
        // 开始准备播放视频
        renderPlayerView.prepare();
        // Scales the item's video node by 1000 into the seek unit; a node of 90 gives 90000. The
        // seek to it happens later in onRenderingStart, not here.
        currentPosition = bean.getVideoNode() * 1000;
    }

    @Override
    public void SystemStatus() {
        // Colours the status bar with the parsed colour and white.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {
        // Routes buffered-position reports to the seek bar's secondary progress and
        // current-position reports to updateSeek; both are skipped while the screen is in the
        // background.
        renderPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (mIsOnBackground) {
                    return;
                }
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    mVideoBufferedPosition = infoBean.getExtraValue();
                    mainPlaySeek.setSecondaryProgress((int) mVideoBufferedPosition);
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    updateSeek(infoBean);
                }
            }
        });
        // The small control button restarts after completion and otherwise toggles pause and
        // resume.
        playPasueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsComplete) {
                    rePlay();
                } else {
                    onPauseClick();
                }
            }
        });
        // The large centre icon, shown only while paused, restarts after completion and otherwise
        // resumes.
        ivPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsComplete) {
                    rePlay();
                } else {
                    resumePlay();
                }
            }
        });
        seek();
        // mIsComplete is set before the background check so the play buttons still restart after
        // returning; in the foreground, pausePlay shows the centre play icon.
        renderPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mIsComplete = true;
                if (mIsOnBackground) {
                    return;
                }
                pausePlay();
            }
        });
        // Fires once the first frame is drawn after a prepare. It marks the player as loaded for
        // the onPause and onStart branches, hides the loading view, schedules the overlay hide and
        // seeks to the resume point.
        renderPlayerView.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                mIsLadingTrue = true;
                loadingLayout.setVisibility(View.GONE);
                hideControl();
                // After rePlay, currentPosition is 0, so this seek returns to the start.
                if (mCurrentTime > 0) {
                    renderPlayerView.seekTo(mCurrentTime, IPlayer.SeekMode.Accurate);
                } else {
                    renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
                }
                playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
            }
        });
        // In landscape the back button only requests portrait, and screen_flag is reset so the
        // next scale tap goes to landscape; in portrait it pauses the player and closes the
        // screen.
        back.setOnClickListener(view -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            } else {
                mIsOnBackground = true;
                setOnBackground(true);
                finish();
            }
        });
        // screen_flag true means portrait is current, so a tap requests landscape and clears it;
        // the layout change itself happens in updatePlayerViewMode.
        mainScreenImage.setOnClickListener(view -> {
            if (screen_flag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                screen_flag = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            }
        });
    }







    /**
     * @des 一人一卡视频信息
     */
    private void getVideoDetail() {
        // Card-API request for the item; it runs on an IO thread and its result comes back on the
        // main thread.
        HttpLayer.getInstance()
                .getCardApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean viewBean, String msg) {
                        // Stops when isCreate() reports false, so no view is touched for a screen
                        // that is no longer active.
                        if (!isCreate()) {
                            return;
                        }
                        setVideoValue(viewBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // This error path also shows the message and then calls
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OneManOneCardTrainVideoLearnDetailActivity.this);
                    }

                }));
    }

    /**
     * Fills title and time. Empty content hides the WebView; attachments are set only when the
     * list is non-empty. The player is prepared last, after the views are filled.
     */
    private void setVideoValue(ArticleBean bean) {
        title.setText(bean.getTitle());
        time.setText(bean.getCreateTime());
        if (!DataUtils.isEmpty(bean.getContent())) {
            showWebView(videoContent, bean.getContent());
        } else {
            videoContent.setVisibility(View.GONE);
        }
        if (!DataUtils.isEmpty(bean.getAfList())) {
            attachmentAdapter.setData(bean.getAfList());
        }
        initPlayView(bean);
    }

    /**
     * @des 获取培训详情
     */
    private void getArticleTrainDetail() {
        // Integral-API request for the same ArticleBean shape, with the same callback handling as
        // getVideoDetail.
        HttpLayer.getInstance()
                .getIntegralApi()
                .getArticleTrainDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean viewBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setVideoValue(viewBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(OneManOneCardTrainVideoLearnDetailActivity.this);
                    }

                }));
    }


    /**
     * Hides the overlay 3 seconds after the call, unless the screen is in the background by then.
     * Earlier posts are not cancelled, so after repeated taps an older one can hide the overlay
     * sooner than 3 seconds after the latest show.
     */
    private void hideControl() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsOnBackground) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Immediate hide used by a single tap while the overlay is visible.
     */
    private void hide() {
        mIsShow = false;
        mainControllerLiner.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    /**
     * Each show schedules its own auto-hide 3 seconds later.
     */
    private void showControl() {
        mIsShow = true;
        mainControllerLiner.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        hideControl();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Becomes true on first rendered frame and false on destroy. When true, onPause and onStart
     * pause and resume playback; when false, they stop and re-prepare.
     */
    private boolean mIsLadingTrue = false;

    /**
     * True while portrait is the requested or current orientation; the back button and the scale
     * button both read and update it.
     */
    private boolean screen_flag = true;

    private void updatePlayerViewMode() {
        // The null check matters because onDestroy nulls the view after release.
        if (renderPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Portrait restores the scroll view, clears fullscreen and returns the player to 16:9
            // of the current width.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                scrollView.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                renderPlayerView.setSystemUiVisibility(0);

                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                scrollView.setVisibility(View.GONE);
                // Landscape hides the scroll view, goes fullscreen with immersive sticky system UI
                // and lets the player fill its parent.
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                renderPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Applies the same size to the player view and its container; it mutates existing
     * LayoutParams, so both views must already have params from layout inflation.
     */
    private void setVideoScreenSize(int width, int height) {
        ViewGroup.LayoutParams renderLayoutParams = renderPlayerView.getLayoutParams();
        renderLayoutParams.width = width;
        renderLayoutParams.height = height;
        renderPlayerView.setLayoutParams(renderLayoutParams);

        ViewGroup.LayoutParams layoutParams = actTestmovieVideolayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        actTestmovieVideolayout.setLayoutParams(layoutParams);
    }

    /**
     * Reads the default display's width in pixels through the application context; the value
     * follows the current orientation, so portrait and landscape give different widths.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Restart after completion: clears the resume offset and flags, then prepares again. With
     * auto-play on, onRenderingStart then seeks to 0.
     */
    private void rePlay() {
        currentPosition = 0;
        mIsComplete = false;
        mIsPause = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.prepare();
    }

    private void seek() {
        // onProgressChanged relabels the current time for user drags and for progress set by
        // updateSeek alike; only releasing the thumb seeks the player.
        mainPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String mCurrentPosition = DataUtils.formatMs(progress);
                mainCurrentTime.setText(mCurrentPosition);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentPosition = seekBar.getProgress();
                renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
            }
        });
    }

    /**
     * The bar's max is the duration and its progress the position, in the same unit: a position of
     * 65000 in a 300000 duration puts the thumb at about 22%. Both are cast to int, which holds
     * for values up to Integer.MAX_VALUE.
     */
    private void updateSeek(InfoBean infoBean) {
        currentPosition = infoBean.getExtraValue();
        int progress = (int) currentPosition;
        int mTotalTime = (int) renderPlayerView.getDuration();
        mainTotallyTime.setText(DataUtils.formatMs(renderPlayerView.getDuration()));
        mainCurrentTime.setText(DataUtils.formatMs(currentPosition));
        mainPlaySeek.setMax(mTotalTime);
        mainPlaySeek.setProgress(progress);
    }


    /**
     * Toggle used by the small control button while playback is not complete.
     */
    public void onPauseClick() {
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * Entering the background pauses and mutes player callbacks; leaving it clears the flag and
     * resumes playback.
     */
    public void setOnBackground(boolean isBackground) {
        mIsOnBackground = isBackground;
        if (mIsOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Shows the centre play icon and switches the small button to its play image before pausing
     * the player.
     */
    private void pausePlay() {
        mIsPause = true;
        ivPlayIcon.setVisibility(View.VISIBLE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.pause();
    }

    /**
     * Hides the centre icon and switches the small button to its stop image before starting the
     * player.
     */
    private void resumePlay() {
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        mIsPause = false;
        renderPlayerView.start();
    }

    @Override
    protected void onDestroy() {
        // After release the view is nulled, and every later lifecycle method checks for null
        // before using it.
        super.onDestroy();
        if (renderPlayerView != null) {
            mIsLadingTrue = false;
            renderPlayerView.release();
            renderPlayerView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (renderPlayerView != null) {
            // A player that has rendered is paused through setOnBackground and can resume. One
            // still loading is stopped and is prepared again in onStart.
            if (mIsLadingTrue) {
                setOnBackground(true);
            } else {
                renderPlayerView.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderPlayerView != null) {
            // Re-enables auto-play each time the screen comes to the foreground, so a later
            // prepare starts playing by itself.
            renderPlayerView.setAutoPlay(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (renderPlayerView != null) {
            // Mirror of onPause: resumes a loaded player, or prepares again one that was stopped
            // before its first frame.
            if (mIsLadingTrue) {
                setOnBackground(false);
            } else {
                renderPlayerView.prepare();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses the player and closes the screen directly. Unlike the on-screen back button, it
        // does not first rotate back from landscape.
        setOnBackground(true);
        finish();
    }

}
