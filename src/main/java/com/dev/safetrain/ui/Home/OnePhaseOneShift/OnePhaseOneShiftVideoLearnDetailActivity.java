/*
 * Plays one training video inside a detail page, fetching its title, time, HTML body, start offset
 * and stream address over HTTP from the "id" intent extra. InitUI starts that request and finds
 * the video view and seek bar by id, and setListener wires the controls, which use those two
 * views, so InitUI must run first. A self-rescheduling Handler message refreshes the time labels
 * and seek bar every 500 ms while playing, and it is cancelled whenever playback pauses, the user
 * drags the bar, or the page pauses or is destroyed. currentPosition (milliseconds) carries the
 * playback position across pauses and screen-lock cycles, and screen_flag tracks portrait (true)
 * versus landscape for the fullscreen button.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.component.view.CustomVideoView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 视频学习
 */
public class OnePhaseOneShiftVideoLearnDetailActivity extends BaseActivity implements CustomAdapt {

    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.main_controller_liner)
    LinearLayout mControllerLayout;
    @BindView(R.id.play_pasue_image)
    ImageView mPlayControllerImage;
    @BindView(R.id.main_screen_image)
    ImageView mScreenImage;
    @BindView(R.id.main_current_time)
    RegularFontTextView mCurrentTimeView;
    @BindView(R.id.main_totally_time)
    RegularFontTextView mTotallyTimeView;
    /**
     * Looked up with findViewById in InitUI rather than bound; null until InitUI runs.
     */
    CustomVideoView videoView;
    SeekBar mPlaySeekView;
    /**
     * True while portrait, so the fullscreen button knows to switch to landscape; kept in step by
     * onConfigurationChanged and the back button.
     */
    private boolean screen_flag = true;
    /**
     * Playback position in milliseconds: seeded from the server's start offset, refreshed in
     * onPause only if playing, and restored when the user unlocks the screen.
     */
    private int currentPosition = 0;
    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.loading_layout)
    LinearLayout mOneImage;

    /**
     * Set on the first successful load and again each time the screen turns on.
     */
    private long startTime;
    private long endTime;
    private ScreenListener mScreenListener;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.video_content)
    WebView mWebcontentView;

    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            // With no extras, no request is made and the page shows no video.
            String id = getIntent().getExtras().getString("id");
            getVideoDetail(id);
        }
        videoView = findViewById(R.id.main_video);
        mPlaySeekView = findViewById(R.id.main_play_seek);
    }


    @Override
    public void BindView() {
        // The skeleton placeholder is hidden after a fixed half second, not when the data arrives.
        sleep();
    }

    /**
     * 缓冲0.5秒
     */
    private void sleep() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Grabs one frame from a remote video using an empty header map; returns null if setDataSource
     * throws IllegalArgumentException, and always releases the retriever.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据网络地址创建requestHeaders信息。
            HashMap<String, String> requestHeaders = new HashMap<String, String>();
            //根据视频文件创建retriever。
            retriever.setDataSource(videoUrl, requestHeaders);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    /**
     * 设置状态栏
     */
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换竖屏显示返回为竖屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                    screen_flag = true;
                } else {
                    //不是横屏直接关闭当前页面
                    finish();
                }
            }
        });

        //视频控制播放暂停
        mPlayControllerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the action the next tap performs: the play icon while paused, the
                // stop icon while playing; the refresh loop starts and stops in step.
                if (videoView.isPlaying()) {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                    videoView.pause();
                    handler.removeMessages(UPDATA_VIDEO_NUM);
                } else {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                    videoView.start();
                    handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                }
            }
        });
        //视频控制滑动播放进度
        mPlaySeekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for user drags and for the handler's own setProgress calls, so the
                // current-time label follows both.
                updataTimeFormat(mCurrentTimeView, i);
                // With a 60000 ms duration, progress reaching 60000 swaps the icon back to play.
                if (videoView.getDuration() == i) {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the refresh loop so its setProgress calls don't pull the thumb back while
                // the user is dragging.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            /**
             * 拖动结束后跳转到拖动的位置并恢复进度更新
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //获取播放拖动条的进度
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
        });

        //视频控制全屏显示
        mScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the requested orientation and icon change here; the layout resize and flag
                // update happen in onConfigurationChanged.
                if (screen_flag) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                }
            }
        });
        /**
         * 视频缓冲的回调监听
         */
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The info listener is attached once the player is prepared; it hides the loading
                // overlay on the first rendered frame and reports every other info code as
                // unhandled.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                        // 开始渲染画面时隐藏加载布局
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            mOneImage.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            /**
             * 视频播放停止
             */
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            }
        });

    }

    /**
     * 屏幕开关锁屏监听
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The listener is created only on the first resume, so later resumes don't register a
        // second one; onDestroy unregisters it.
        if (mScreenListener == null) {
            mScreenListener = new ScreenListener(this);
            mScreenListener.begin(new ScreenListener.ScreenStateListener() {
                                           @Override
                                           public void onScreenOn() {
                                            startTime = System.currentTimeMillis();
                                           }

                                           @Override
                                           public void onScreenOff() {

                                           }

                                           @Override
                                           public void onUserPresent() {
                                               // On unlock, playback jumps to the position saved in
                                               // onPause and is left paused whether or not it was
                                               // playing before.
                                               mPlaySeekView.setProgress(currentPosition);//videoView.seekTo()时间轴滑跳到当前播放时间
                                               videoView.seekTo(currentPosition);
                                               videoView.pause();
                                               //不管当前是暂停还是播放 拿到时间轴跳到当前的播放时间 并做暂停操作

                                           }
                                       }
        );
        }

    }

    /**
     * Message code for the progress refresh loop.
     */
    public static final int UPDATA_VIDEO_NUM = 1;

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(UPDATA_VIDEO_NUM);//停止更新handler否则视频结束以后还会在handler拿获取到长度
        if (videoView != null) {
            mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            // A paused video keeps its earlier saved position, such as the server start offset,
            // because only a playing video updates currentPosition.
            if (videoView.isPlaying()) {
                //获取视频播放的当前时间
                currentPosition = videoView.getCurrentPosition();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * handler更新时间轴的显示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_VIDEO_NUM) {
                // Reads position and duration on every tick, so the seek bar max follows the
                // duration once the stream reports it.
                int currentTime = videoView.getCurrentPosition();
                int totallyTime = videoView.getDuration();
                updataTimeFormat(mTotallyTimeView, totallyTime);
                updataTimeFormat(mCurrentTimeView, currentTime);
                mPlaySeekView.setMax(totallyTime);
                mPlaySeekView.setProgress(currentTime);
                // Reschedules itself; the loop runs until something calls removeMessages with this
                // code.
                handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 500);
            }
        }
    };

    /**
     * 监听横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape makes the video fill the screen and hides the status bar; portrait restores a
        // 240 dp tall player and keeps room for the status bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screen_flag = false;//切换为横屏显示
            //横屏显示隐藏状态栏
            //取消强制非全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            //设置全屏，隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtil.dip2px(this, 240));
            screen_flag = true;
            //取消强制全屏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //设置窗口非全屏，会留状态栏的位置
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        }
    }

    /**
     * 设置视频的宽高
     *
     * @param width  宽
     * @param height 高
     */
    private void setVideoScreenSize(int width, int height) {
        // Both the video view and its container get the same size, so the controls laid out in the
        // container follow the video.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams layoutParams1 = mVideoLayout.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        mVideoLayout.setLayoutParams(layoutParams1);
    }


    /**
     * 控制时间显示格式
     */
    private void updataTimeFormat(RegularFontTextView textView, int i) {
        // Takes milliseconds. For 3725000: 3725 s gives hour 1, minute 125/60 = 2, second 5, shown
        // as "01:02:05"; 65000 gives "01:05" because the hour part is dropped when zero.
        int i2 = i / 1000;
        int hour = i2 / 3600;
        int minute = (i2 % 3600) / 60;
        int second = i2 % 60;

        String time;
        if (hour != 0) {
            time = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time = String.format("%02d:%02d", minute, second);
        }
        textView.setText(time);
    }

    /**
     * 获取视频详情
     */
    private void getVideoDetail(String id) {
        HttpLayer.getInstance().getIntegralApi()
                .getArticleTrainDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        // Each callback does nothing once isCreate() is false, so late responses
                        // don't touch the views.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(data.getTitle());
                        mTimeView.setText(data.getCreateTime());
                        showWebView(mWebcontentView, data.getContent());
                        // The server's start offset is in seconds; 30 becomes 30000 ms, used both
                        // for the seek and as the saved position.
                        currentPosition = data.getVideoNode() * 1000;
                        videoView.setVideoURI(Uri.parse(data.getUrl()));//设置视频源
                        videoView.seekTo(currentPosition);
                        mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                        // Playback starts right away and the refresh loop begins, so the labels
                        // update before any user input.
                        videoView.start();
                        //开始更新进度条显示时间
                        handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                        startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // This error path also logs the user out through LoginTask after showing
                        // the message.
                        LoginTask.ExitLogin(OnePhaseOneShiftVideoLearnDetailActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_video_learn_detail;
    }

    @Override
    public float getSizeInDp() {
        // AutoSize scales this screen against a 360 dp design width, because isBaseOnWidth returns
        // true.
        return 360f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
