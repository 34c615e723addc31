/*
 * Plays one training video, picked by the id in the launching intent, with a custom seek bar, a
 * play/pause button and a portrait/landscape toggle, and reports how long the user watched it.
 * getVideoDetail loads the title, HTML content, video URL and saved resume point, starts playback
 * and opens a watch window by setting startTime. A main-thread handler refreshes the time labels
 * and the seek bar every 500 ms while the video plays. addReadRecord closes the window and posts
 * it. Back presses, pauses, resumes and screen-on events close and reopen windows, so a startTime
 * of zero means nothing is being timed.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.autosize.internal.CustomAdapt;

public class TrainVideoLearnDetailActivity extends BaseActivity implements CustomAdapt {


    @BindView(R.id.main_video)
    CustomVideoView videoView;
    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.main_controller_liner)
    LinearLayout mControllerLayout;
    @BindView(R.id.main_play_seek)
    SeekBar mPlaySeekView;
    @BindView(R.id.play_pasue_image)
    ImageView mPlayControllerImage;
    @BindView(R.id.main_screen_image)
    ImageView mScreenImage;
    @BindView(R.id.main_current_time)
    RegularFontTextView mCurrentTimeView;
    @BindView(R.id.main_totally_time)
    RegularFontTextView mTotallyTimeView;
    @BindView(R.id.back)
    LinearLayout mBackView;
    /**
     * Loading overlay that stays visible until the player reports that rendering has started. The
     * info listener set in onPrepared hides it.
     */
    @BindView(R.id.loading_layout)
    LinearLayout mOneImage;

    @BindView(R.id.title)
    BoldFontTextView mTitleView;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;

    @BindView(R.id.video_content)
    WebView mWebcontentView;

    /**
     * Skeleton placeholder that sleep hides half a second after the views are bound.
     */
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;

    /**
     * Message code for the progress ticker. The handler reposts this message to itself, so every
     * path that pauses or leaves playback must remove it.
     */
    public static final int UPDATA_VIDEO_NUM = 1;
    /**
     * True in portrait, when the screen button should switch to landscape. The click handlers and
     * onConfigurationChanged keep it in step with the real orientation.
     */
    private boolean screen_flag = true;
    /**
     * Playback position in milliseconds. It is seeded from the server's video node, saved in
     * onPause only if the video was playing, and sought to again when the user unlocks the device.
     */
    private int currentPosition = 0;
    private String id;
    private String trainId;
    /**
     * Start of the current watch window in epoch milliseconds. Zero means no window is open, and
     * then addReadRecord does nothing.
     */
    private long startTime;
    /**
     * Time of the last posted record. It becomes non-zero once any record has been sent, which
     * lets onResume reopen a window.
     */
    private long endTime;
    /**
     * Created lazily in onResume, while mScreenOnListener is created in BindView. onDestroy
     * unregisters both.
     */
    private ScreenListener mScreenListener;
    private ScreenListener mScreenOnListener;

    /**
     * Created while the activity is constructed on the main thread, so the view updates in
     * handleMessage run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_VIDEO_NUM) {
                // Each tick reads the position and duration in ms and sets the seek bar max to the
                // duration, so progress maps one to one onto milliseconds. It then reschedules
                // itself 500 ms later until a removeMessages call breaks the loop.
                int currentPosition = videoView.getCurrentPosition();
                int totalTime = videoView.getDuration();
                updataTimeFormat(mTotallyTimeView, totalTime);
                updataTimeFormat(mCurrentTimeView, currentPosition);
                mPlaySeekView.setMax(totalTime);
                mPlaySeekView.setProgress(currentPosition);
                handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 500);
            }
        }
    };

    @Override
    public void toBack() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_video_learn_detail;
    }

    @Override
    public void InitUI() {
        // Without extras no request is made, so id and trainId stay null and no video loads.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
            getVideoDetail(id);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void BindView() {

        // Restarts the watch window whenever the screen turns back on.
        mScreenOnListener = new ScreenListener(this);
        mScreenOnListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                Log.d("LWW-----", "屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
            }
        });
        sleep();
    }

    private void sleep(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Returns a frame taken from the video at the given URL, or null when setDataSource rejects
     * the source with IllegalArgumentException. The finally block releases the retriever on both
     * paths.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button only returns to portrait. In portrait it posts the
                // watch record before finishing, so onPause then finds startTime at zero and posts
                // nothing more.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                    screen_flag = true;
                } else {
                    addReadRecord();
                    finish();
                }
            }
        });
        mPlayControllerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also stops the ticker so the labels freeze, and resuming restarts the
                // ticker at once.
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                updataTimeFormat(mCurrentTimeView, i);
                // Shows the play icon once the progress reaches exactly the duration, meaning
                // playback has run to the end.
                if (videoView.getDuration() == i) {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticker so it doesn't move the thumb while the user drags it.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int moveTime = seekBar.getProgress();
                // The progress is already in milliseconds because the bar's max is the duration.
                videoView.seekTo(moveTime);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
        });

        mScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests an orientation. The resize and the fullscreen flags are applied in
                // onConfigurationChanged when the change arrives there.
                if (screen_flag) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                    screen_flag = false;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                    screen_flag = true;
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The info listener is attached to the prepared player, so the loading overlay
                // hides on the first rendered frame instead of at prepare time.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                //播放器开始渲染
                                mOneImage.setVisibility(View.GONE);
                                // Returning true marks the render-start event as handled. Other
                                // events fall through as unhandled.
                                return true;

                        }
                        return false;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-zero endTime means a record was already posted, for example by onPause, so coming
        // back opens a new watch window.
        if (endTime != 0) {
            startTime = System.currentTimeMillis();
        }
        // Created on the first resume only; later resumes reuse it.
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
                // After an unlock the video returns to the position saved in onPause and stays
                // paused, leaving the user to press play.
                mPlaySeekView.setProgress(currentPosition);
                videoView.seekTo(currentPosition);
                videoView.pause();
            }
        });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ticker must stop here, or it would keep reposting while the activity is in the
        // background.
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (videoView != null) {
            mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            // The position is saved only while playing, so a video that was already paused keeps
            // its earlier value.
            if (videoView.isPlaying())
                currentPosition = videoView.getCurrentPosition();
        }
        // Every pause posts a read record covering startTime up to now, once a window is open.
        addReadRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker and unregisters both screen listeners, so no callbacks reach this
        // activity after it is destroyed.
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
        //当横竖屏切换时把宽高切换，注意一定不能把布局大小写死否则会无效
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screen_flag = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Portrait restores a video area 240 dp high, converted to pixels.
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtil.dip2px(this, 240));
            screen_flag = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Applies the same size to the video view and to its container, so the two resize together.
     */
    private void setVideoScreenSize(int width, int height) {
        //动态设置宽高
        ViewGroup.LayoutParams params1 = videoView.getLayoutParams();
        params1.width = width;
        params1.height = height;
        videoView.setLayoutParams(params1);
        //动态设置宽高
        ViewGroup.LayoutParams params2 = mVideoLayout.getLayoutParams();
        params2.width = width;
        params2.height = height;
        mVideoLayout.setLayoutParams(params2);
    }


    /**
     * Converts milliseconds to whole seconds, truncating, and drops the hour field when it is
     * zero. For example, 125000 ms gives 125 s and "02:05", while 3725000 ms gives 1 h 2 min 5 s
     * and "01:02:05".
     */
    private void updataTimeFormat(RegularFontTextView mTextView, int times) {
        times = times / 1000;
        int totalTime;
        int minTime;
        int secTime;
        int oriTime = times;
        totalTime = oriTime / 3600;
        minTime = (oriTime % 3600) / 60;
        secTime = oriTime % 60;
        String totallyTime;
        if (totalTime == 0) {
            totallyTime = String.format("%02d:%02d", minTime, secTime);

        } else {
            totallyTime = String.format("%02d:%02d:%02d", totalTime, minTime, secTime);
        }
        mTextView.setText(totallyTime);
    }


    private void getVideoDetail(String id) {
        HttpLayer
                .getInstance()
                .getIntegralApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String message) {
                        // Callbacks return early when isCreate() is false, so the views aren't
                        // touched after the screen has gone.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(data.getTitle());
                        mTimeView.setText(data.getCreateTime());
                        // The web view is shown only when the article has content.
                        if (!DataUtils.isEmpty(data.getContent())) {
                            mWebcontentView.setVisibility(View.VISIBLE);
                            showWebView(mWebcontentView, data.getContent());
                        }
                        // The server's resume point is in ms. seekTo is issued right after
                        // setVideoURI, before start.
                        currentPosition = data.getVideoNode();
                        videoView.setVideoURI(Uri.parse(data.getUrl()));
                        videoView.seekTo(currentPosition);
                        mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                        videoView.start();
                        handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                        // Opens the watch window once playback is requested.
                        startTime = System.currentTimeMillis();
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
                        // This error path shows the message and also logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(TrainVideoLearnDetailActivity.this);
                    }
                }));
    }

    /**
     * AutoSize scales this screen against a 360 dp design size, measured on width because
     * isBaseOnWidth returns true.
     */
    @Override
    public float getSizeInDp() {
        return 360.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private void addReadRecord() {
        // With no open window there is nothing to post, which stops a back press followed by
        // onPause from counting the time twice.
        if (startTime == 0) {
            return;
        }
        endTime = System.currentTimeMillis();
        // Example: a startTime of 100000 and an endTime of 160000 give a timeLength of 60000 ms.
        long timeLength = endTime - startTime;
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", id);
        map.put("trainId", trainId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put("timeLength", timeLength);
        map.put("type", "1");
        // Reset before the request goes out, so the window closes even if the post fails. It
        // reopens on screen-on, on resume or on a new load.
        startTime = 0;
        HttpLayer
                .getInstance()
                .getTrainApi()
                .postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // On success, screens listening for this trainId are notified so they can
                        // refresh, also when the reply comes after this screen has closed.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Failures show a tip only while the activity still reports itself
                        // created.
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
                        LoginTask.ExitLogin(TrainVideoLearnDetailActivity.this);
                    }
                }));
    }
}
