/*
 * Plays a training video fetched by id, shows its title, time and HTML content, and reports how
 * long the user watched. InitUI reads the id and trainId extras and calls getVideoDetail, whose
 * success handler sets the video URI, seeks to the saved node, starts playback and stamps
 * startTime. A Handler loop refreshes the seek bar and time labels every 500 ms while it is
 * running, and it is stopped on pause, seek drag, onPause and onDestroy. Two ScreenListener
 * instances reset startTime on screen-on and restore the paused position, and the back button
 * posts a read record built from startTime before finishing.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 *  一人一卡-视频详情
 */
public class OneManOneCardTrainVideoLearnDetailActivity extends BaseActivity implements CustomAdapt {
    /**
     * Message code for the progress-refresh loop; each handled message reschedules itself 500 ms
     * later until it is removed.
     */
    public static final int UPDATA_VIDEO_NUM = 1;
    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.play_pasue_image)
    ImageView mPlayControllerImage;

    /**
     * Has no BindView annotation; InitUI assigns it with findViewById, so setListener relies on
     * InitUI having run first.
     */
    SeekBar mPlaySeekView;

    /**
     * Also assigned in InitUI rather than by the binding, and used by setListener, the handler and
     * the lifecycle methods.
     */
    CustomVideoView videoView;
    /**
     * True while portrait. The full-screen button reads it to pick the target orientation, and
     * onConfigurationChanged and the back button set it to match the new one.
     */
    private boolean screen_flag = true;
    /**
     * Playback position in milliseconds. It is set from the article's video node on load and from
     * onPause while playing, and onUserPresent seeks back to it.
     */
    private int currentPosition = 0;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_VIDEO_NUM:
                    // Position and duration are both in ms, and the bar's max is reset to the
                    // duration on each tick, so seek-bar progress is directly usable by seekTo.
                    int totallyTime = videoView.getCurrentPosition();
                    int totally = videoView.getDuration();
                    updataTimeFormat(mTotallyTimeView, totally);
                    updataTimeFormat(mCurrentTimeView, totallyTime);
                    mPlaySeekView.setMax(totally);
                    mPlaySeekView.setProgress(totallyTime);
                    //循环发送
                    handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 500);
                    break;
            }
        }
    };
    @BindView(R.id.main_screen_image)
    ImageView mScreenImage;
    @BindView(R.id.main_totally_time)
    RegularFontTextView mTotallyTimeView;
    @BindView(R.id.main_current_time)
    RegularFontTextView mCurrentTimeView;
    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.loading_layout)
    LinearLayout mOneImage;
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
        Bundle bundle = getIntent().getExtras();
        // Only when extras exist are id and trainId read and the detail requested; without them
        // nothing loads and startTime stays 0, so addReadRecord sends nothing.
        if (bundle != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
            getVideoDetail(id);
        }
        videoView = findViewById(R.id.main_video);
        mPlaySeekView = findViewById(R.id.main_play_seek);

    }

    @Override
    public void BindView() {
        // This listener only restarts the read timer on screen-on; it is kept apart from
        // mScreenListener so onDestroy can unregister both.
        mScreenOnListener = new ScreenListener(this);
        mScreenOnListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
            }

            @Override
            public void onScreenOn() {
                // 重新计时
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                Log.d("LWW-----","屏幕关闭了");
            }
        });
        sleep();
    }
    private void sleep() {
        // Hides the skeleton placeholder 500 ms after binding, whether or not the detail request
        // has returned.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                mLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Pulls a frame from a remote URL through MediaMetadataRetriever. It returns null if
     * setDataSource rejects the source with IllegalArgumentException, and the finally block
     * releases the retriever in every case.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    @Override
    public void SystemStatus() {
        // The colour string has alpha 00, so the status bar is fully transparent.
        StatusUtil.setUseStatusBarColor(OneManOneCardTrainVideoLearnDetailActivity.this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(OneManOneCardTrainVideoLearnDetailActivity.this, true, false);
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In landscape the back button only returns to portrait; the read record is sent
                // and the screen closed only from portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏时先切回竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                    screen_flag = true;
                } else {
                    addReadRecord();
                    OneManOneCardTrainVideoLearnDetailActivity.this.finish();
                }
            }
        });
        mPlayControllerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles playback and the refresh loop together, so progress updates stop when
                // paused here and resume with playback.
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
        mPlaySeekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is already in ms because setMax uses the duration, so it goes straight
                // to seekTo. The loop removed at drag start restarts here even if playback is
                // paused.
                int seek = seekBar.getProgress();
                videoView.seekTo(seek);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the loop during a drag so ticks don't move the thumb away from the user's
                // finger.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//滑块滑动时改变
                // Runs for both drags and loop ticks, so the current-time label follows the thumb
                // while dragging.
                updataTimeFormat(mCurrentTimeView, progress);
                // Reaching exactly the duration switches the icon back to play, e.g. duration
                // 90000 and progress 90000.
                if (videoView.getDuration() == progress) {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                }
            }
        });

        mScreenImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only requests the orientation; the layout size and screen_flag change in
                // onConfigurationChanged once the rotation happens.
                if (screen_flag) {//横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer player) {
                // The info listener is attached here because it needs the MediaPlayer instance
                // that is passed to onPrepared.
                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // 开始渲染画面后隐藏加载布局
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Hides the loading overlay on the first rendered frame; returning
                            // true marks this info as handled, and other codes return false.
                            mOneImage.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                // Only the icon resets here; the refresh loop is left for the play button or
                // onPause to stop.
                mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering more than one listener.
        if (mScreenListener == null) {
            mScreenListener = new ScreenListener(this);
            mScreenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
                // Restores the position saved in onPause to both seek bar and player and leaves
                // playback paused, so the user presses play to continue.
                mPlaySeekView.setProgress(currentPosition);
                videoView.seekTo(currentPosition);
                videoView.pause();
            }

            @Override
            public void onScreenOn() {
                // 重新计时
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
            }
        });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop and shows the play icon. The position is saved only if the video
        // is still playing; otherwise the earlier value stays.
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (null != videoView) {
            mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            if (videoView.isPlaying()) {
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
        // Removes pending ticks so the handler stops touching views, then unregisters whichever
        // screen listeners were created.
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
        if (mScreenOnListener != null) {
            mScreenOnListener.unregisterListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setVideoScreenSize(-1, -1);//-1铺满屏幕
            // false means the next full-screen tap requests portrait.
            screen_flag = false;
            // Swapping FORCE_NOT_FULLSCREEN for FULLSCREEN is what enters full screen; the
            // portrait branch does the reverse.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏顶部状态栏
        } else { //竖屏
            // Portrait keeps full width and a fixed height of 240 dp, converted to pixels for this
            // device.
            setVideoScreenSize(-1, ToolUtil.dip2px(OneManOneCardTrainVideoLearnDetailActivity.this, 240));
            screen_flag = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 清除全屏标记
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Applies the same size to the video view and its container so both change together; -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private void setVideoScreenSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
        videoLayoutParams.width = width;
        videoLayoutParams.height = height;
        mVideoLayout.setLayoutParams(videoLayoutParams);

    }

    /**
     * Converts milliseconds to mm:ss, adding hours only when non-zero. For example, 3725000 gives
     * 3725 s, then 1 h, 2 min and 5 s, shown as "01:02:05", while 65000 gives "01:05".
     */
    private void updataTimeFormat(RegularFontTextView mCurrentTimeView, int currentTime) {
        int totally = currentTime / 1000;
        int totally_hour = totally / 3600;
        int totally_minute = (totally % 3600) / 60;
        int totally_second = totally % 60;
        String timeText;
        if (totally_hour != 0) {
            timeText = String.format("%02d:%02d:%02d", totally_hour, totally_minute, totally_second);
        } else {
            timeText = String.format("%02d:%02d", totally_minute, totally_second);
        }
        mCurrentTimeView.setText(timeText);

    }


    /**
     * 获取文章详情
     *
     * @param artId 文章id
     */
    private void getVideoDetail(String artId) {
        // Fetches the article on an IO thread and handles the result on the main thread. Each
        // callback returns early when isCreate() is false, so views are not touched then.
        HttpLayer.getInstance().getCardApi().
                getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), artId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.
                        subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {

                    @Override
                    public void onSucccess(ArticleBean res, String info) {
                        if (!OneManOneCardTrainVideoLearnDetailActivity.this.isCreate()) {
                            return;
                        }
                        mTitleView.setText(res.getTitle());
                        mTimeView.setText(res.getCreateTime());
                        showWebView(mWebcontentView, res.getContent());
                        // The video node is in seconds and the player uses ms, e.g. node 30 seeks
                        // to 30000.
                        currentPosition = res.getVideoNode() * 1000;
                        videoView.setVideoURI(Uri.parse(res.getUrl()));
                        videoView.seekTo(currentPosition);
                        mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                        videoView.start();
                        handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                        // Setting startTime here arms addReadRecord; before a successful load it
                        // stays 0 unless a screen-on resets it.
                        startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!OneManOneCardTrainVideoLearnDetailActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }


                    @Override
                    public void onNextError(int code, String msg) {
                        if (!OneManOneCardTrainVideoLearnDetailActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, this also calls LoginTask.ExitLogin after showing the
                        // message.
                        LoginTask.ExitLogin(OneManOneCardTrainVideoLearnDetailActivity.this);
                    }

                }));

    }

    @Override
    public void toBack() {
        finish();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_video_learn_detail;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private String id;
    private String trainId;

    /**
     * Sends the viewing span for this item with type "1". A startTime of 0 means neither a load
     * nor a screen-on set it, so nothing is sent; for example, start 1000 and end 61000 give a
     * timeLength of 60000 ms.
     */
    private void addReadRecord() {
        if (startTime == 0) {
            return;
        }
        endTime = System.currentTimeMillis();
        long timeLength = endTime - startTime;
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", id);
        map.put("trainId", trainId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put("timeLength", timeLength);
        map.put("type", "1");

        HttpLayer.getInstance().getTrainApi().postReadRecord(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.
                        subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String res, String info) {
                        // This callback touches no views and has no isCreate guard, so it still
                        // posts the event after the back handler has called finish().
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!OneManOneCardTrainVideoLearnDetailActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }


                    @Override
                    public void onNextError(int code, String msg) {
                        if (!OneManOneCardTrainVideoLearnDetailActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(OneManOneCardTrainVideoLearnDetailActivity.this);

                    }

                }));
    }

    /**
     * Millisecond timestamps from System.currentTimeMillis. Both listeners' onScreenOn also reset
     * startTime, so the span counts from the last screen-on.
     */
    private long startTime;
    private long endTime;
    /**
     * mScreenListener is created in onResume and mScreenOnListener in BindView; onDestroy
     * unregisters both.
     */
    private ScreenListener mScreenListener;
    private ScreenListener mScreenOnListener;

}
