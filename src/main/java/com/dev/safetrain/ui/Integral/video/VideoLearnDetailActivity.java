/*
 * Shows one video lesson. It reads a lesson id from the launching intent's extras, or else from
 * the query of its data URI, fetches the lesson from the integral API, fills the title, time and
 * HTML body, and starts the video at the saved node. A main-thread handler re-posts itself to
 * refresh the seek bar and time labels during playback. The pause button, seek dragging and
 * lifecycle callbacks stop or restart that loop and keep currentPosition as the resume point. The
 * screen button requests the orientation, onConfigurationChanged resizes the video area, and
 * leaving posts a read record when more than ten seconds have passed since startTime.
 */
package com.dev.safetrain.ui.Integral.video;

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
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Desc:视频学习详情
 */

public class VideoLearnDetailActivity extends BaseActivity implements CustomAdapt {
    /**
     * InitUI assigns this with findViewById rather than by binding; setListener, the handler and
     * the network callback all use it.
     */
    CustomVideoView videoView;        //VideoView控件
    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout mVideoLayout; //定义视频父布局参数，实现横竖屏切换
    @BindView(R.id.main_controller_liner)
    LinearLayout mControllerLayout;//播放控制布局
    /**
     * InitUI also looks this up directly; the handler sets its max to the video duration, so
     * progress is in milliseconds.
     */
    SeekBar mPlaySeekView;    //播放 进度控制
    @BindView(R.id.play_pasue_image)
    ImageView mPlayControllerImage;    //播放和暂停
    @BindView(R.id.main_screen_image)
    ImageView mScreenImage;    //横竖屏切换
    @BindView(R.id.main_current_time)
    RegularFontTextView mCurrentTimeView;   //当前时间
    @BindView(R.id.main_totally_time)
    RegularFontTextView mTotallyTimeView;    //总播放 时间
    @BindView(R.id.back)
    LinearLayout mBackView;
    /**
     * Hidden once the player reports that the first video frame has rendered.
     */
    @BindView(R.id.loading_layout)
    LinearLayout mOneImage;   //loading 1图片
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.video_content)
    WebView mWebcontentView;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    /**
     * Hidden 500 ms after BindView runs, through sleep.
     */
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;

    /**
     * Only the screen-on callback sets this from the clock, and the back handler moves it to
     * endTime; addReadRecord measures from it.
     */
    private long startTime; //该页面的开始时间
    private long endTime; //该页面的结束时间
    private ScreenListener mScreenListener;
    private String id;
    /**
     * True while the screen button's next click should request landscape; the back handler and
     * onConfigurationChanged keep it in step with the real orientation.
     */
    private boolean screen_flag = true;
    public static final int UPDATA_VIDEO_NUM = 1;
    /**
     * Resume point in milliseconds, shared by the play button, seek bar, unlock callback and
     * onPause; the fetched videoNode seconds seed it.
     */
    private int currentPosition = 0; // 当前视频播放位置

    @Override
    public void InitUI() {
        // Without extras the activity was opened by a URI, e.g. a query of id=42 gives "42"; if
        // there is no URI either, id stays null and is still requested.
        if (getIntent().getExtras() == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                id = uri.getQueryParameter("id");
            }
        } else {
            id = getIntent().getExtras().getString("id");
        }

        // The result comes back through the main-thread queue, so the callback runs only after
        // InitUI returns and videoView has been assigned below.
        getVideoDetail(id);
        videoView = (CustomVideoView) this.findViewById(R.id.main_video);
        mPlaySeekView = (SeekBar) this.findViewById(R.id.main_play_seek);
    }

    @Override
    public void BindView() {
        sleep();

    }

    private void sleep() {
        // Posts the hide onto the main thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.GONE);
            }
        },500);
    }


    /**
     * 获取网络视频的某一帧图片
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Stays null and is returned as null when setDataSource rejects the URL; the retriever is
        // released on every path through finally.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得一帧图片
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
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        //返回的监听事件
        mBackView.setOnClickListener(view -> {
            // In landscape the back button only returns to portrait and leaves the activity open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                screen_flag = true;
            } else {
                // The record is posted first, and startTime is then moved to endTime, so the
                // onPause that follows finish measures about 0 s and does not post a second
                // record.
                addReadRecord();
                startTime = endTime;
                finish();
            }
        });
        //给播放控制的的按钮加监听事件
        mPlayControllerImage.setOnClickListener(view -> {
                // Pausing saves the position and stops the refresh loop, so the labels freeze at
                // the paused time.
                if (videoView.isPlaying()) {
                    currentPosition = videoView.getCurrentPosition();
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                    videoView.pause();
                    handler.removeMessages(UPDATA_VIDEO_NUM);
                } else {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                    // Resumes from the saved position, then restarts the refresh loop.
                    videoView.seekTo(currentPosition);
                    videoView.start();
                    handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                }
        });
        mPlaySeekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //在视频进度改变的时候
                updataTimeFormat(mCurrentTimeView, progress);
                // When progress equals the duration, the button shows the play icon again.
                if (videoView.getDuration() == progress) {
                    mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //在点击视频进度的时候
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //在停止拖动视频进度的时候
                int progress = seekBar.getProgress();
                // The value is in milliseconds because max was set to the duration, so it can be
                // passed straight to seekTo.
                currentPosition = progress;
                videoView.seekTo(progress);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
        });

        //给横竖屏切换加监听事件
        mScreenImage.setOnClickListener(view -> {
            //点击一次是横屏，再点一次是回归原位。如此反复。
            if (screen_flag) {
                //将屏幕切换为横屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Swaps the icon to the one for leaving landscape; the portrait branch restores
                // the zoom-in icon.
                mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                screen_flag = false;
            } else {
                //将屏幕切换回竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                screen_flag = true;
            }
        });
        //设置监听
        videoView.setOnPreparedListener(mp -> {
            // Attached on each prepare. It consumes only the first-frame-rendered event to hide
            // the loading layout and passes every other event on.
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                {
                    mOneImage.setVisibility(View.GONE);
                    return true;
                }
                return false;
            });
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
                // Stays at the end paused; the icon shows play so the next tap runs the resume
                // branch.
                videoView.pause();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is built once, so later resumes do not register it again.
        if (mScreenListener == null) {
            mScreenListener = new ScreenListener(this);
            mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Restarts the read timer whenever the screen turns on.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {
                // After unlock, restores the seek bar and the video to the saved position but
                // leaves playback paused.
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
        // Stops the refresh loop. The position is saved only while playing; otherwise the last
        // saved value is kept.
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (videoView != null) {
            mPlayControllerImage.setImageResource(R.mipmap.uvv_player_player_btn);
            if (videoView.isPlaying()) {
                currentPosition = videoView.getCurrentPosition();
            }
        }
        // Every pause reports reading time, subject to the ten-second threshold in addReadRecord.
        addReadRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages so the handler stops touching views after destruction.
        handler.removeMessages(UPDATA_VIDEO_NUM);
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    /**
     * Created during construction on the main thread, so messages run there. Each UPDATA_VIDEO_NUM
     * message reads the position and duration, updates both labels and the seek bar, and re-posts
     * itself 1 ms later; the loop ends only when the message is removed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_VIDEO_NUM:
                    if (videoView != null) {
                        int currentPositions = videoView.getCurrentPosition();
                        int duration = videoView.getDuration();
                        updataTimeFormat(mTotallyTimeView, duration);
                        updataTimeFormat(mCurrentTimeView, currentPositions);
                        // Setting progress also fires onProgressChanged, which rewrites the
                        // current-time label and checks for the end.
                        mPlaySeekView.setMax(duration);
                        mPlaySeekView.setProgress(currentPositions);
                        sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 1);
                    }
                    break;
            }
        }
    };

    /**
     * 设置横竖屏切换时，视频的大小
     */
    private void setVideoScreenSize(int width, int height) {
        // The video view and its parent layout get the same size, so the parent never clips or
        // pads the video.
        ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
        videoParams.width = width;
        videoParams.height = height;
        videoView.setLayoutParams(videoParams);
        ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
        videoLayoutParams.width = width;
        videoLayoutParams.height = height;
        mVideoLayout.setLayoutParams(videoLayoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills both dimensions and switches the window to fullscreen; portrait uses a
        // 240 dp high strip and forces the window out of fullscreen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            setVideoScreenSize(width, height);
            screen_flag = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {//竖屏
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = ToolUtil.dip2px(this, 240);
            setVideoScreenSize(width, height);
            // Resynced here so the screen button toggles correctly however the orientation
            // changed.
            screen_flag = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * 设置播放时间的格式
     *
     * @param textView 播放时间的TextView
     * @param time     视频播放的时间
     */
    private void updataTimeFormat(RegularFontTextView textView, int time) {
        // Milliseconds are truncated to seconds, e.g. 3725000 gives 3725 s, hh 1, mm 2, ss 5, so
        // "01:02:05"; 125000 has hh 0 and shows "02:05".
        int second = time / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String str = null;
        if (hh != 0) {
            str = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            str = String.format("%02d:%02d", mm, ss);
        }
        textView.setText(str);
    }

    private void getVideoDetail(String id) {
        HttpLayer.getInstance().getIntegralApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean result, String msg) {
                        // Each callback returns without touching views when isCreate() is false.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(result.getTitle());
                        mTimeView.setText(result.getCreateTime());
                        // The HTML body is loaded only when the content is not empty by
                        // DataUtils.isEmpty.
                        if (!DataUtils.isEmpty(result.getContent())){
                            showWebView(mWebcontentView,result.getContent());
                        }
                        // videoNode is in seconds, e.g. 75 becomes a 75000 ms start point.
                        currentPosition = result.getVideoNode() * 1000;
                        videoView.setVideoURI(Uri.parse(result.getUrl()));
                        // The seek comes before start so playback resumes at the node; the refresh
                        // loop starts at once.
                        videoView.seekTo(currentPosition);
                        mPlayControllerImage.setImageResource(R.mipmap.uvv_stop_btn);
                        videoView.start();
                        handler.sendEmptyMessage(UPDATA_VIDEO_NUM);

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
                        // After showing the message, this error path also logs the user out.
                        LoginTask.ExitLogin(VideoLearnDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_video_learn_detail;
    }

    @Override
    public void toBack() {

    }

    @Override
    public boolean isBaseOnWidth() {
        // Together with getSizeInDp, scales the layout against a design width of 360 dp.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }


    /**
     * 添加阅读记录
     */
    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        // The elapsed time is cut to whole seconds, e.g. start 1000500 ms and end 1011400 ms
        // give 10. Only results over 10 are posted.
        long length = (endTime - startTime) / 1000;
        // The map is built and posted only above the threshold, so short visits send nothing.
        if (length > 10) {
            Map<String, Object> map = new HashMap<>();
            map.put("articleId", id);
            map.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
            map.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
            map.put("timeLength", length);
            map.put("type", "2");
            map.put("isReadAll", "0");
            // Sent as whole seconds of the current position, e.g. 75400 ms gives "75".
            map.put("videoNode", "" + videoView.getCurrentPosition() / 1000);
            HttpLayer.getInstance().getIntegralApi()
                    .postIntergralReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                        // Success is ignored; only failures are shown to the user.
                        @Override
                        public void onSucccess(String result, String msg) {
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showTip(msg);

                        }

                        @Override
                        public void onNextError(int code, String msg) {
                            showTip(msg);
                            LoginTask.ExitLogin(VideoLearnDetailActivity.this);
                        }

                    }));
        }

    }
}
