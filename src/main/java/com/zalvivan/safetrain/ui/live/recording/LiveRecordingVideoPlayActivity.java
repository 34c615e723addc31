/*
 * Shows one recorded live session, fetched by the "id" intent extra, and plays its playback URLs
 * in an Aliyun player view with its own tap-to-show controls, seek bar, speed panel and
 * full-screen toggle. InitUI sets up the two lists and starts getLiveDetails. On success, setValue
 * fills the info tab and file list, and initPlayView configures the cache and prepares the first
 * URL. Player info events drive the seek bar, and the first rendered frame hides the loading view
 * and seeks to currentPosition. The flags mIsPause, mIsComplete, mIsOnBackground and
 * mIsLadingTrue, together with currentPosition, decide whether the play buttons, lifecycle
 * callbacks and completion pause, resume, replay or re-prepare.
 */
package com.zalvivan.safetrain.ui.live.recording;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.player.AliyunRenderView;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.live.adapter.LiveFileAdapter;
import com.zalvivan.safetrain.ui.live.adapter.LivePlaybackAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.ui.live.ui.common.utils.TCUtils;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class LiveRecordingVideoPlayActivity extends BaseActivity {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.main_screen_image)
    ImageView mainScreenImage;
    @BindView(R.id.main_totally_time)
    RegularFontTextView mainTotallyTime;
    @BindView(R.id.main_current_time)
    RegularFontTextView mainCurrentTime;
    @BindView(R.id.main_play_seek)
    SeekBar mainPlaySeek;
    @BindView(R.id.play_pasue_image)
    ImageView playPasueImage;
    @BindView(R.id.main_controller_liner)
    LinearLayout mainControllerLiner;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.renderPlayerView)
    AliyunRenderView renderPlayerView;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.act_test_movie_video_layout)
    RelativeLayout actTestMovieVideoLayout;
    @BindView(R.id.lean_star_exam_empty_layout)
    LinearLayout leanStarExamEmptyLayout;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.course_layout)
    LinearLayout courseLayout;
    @BindView(R.id.playback_layout)
    LinearLayout playbackLayout;


    @BindView(R.id.image_teacher)
    ImageView imageTeacher;
    @BindView(R.id.live_teacher_tv)
    TextView liveTeacherTv;
    @BindView(R.id.image_time)
    ImageView imageTime;
    @BindView(R.id.live_time_tv)
    TextView liveTimeTv;
    @BindView(R.id.live_total_time)
    TextView liveTotalTime;
    @BindView(R.id.image_brief)
    ImageView imageBrief;
    @BindView(R.id.brief_tv)
    TextView briefTv;
    @BindView(R.id.image_null)
    ImageView imageNull;


    @BindView(R.id.course_one_btn)
    RelativeLayout courseOneBtn;
    @BindView(R.id.course_one_tv)
    TextView courseOneTv;
    @BindView(R.id.course_one_view)
    View courseOneView;
    @BindView(R.id.course_two_btn)
    RelativeLayout courseTwoBtn;
    @BindView(R.id.course_two_tv)
    TextView courseTwoTv;
    @BindView(R.id.course_two_view)
    View courseTwoView;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_text)
    TextView loadingText;

    @BindView(R.id.brief_layout)
    LinearLayout briefLayout;
    @BindView(R.id.course_recycleView)
    RecyclerView courseRecycleView;


    @BindView(R.id.playback_recycleView)
    RecyclerView playbackRecycleView;

    @BindView(R.id.speed_one)
    RadioButton speedOne;
    @BindView(R.id.speed_two)
    RadioButton speedTwo;
    @BindView(R.id.speed_three)
    RadioButton speedThree;
    @BindView(R.id.speed_four)
    RadioButton speedFour;
    @BindView(R.id.speed_five)
    RadioButton speedFive;
    @BindView(R.id.speed_six)
    RadioButton speedSix;
    @BindView(R.id.speed_seven)
    RadioButton speedSeven;
    @BindView(R.id.speed_group)
    RadioGroup speedGroup;

    private GestureDetector mGestureDetector;
    @BindView(R.id.speed_bg)
    FrameLayout speedBackGround;
    @BindView(R.id.speed_layout)
    RelativeLayout speedLayout;

    private LivePlaybackAdapter livePlaybackAdapter;

    private String mId;
    private String trainId;
    private long currentPosition = 0;
    /**
     * True while the control bar and back control are visible. A single tap toggles it, and hide,
     * hideControl and the speed label set it false.
     */
    private boolean mIsShow;
    private boolean mIsPause;
    /**
     * Once true, info events, the delayed auto-hide and the speed label's control hiding are
     * skipped. setOnBackground sets and clears it.
     */
    private boolean mIsOnBackground = false;//处于后台
    /**
     * Set by the completion listener and cleared by rePlay and starPlay. While true, both play
     * buttons restart from the beginning instead of resuming.
     */
    private boolean mIsComplete = false;
    /**
     * True when portrait was last requested, so the next tap on the full-screen button asks for
     * landscape.
     */
    private boolean screen_flag = true;//默认竖屏
    private boolean mIsTrain = false;
    private long mVideoBufferedPosition = 0;//缓冲时间
    /**
     * Reaches the player only through setSpeed, which runs when one of the seven speed buttons is
     * tapped.
     */
    private float speed = 0.5f;//默认
    /**
     * Turned on by setValue when the session's doubleSpeed is 1 and never turned off. The speed
     * label appears only in landscape while this is true.
     */
    private boolean mIsDoubleSpeed = false;//是否开启倍速
    private boolean mHasFiles;//资料
    /**
     * Set when the player renders its first frame and cleared in onDestroy. onPause and onStart
     * check it to choose between pause/resume and stop/prepare.
     */
    private boolean mIsLadingTrue=false;//是否渲染过

    @Override
    public int setLayout() {
        return R.layout.activity_live_video_player;
    }

    @Override
    public void InitUI() {
        // getStringExtra returns null when the extra is absent, and mId is then passed to the
        // request as is.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
        setLinearLayout(courseRecycleView);
        setLinearLayout(playbackRecycleView);
        initPlayBackView();
        //初始化数据
        getLiveDetails();

    }

    @Override
    public void BindView() {
        // onSingleTapConfirmed fires only after the double-tap timeout has passed, so each tap
        // toggles the controls once.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent ev) {
                if (!mIsShow) {
                    showControl();
                } else {
                    hide();
                }
                return true;
            }

            // Returning true on down makes the touch listener report the down event as consumed,
            // so the view keeps receiving the rest of the gesture. Without it no tap could be
            // confirmed.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        /**
         * 设置播放器Touch事件，单击切换控制栏显示/隐藏
         */
        renderPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

        speedOne.setOnClickListener(mClickListener);
        speedTwo.setOnClickListener(mClickListener);
        speedThree.setOnClickListener(mClickListener);
        speedFour.setOnClickListener(mClickListener);
        speedFive.setOnClickListener(mClickListener);
        speedSix.setOnClickListener(mClickListener);
        speedSeven.setOnClickListener(mClickListener);

        showSpeedDialog();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

        renderPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // While in the background, both buffer and position updates are dropped, so the
                // seek bar stays where it was.
                if (mIsOnBackground) {
                    return;
                }
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    // The buffered position is put on the seek bar's secondary track in the same
                    // millisecond units that updateSeek uses for the bar's max.
                    mVideoBufferedPosition = infoBean.getExtraValue();
                    //缓冲进度条
                    mainPlaySeek.setSecondaryProgress((int) mVideoBufferedPosition);
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    updateSeek(infoBean);
                }
            }
        });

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

        renderPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The flag is set before the background check, so the next play tap still replays
                // even if completion arrived while backgrounded.
                mIsComplete = true;
                if (mIsOnBackground) return;
                pausePlay();
            }
        });

        renderPlayerView.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                mIsLadingTrue=true;
                loadingLayout.setVisibility(View.GONE);
                // Schedules the controls to hide 5 seconds after the first frame appears.
                hideControl();
                // currentPosition is 0 after starPlay or rePlay, so playback starts at the
                // beginning. After onStart re-prepares, it still holds the last reported or
                // dragged position, so playback continues from there.
                renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
                playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
            }
        });


        // In landscape the back control only returns to portrait. In portrait it pauses playback
        // through setOnBackground and then closes the screen.
        back.setOnClickListener(view -> {
            //判断横竖屏
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //变成竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in)); // 设置按钮显示为放大
                screen_flag = true;
            } else {
                //直接退出页面
                mIsOnBackground = true;
                setOnBackground(true);
                LiveRecordingVideoPlayActivity.this.finish();
            }

        });

        // Only the requested orientation and the button image change here. Resizing the player is
        // done in updatePlayerViewMode when a configuration change reaches onConfigurationChanged.
        mainScreenImage.setOnClickListener(view -> {
            if (screen_flag) {
                // 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn)); // 设置按钮显示为缩小
                screen_flag = false;
            } else {
                // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in)); // 设置按钮显示为放大
                screen_flag = true;
            }
        });
        // First tab: highlights its label and underline and shows the brief panel, hiding both the
        // file list and the empty view.
        courseOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseOneTv.setTextColor(ContextCompat.getColor(LiveRecordingVideoPlayActivity.this, R.color.color_fb7126));
                courseOneView.setVisibility(View.VISIBLE);
                courseTwoTv.setTextColor(ContextCompat.getColor(LiveRecordingVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseTwoView.setVisibility(View.INVISIBLE);
                briefLayout.setVisibility(View.VISIBLE);
                courseRecycleView.setVisibility(View.GONE);
                leanStarExamEmptyLayout.setVisibility(View.GONE);
            }
        });

        courseTwoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseOneTv.setTextColor(ContextCompat.getColor(LiveRecordingVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseOneView.setVisibility(View.GONE);
                courseTwoTv.setTextColor(ContextCompat.getColor(LiveRecordingVideoPlayActivity.this, R.color.color_fb7126));
                courseTwoView.setVisibility(View.VISIBLE);
                briefLayout.setVisibility(View.GONE);
                //先判断数据是否为空
                if (!mHasFiles) {
                    courseRecycleView.setVisibility(View.GONE);
                    leanStarExamEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    courseRecycleView.setVisibility(View.VISIBLE);
                    leanStarExamEmptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The adapter is attached before any data exists. initPlayView fills it later, and only when
     * the session has two or more playback URLs.
     */
    private void initPlayBackView() {
        livePlaybackAdapter = new LivePlaybackAdapter(this);

        livePlaybackAdapter.setOnItemClickListen(new LivePlaybackAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, String url) {
                // Repeated taps in quick succession are ignored. The adapter passes the playback
                // URL, and it is played directly.
                if (isFastClick()) {
                    return;
                }
                //播放回放
                starPlay(url);
            }
        });
        playbackRecycleView.setAdapter(livePlaybackAdapter);

    }

    /**
     * Tapping the speed label opens the speed panel. Tapping the panel's background closes it and
     * shows the controls again, which also reschedules their 5-second auto-hide.
     */
    private void showSpeedDialog() {
        //点击倍数
        speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is made visible before the background check, so it opens even while
                // backgrounded. Only hiding the controls is skipped in that case.
                speedLayout.setVisibility(View.VISIBLE);


                if (mIsOnBackground) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        });

        speedBackGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speedLayout.setVisibility(View.GONE);
                showControl();
            }
        });
    }

    /**
     * Shared by all seven speed buttons. Each maps to a fixed rate and copies its own label into
     * the speed label; for example, speedThree gives 1.5f. setSpeed then applies the rate and
     * closes the panel.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = "";
            if (v == speedOne) {
                speed = 0.5f;
                tag = speedOne.getText().toString();
            } else if (v == speedTwo) {
                speed = 1.0f;
                tag = speedTwo.getText().toString();
            } else if (v == speedThree) {
                speed = 1.5f;
                tag = speedThree.getText().toString();
            } else if (v == speedFour) {
                speed = 2.0f;
                tag = speedFour.getText().toString();
            } else if (v == speedFive) {
                speed = 3.0f;
                tag = speedFive.getText().toString();
            } else if (v == speedSix) {
                speed = 4.0f;
                tag = speedSix.getText().toString();
            } else if (v == speedSeven) {
                speed = 5.0f;
                tag = speedSeven.getText().toString();
            }
            speedTv.setText(tag);
            setSpeed();
        }
    };

    /**
     * Each call posts a new 5-second delayed hide on a Handler bound to the calling thread's
     * looper. Earlier posts are not removed, so a hide queued by an earlier show still runs at its
     * own 5-second mark.
     */
    private void hideControl() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsOnBackground) return;

                mIsShow = false;
                // The delayed run checks the field first, because the bound view may already have
                // been cleared by the time it runs.
                if (mainControllerLiner == null) {
                    return;
                }

                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Hides the controls at once, without any delay, when a tap arrives while they are shown.
     */
    private void hide() {
        mIsShow = false;
        mainControllerLiner.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    /**
     * Shows the controls and queues their automatic hide.
     */
    private void showControl() {
        mIsShow = true;
        mainControllerLiner.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        hideControl();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps auto-play on each time the screen comes to the front, so a prepare called from
        // onStart starts playing without a separate start call.
        if (renderPlayerView != null) {
            renderPlayerView.setAutoPlay(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and the field nulled. The null checks in onPause, onStart,
        // setSpeed and updatePlayerViewMode then skip the player.
        if (renderPlayerView != null) {
            mIsLadingTrue=false;
            renderPlayerView.release();
            renderPlayerView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (renderPlayerView != null) {
            // After the first frame, leaving the screen pauses and keeps the position. Before
            // that, the pending load is stopped, and onStart prepares it again.
            if (mIsLadingTrue) {
                setOnBackground(true);
            } else {
                renderPlayerView.stop();
            }
        }
    }

    /**
     * Turns on the player's disk cache in the app's external files directory. Single cached files
     * are limited to 100 seconds of media, and the whole directory to 200 MB.
     */
    private void initCacheDir() {
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长，单位秒
        cacheConfig.mMaxDurationS = 100;
        //缓存目录的位置
        File cacheDir = getExternalFilesDir(null);
        // getExternalFilesDir can return null when shared storage is unavailable. mDir is then
        // left unset, while the enable flag and size limits are still applied.
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            cacheConfig.mDir = cacheDir.getAbsolutePath();
        }
        //缓存目录的最大容量，单位MB
        cacheConfig.mMaxSizeMB = 200;
        //设置缓存配置给player
        renderPlayerView.setCacheConfig(cacheConfig);

    }

    private void initPlayView(LiveDetailsBean bean) {
        //初始化播放器缓冲目录
        initCacheDir();
        renderPlayerView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        renderPlayerView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The playback list is hidden for zero or one URL and shown for two or more. For example,
        // with three URLs the list shows all three and the first one starts playing.
        if (DataUtils.isEmpty(bean.getPlaybackUrls()) || bean.getPlaybackUrls().size() <= 1) {
            playbackLayout.setVisibility(View.GONE);
        } else {
            playbackLayout.setVisibility(View.VISIBLE);
            if (livePlaybackAdapter != null) {
                livePlaybackAdapter.setData(bean.getPlaybackUrls(), bean.getName());
            }
        }
        UrlSource urlSource = new UrlSource();
        // With no URLs, the source is given an empty URI rather than skipping prepare.
        String url = DataUtils.isEmpty(bean.getPlaybackUrls()) ? "" : bean.getPlaybackUrls().get(0);
        urlSource.setUri(url);
        renderPlayerView.setAutoPlay(true);
        renderPlayerView.setDataSource(urlSource);
        renderPlayerView.prepare();
    }

    /**
     * Switches to another playback URL. The position is reset to 0 so the rendering-start seek
     * begins at the start, and the loading view stays up until that first frame.
     */
    private void starPlay(String url) {
           loadingLayout.setVisibility(View.VISIBLE);
            currentPosition = 0;
            mIsComplete = false;
            mIsPause = false;
            ivPlayIcon.setVisibility(View.GONE);
            playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            renderPlayerView.setDataSource(urlSource);
            renderPlayerView.prepare();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Portrait shows the course tabs, restores the system bars and gives the player a 16:9 box
     * across the screen width. Landscape hides the tabs, goes immersive full screen and fills the
     * window.
     */
    private void updatePlayerViewMode() {
        if (renderPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                speedTv.setVisibility(View.GONE);
                courseLayout.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                renderPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // Height is the screen width times 9/16, cut to an int; for example, 1080 px wide
                // gives 607 px.
                int height = (int) (getWidth(this) * 9.0f / 16);
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The speed label is offered only in landscape, and only for sessions that allow
                // changed speed.
                if (mIsDoubleSpeed) {
                    speedTv.setVisibility(View.VISIBLE);
                } else {
                    speedTv.setVisibility(View.GONE);
                }

                courseLayout.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                renderPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }
    }

    /**
     * The player view and its surrounding container get the same width and height, so the
     * container never crops or leaves a gap around the video.
     */
    private void setVideoScreenSize(int w, int h) {
        ViewGroup.LayoutParams layoutParams = renderPlayerView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        renderPlayerView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = actTestMovieVideoLayout.getLayoutParams();
        params.width = w;
        params.height = h;
        actTestMovieVideoLayout.setLayoutParams(params);
    }


    //获取屏幕的宽度
    public static int getWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().
                getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Restarts the current source after completion by preparing it again. With currentPosition at
     * 0, the rendering-start seek goes to the beginning.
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
        mainPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires both for user drags and for the progress updateSeek sets, so the
                // current-time label follows both.
                mainCurrentTime.setText(DataUtils.formatMs(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player is only seeked when the drag ends. Storing the position also lets a
                // later re-prepare resume there.
                currentPosition = seekBar.getProgress();
                renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
            }
        });
    }

    /**
     * Runs on each position event. Duration and position are in milliseconds; the bar's max is
     * reset to the duration every time, and both values are cast to int.
     */
    private void updateSeek(InfoBean infoBean) {
        currentPosition = infoBean.getExtraValue();
        int duration = (int) renderPlayerView.getDuration();
        mainTotallyTime.setText(DataUtils.formatMs(renderPlayerView.getDuration()));
        mainCurrentTime.setText(DataUtils.formatMs(currentPosition));
        mainPlaySeek.setMax(duration);
        mainPlaySeek.setProgress((int) currentPosition);
    }

    //播放暂停单机事件
    public void onPauseClick() {
        // Toggles on mIsPause. The play icon listener bypasses this and always resumes.
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Mirrors onPause: after the first frame, playback resumes where it paused. Otherwise the
        // source is prepared again, and auto-play plus the rendering-start seek carry on from
        // currentPosition.
        if (renderPlayerView != null) {
            if (mIsLadingTrue) {
                setOnBackground(false);
            } else {
                renderPlayerView.prepare();
            }
        }
    }

    /**
     * 切换前后台状态：进入后台时暂停播放，回到前台时恢复播放
     *
     * @param isOnBackground
     */
    public void setOnBackground(boolean isOnBackground) {
        mIsOnBackground = isOnBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Marks playback paused, shows the large centre play icon and the bar's play image, then
     * pauses the player.
     */
    private void pausePlay() {
        mIsPause = true;
        ivPlayIcon.setVisibility(View.VISIBLE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.pause();
    }

    /**
     * The reverse of pausePlay: hides the centre icon, shows the stop image and starts the player.
     */
    private void resumePlay() {
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        mIsPause = false;
        renderPlayerView.start();
    }

    /**
     * 初始化数据
     */

    private void getLiveDetails() {
        // The saved login token and the session id are sent together. The request runs on the io
        // scheduler and its callbacks are delivered on the main thread.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getLiveApi().getLiveDetails(token, mId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiveDetailsBean>() {
            @Override
            public void onSucccess(LiveDetailsBean data, String message) {
                // Results that arrive after the screen is no longer created are dropped, so no
                // views are touched.
                if (!isCreate()) {
                    return;
                }
                titleName.setText(data.getName());
                // setValue runs before initPlayView, so mIsDoubleSpeed and the file tab are ready
                // by the time playback begins.
                setValue(data);
                initPlayView(data);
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
                // This path has no isCreate check. It shows the message and calls
                // LoginTask.ExitLogin.
                showTip(message);
                LoginTask.ExitLogin(LiveRecordingVideoPlayActivity.this);
            }
        }));

    }

    private void setLinearLayout(RecyclerView recyclerView) {
        //创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置数据
     */
    private void setValue(LiveDetailsBean bean) {
        // Fills the brief panel and builds the file list. A null or empty text field leaves that
        // line as laid out, except the duration line, which is always set.
        if (bean == null) return;
        //判断是否可以倍速播放
        if (bean.getDoubleSpeed() == 1) {
            mIsDoubleSpeed = true;
        }
        if (!DataUtils.isEmpty(bean.getUserName())) {
            liveTeacherTv.setText("授课讲师：" + bean.getUserName());
        }

        if (!DataUtils.isEmpty(bean.getLiveTime())) {
            liveTimeTv.setText("授课时间：" + bean.getLiveTime());
        }
        liveTotalTime.setText("授课时长：" + TCUtils.formattedTime(bean.getRealTimeLength()));
        if (!DataUtils.isEmpty(bean.getExplain())) {
            briefTv.setText(bean.getExplain());
        }
        if (!DataUtils.isEmpty(bean.getFiles())) {
            // mHasFiles stays false for a null or empty file list, which makes the second tab
            // show its empty layout.
            mHasFiles=true;
        }
        LiveFileAdapter adapter = new LiveFileAdapter(this);
        adapter.setData(bean.getFiles());
        adapter.setOnItemClickListen(new LiveFileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveDetailsBean.FilesBean bean) {
                // The item opens only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //判断图片类型
                if (bean.getExtname().equalsIgnoreCase("png") || bean.getExtname().equalsIgnoreCase("jpg") || bean.getExtname().equalsIgnoreCase("jpeg")) {
                    ArrayList<String> imageUrl = new ArrayList<>();
                    imageUrl.add(bean.getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putInt("photo_index", 0);
                    bundle.putSerializable("photo_list", imageUrl);
                    ActivityUtils.jumpActivity(LiveRecordingVideoPlayActivity.this, ShowBigPhotoActivity.class, bundle, false);
                } else {
                    //跳转文件地址
                    Bundle bundle = new Bundle();
                    bundle.putString("file_name", bean.getUrl());
                    ActivityUtils.jumpActivity(LiveRecordingVideoPlayActivity.this, PreviewActivity.class, bundle, false);
                }

            }
        });
        courseRecycleView.setAdapter(adapter);
    }

    /**
     * 设置播放倍速
     */
    private void setSpeed() {
        // Closes the speed panel, applies the rate to the player if it still exists, and then
        // syncs the radio buttons.
        speedLayout.setVisibility(View.GONE);
        if (renderPlayerView != null) {
            renderPlayerView.setSpeed(speed);
        }
        updateSpeedCheck();
    }

    private void updateSpeedCheck() {
        // Exact float comparison is reliable here because speed only ever holds the same literals
        // assigned in mClickListener.
        speedOne.setChecked(speed == 0.5f);
        speedTwo.setChecked(speed == 1.0f);
        speedThree.setChecked(speed == 1.5f);
        speedFour.setChecked(speed == 2.0f);
        speedFive.setChecked(speed == 3.0f);
        speedSix.setChecked(speed == 4.0f);
        speedSeven.setChecked(speed == 5.0f);
        updateBtnTheme();
    }

    /**
     * After the checked states change, every button is recoloured, so only the checked one has the
     * selected text colour.
     */
    private void updateBtnTheme() {
        setRadioButtonTheme(speedOne);
        setRadioButtonTheme(speedTwo);
        setRadioButtonTheme(speedThree);
        setRadioButtonTheme(speedFour);
        setRadioButtonTheme(speedFive);
        setRadioButtonTheme(speedSix);
        setRadioButtonTheme(speedSeven);
    }

    private void setRadioButtonTheme(RadioButton button) {
        //判断是否选中
        if (button.isChecked()) {
            //是
            button.setTextColor(ContextCompat.getColor(this, R.color.trtcliveroom_color_send_name5));
        } else {
            //否
            button.setTextColor(ContextCompat.getColor(this, R.color.color_fb7126));
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the on-screen back control, this always pauses and closes the screen, even in
        // landscape, and does not call the superclass method.
        setOnBackground(true);
        LiveRecordingVideoPlayActivity.this.finish();
    }

    @Override
    public void toBack() {

    }


}
