/*
 * Plays one training-course video at a time in an Aliyun render view and shows that chapter's
 * video list, its single attachment and its practice quiz around the player. InitUI reads the
 * chapter, course, video and class ids from the intent and requests the detail. setValue then
 * prepares the entry at mCoursePosition, fills the list and tabs, and onRenderingStart seeks to
 * the saved resume point. Player info callbacks drive the seek bar, while tap gestures, the lock
 * button and orientation changes show or hide a controller overlay through the shared flags
 * mIsShow, mIsLock and mIsOnBackground. Each onPause reports the position in seconds and a done
 * state to the server, and a sticky completion event can trigger a refresh of the detail.
 */
package com.zalvivan.safetrain.ui.course.view;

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
import android.widget.ImageButton;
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
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseFileAdapter;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseVideoDetailAdapter;
import com.zalvivan.safetrain.ui.course.event.ClassroomPracticeEvent;
import com.zalvivan.safetrain.ui.course.event.TrainCourseCompleteEvent;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.ui.course.practice.ClassroomPracticeActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：培训课程视频播放
 */
public class TrainCourseVideoPlayActivity extends BaseActivity {

    /**
     * Laid out horizontally by InitUI; its adapter is created in initPlayBackView and highlights
     * the entry at mCoursePosition.
     */
    @BindView(R.id.video_view)
    RecyclerView videoView;//右侧视频数据

    /**
     * Released and set to null in onDestroy, which is why the lifecycle methods and setSpeed check
     * it for null first.
     */
    @BindView(R.id.renderPlayerView)
    AliyunRenderView renderPlayerView;//播放视频


    //播放控件
    @BindView(R.id.play_pasue_image)
    ImageView playPasueImage;

    /**
     * Requests landscape or portrait on tap; its background swaps between two icons in step with
     * screen_flag.
     */
    @BindView(R.id.main_screen_image)
    ImageView mainScreenImage;

    /**
     * Shows the seek bar progress formatted by DataUtils.formatMs, so it also follows the thumb
     * while it is dragged.
     */
    @BindView(R.id.main_current_time)
    RegularFontTextView mainCurrentTime;

    /**
     * Filled on every CurrentPosition info event from the player's duration in milliseconds.
     */
    @BindView(R.id.main_totally_time)
    RegularFontTextView mainTotallyTime;


    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Max is the duration in ms, progress the play position in ms and secondary progress the
     * buffered position, all set from player info events.
     */
    @BindView(R.id.main_play_seek)
    SeekBar mainPlaySeek;

    /**
     * Shown and hidden together with the back bar by showControl, hide and hideControl.
     */
    @BindView(R.id.main_controller_liner)
    LinearLayout mainControllerLiner;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.back_image)
    ImageView backImage;

    /**
     * Visible only while paused; tapping it resumes, or restarts the video after completion.
     */
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;//播放按钮

    @BindView(R.id.definition_btn)
    TextView definitionBtn;


    /**
     * Play position in milliseconds, taken from player info events and seek bar releases and reset
     * to 0 for a new video or a replay; addTrainCourse sends it divided by 1000.
     */
    private long currentPosition = 0L; //当前播放的时间点

    /**
     * Chooses between resume and pause in onPauseClick; set by pausePlay, cleared by resumePlay.
     */
    private boolean mIsPause; //是否暂停

    /**
     * True after leaving the screen; info, completion and delayed hide callbacks then skip their
     * UI work.
     */
    private boolean mIsOnBackground = false;
    /**
     * Whether the controller overlay is considered visible; a single tap on the video shows it
     * when false and hides it when true.
     */
    private boolean mIsShow;
    /**
     * Set when playback reaches the end; makes both play buttons restart instead of toggling, and
     * selects state 2 in the progress report.
     */
    private boolean mIsComplete = false;

    /**
     * True while portrait is requested, so the next tap on mainScreenImage switches to landscape.
     */
    private boolean screen_flag = true;


    @BindView(R.id.course_layout)
    LinearLayout courseLayout;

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

    @BindView(R.id.file_layout)
    LinearLayout fileLayout;//附件

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.file_recycleView)
    RecyclerView fileRecycleView;

    @BindView(R.id.test_layout)
    LinearLayout testLayout;//测试题

    @BindView(R.id.test_btn)
    RelativeLayout testBtn;

    @BindView(R.id.test_empty_layout)
    LinearLayout testEmptyLayout;

    @BindView(R.id.question_count)
    TextView questionCount;

    @BindView(R.id.total_score)
    TextView totalScore;

    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.act_test_movie_video_layout)
    RelativeLayout actTestMovieVideoLayout;

    /**
     * Built in BindView and fed every touch on the render view.
     */
    private GestureDetector mGestureDetector;

    /**
     * Last buffered position reported by the player, in the same units as the seek bar.
     */
    private long mVideoBufferedPosition = 0;

    @BindView(R.id.speed_tv)
    TextView speedTv;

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

    //播放速度
    private float speed = 0.5f;

    @BindView(R.id.speed_bg)
    FrameLayout speedBg;

    /**
     * Speed picker panel; opened by speedTv, closed by tapping speedBg or choosing a speed.
     */
    @BindView(R.id.speed_layout)
    RelativeLayout speedLayout;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.speed_group)
    RadioGroup speedGroup;

    //播放加载状态
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.loading_text)
    TextView loadingText;

    //锁频
    @BindView(R.id.video_lock_btn)
    ImageButton videoLock;

    /**
     * 判断加载是否完成
     */
    private boolean mIsLadingTrue = false;

    //课程章节id
    private String mChapterId;
    /**
     * Index into the detail's video list, from the "position" extra (default 0) or the tapped list
     * entry; setValue and initPlayView read the list at this index, so it must be within the
     * list's size.
     */
    private int mCoursePosition = 0;
    //课程id
    private String mCourseId;
    //视频播放的id
    private String mVideoId;
    //课程班级id
    private String mCourseClassId;
    //上次观看的时间点
    private long mCurrentTime = 0;
    /**
     * From the "isComplete" extra; when true the server's resume point is ignored and playback
     * starts from 0.
     */
    private boolean mIsVideoComplete = false;

    @Override
    public int setLayout() {
        return R.layout.activity_train_course_video_player;
    }

    @Override
    public void InitUI() {

        // The ids read here are sent with both the detail request and the progress report; a
        // missing string extra stays null.
        if (getIntent() != null) {
            mChapterId = getIntent().getStringExtra("chapterId");
            mCourseId = getIntent().getStringExtra("courseId");
            mVideoId = getIntent().getStringExtra("videoId");
            mCourseClassId = getIntent().getStringExtra("courseClassId");
            mCoursePosition = getIntent().getIntExtra("position", 0);
            mIsVideoComplete = getIntent().getBooleanExtra("isComplete", false);

        }

        // false gives a horizontal layout for the video list, true a vertical one for the
        // attachment list.
        setLinearLayout(videoView, false);

        setLinearLayout(fileRecycleView, true);
        initPlayBackView();
        //默认按16:9显示
        setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));
        renderPlayerView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        // Runs before the detail request, whose success handler is what prepares the first data
        // source.
        initCacheDir();
        //请求数据
        getTrainCourseVideoDetail(false);
    }

    @Override
    public void BindView() {

        // Single taps toggle the overlay; onDown returns true because a GestureDetector that
        // declines ACTION_DOWN never gets the rest of the gesture, so onSingleTapConfirmed would
        // not fire.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 单击屏幕触发
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                if (!mIsShow) {
                    showControl();
                } else {
                    hide();
                }
                return true;
            }

            /**
             * 按下触发
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

        });

        renderPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result keeps the render view receiving the whole touch
                // sequence.
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // All seven speed buttons share one listener, which tells them apart by view identity.
        speedOne.setOnClickListener(mClickListener);
        speedTwo.setOnClickListener(mClickListener);
        speedThree.setOnClickListener(mClickListener);
        speedFour.setOnClickListener(mClickListener);
        speedFive.setOnClickListener(mClickListener);
        speedSix.setOnClickListener(mClickListener);
        speedSeven.setOnClickListener(mClickListener);

        // Only installs the listeners for speedTv, speedBg and the lock button; nothing is shown
        // yet.
        showSpeedDialog();
    }


    @Override
    public void SystemStatus() {


        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {


        renderPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {

                // Once the screen has been left, buffering and position updates are ignored until
                // the flag is cleared again.
                if (mIsOnBackground) {
                    return;
                }

                // Buffered position feeds the secondary progress; current position goes through
                // updateSeek to refresh the times and thumb.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    mVideoBufferedPosition = infoBean.getExtraValue();
                    mainPlaySeek.setSecondaryProgress((int) mVideoBufferedPosition);
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    updateSeek(infoBean);
                }
            }
        });

        //视频播放点击监听
        playPasueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After completion the button restarts the video; otherwise it toggles between
                // pause and resume.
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
                // Calls resumePlay rather than toggling, since this icon only shows while paused.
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
                // Set before the background check so that a video ending while in the background
                // is still reported as done by addTrainCourse.
                mIsComplete = true;

                if (mIsOnBackground) {
                    return;
                }
                pausePlay();
            }
        });


        // Fired when the first frame renders, after a new source, a replay or a re-prepare in
        // onStart: marks the video loaded, hides the spinner, schedules the overlay auto-hide and
        // seeks. The server resume point in mCurrentTime is used once and then cleared, so later
        // renders fall back to currentPosition; for example a node of 120 gives 120000 ms, a seek
        // to 2:00, then 0.
        renderPlayerView.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //加载完成
                mIsLadingTrue = true;
                loadingLayout.setVisibility(View.GONE);
                hideControl();
                if (mCurrentTime > 0) {
                    renderPlayerView.seekTo(mCurrentTime, IPlayer.SeekMode.Accurate);
                    mCurrentTime = 0;
                } else {
                    renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
                }
                // Switches the small button to the image used while playing.
                playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
            }
        });

        //顶部返回
        back.setOnClickListener(view -> {

            // In landscape the back bar only returns to portrait and resets the screen toggle; in
            // portrait it pauses via setOnBackground and closes the screen.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//只能竖屏
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                screen_flag = true;
            } else {
                mIsOnBackground = true;
                setOnBackground(true);
                finish();
            }

        });

        //横屏竖屏
        mainScreenImage.setOnClickListener(view -> {

            // Each tap flips the requested orientation; onConfigurationChanged then resizes the
            // player and toggles the course area.
            if (screen_flag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
                screen_flag = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
                screen_flag = true;
            }
        });


        // Attachment tab: highlights tab one and shows either the list or the empty view, using
        // mIsEmptyView as last set by setValue.
        courseOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                courseOneTv.setTextColor(ContextCompat.getColor(TrainCourseVideoPlayActivity.this, R.color.color_333333));
                courseOneView.setVisibility(View.VISIBLE);

                courseTwoTv.setTextColor(ContextCompat.getColor(TrainCourseVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseTwoView.setVisibility(View.INVISIBLE);


                fileLayout.setVisibility(View.VISIBLE);
                testLayout.setVisibility(View.GONE);

                if (mIsEmptyView){
                    fileRecycleView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    fileRecycleView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

            }
        });

        // Practice tab: highlights tab two and swaps the attachment area for the practice area.
        courseTwoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                courseOneTv.setTextColor(ContextCompat.getColor(TrainCourseVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseOneView.setVisibility(View.GONE);

                courseTwoTv.setTextColor(ContextCompat.getColor(TrainCourseVideoPlayActivity.this, R.color.color_333333));
                courseTwoView.setVisibility(View.VISIBLE);


                fileLayout.setVisibility(View.GONE);
                testLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Created in initPlayBackView during InitUI, before any detail response can reach setValue.
     */
    private TrainCourseVideoDetailAdapter trainCourseVideoDetailAdapter;

    /**
     * Tapping a list entry starts its URL at once, stores its ids, then re-requests the detail
     * with isRefresh true so setValue updates the title, highlight, attachment and practice
     * without preparing the player a second time.
     */
    private void initPlayBackView() {

        trainCourseVideoDetailAdapter = new TrainCourseVideoDetailAdapter(this);


        trainCourseVideoDetailAdapter.setOnItemClickListen(new TrainCourseVideoDetailAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, TrainCourseVideoDetailModel.VideoListBean data) {

                // Ignores the tap when the base activity's isFastClick reports it.
                if (isFastClick()) {
                    return;
                }

                // Marks the new video as not loaded, so onPause stops it and onStart re-prepares
                // it until its first frame renders.
                mIsLadingTrue = false;

                mCoursePosition = position;
                starPlay(data.getUrl());

                mChapterId = data.getChapterId();
                mCourseId = data.getCourseId();
                mVideoId = data.getId();

                // The response also sets mCurrentTime from the new video's saved node, which the
                // next rendering-start callback uses as its seek target.
                getTrainCourseVideoDetail(true);
            }
        });
        videoView.setAdapter(trainCourseVideoDetailAdapter);
    }


    /**
     * While locked, the overlay shows only the lock button, and closing the speed panel does not
     * bring the controls back.
     */
    private boolean mIsLock = false;

    private void showSpeedDialog() {
        speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens even in the background state; only the overlay hiding is skipped
                // then.
                speedLayout.setVisibility(View.VISIBLE);

                if (mIsOnBackground) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);

            }
        });

        speedBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedLayout.setVisibility(View.GONE);
                // When locked, closing the panel leaves the controls hidden.
                if (mIsLock) {
                    return;
                }
                showControl();
            }
        });

        videoLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlocking swaps the icon and shows the controls; locking swaps it and hides
                // everything except, for a while, the lock button.
                if (mIsLock) {
                    mIsLock = false;
                    videoLock.setBackgroundResource(R.mipmap.ic_train_course_video_unlock);
                    showControl();
                } else {
                    mIsLock = true;
                    videoLock.setBackgroundResource(R.mipmap.ic_train_course_video_lock);
                    hide();
                }
            }
        });
    }


    //隐藏
    private void hideControl() {
        // Hides the overlay 5 seconds later; each call posts its own runnable and earlier ones are
        // not removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mIsOnBackground) {
                    return;
                }

                mIsShow = false;
                if (mIsLock) {
                    videoLock.setVisibility(View.GONE);
                } else {

                    // Returns without touching the views if the bound controller view is null.
                    if (mainControllerLiner == null) {
                        return;
                    }


                    mainControllerLiner.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    videoLock.setVisibility(View.GONE);
                }

            }
        }, 5 * 1000);
    }

    /**
     * Hides the controls at once; when locked the lock button stays 5 more seconds so it can still
     * be tapped to unlock.
     */
    private void hide() {
        mIsShow = false;
        if (mIsLock) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoLock.setVisibility(View.GONE);
                }
            }, 5 * 1000);
        } else {
            videoLock.setVisibility(View.GONE);
        }

        mainControllerLiner.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }


    /**
     * When locked only the lock button appears; otherwise the controls and back bar appear, plus
     * the lock button in landscape. The auto-hide is then scheduled in both cases.
     */
    private void showControl() {
        mIsShow = true;
        if (mIsLock) {
            videoLock.setVisibility(View.VISIBLE);
        } else {
            mainControllerLiner.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            if (isLandscape()) {
                videoLock.setVisibility(View.VISIBLE);
            }
        }

        hideControl();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When onStart has already resumed, mIsOnBackground is false here and start is not called
        // twice.
        if (renderPlayerView != null) {
            renderPlayerView.setAutoPlay(true);
            if (mIsLadingTrue && mIsOnBackground) {
                setOnBackground(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loaded flag and drops the player reference after release so later null checks
        // skip it.
        if (renderPlayerView != null) {
            mIsLadingTrue = false;
            renderPlayerView.release();
            renderPlayerView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A loaded video is paused and flagged as backgrounded; one still loading is stopped, and
        // onStart prepares it again.
        if (renderPlayerView != null) {
            if (mIsLadingTrue) {
                //进入后台暂停
                setOnBackground(true);
            } else {
                renderPlayerView.stop();
            }
        }

        //暂停的时候调用的方法
        addTrainCourse();
    }

    /**
     * Enables the player cache with a 100-second duration cap and a 200 MB size cap in the app's
     * external files directory; when that directory is null, no cache path is set.
     */
    private void initCacheDir() {
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mMaxSizeMB = 200;
        File cacheDir = getExternalFilesDir(null);
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();//创建文件夹
            }
            cacheConfig.mDir = cacheDir.getAbsolutePath();
        }
        renderPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * Prepares the entry at mCoursePosition with aspect-fit scaling and autoplay; when
     * DataUtils.isEmpty reports its URL empty, an empty string is passed instead.
     */
    private void initPlayView(TrainCourseVideoDetailModel trainCourseVideoDetailModel) {
        renderPlayerView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //大小选择
        UrlSource source = new UrlSource();
        //指定播放的URL
        source.setUri(DataUtils.isEmpty(trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getUrl()) ? "" : trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getUrl());
        renderPlayerView.setAutoPlay(true);
        renderPlayerView.setDataSource(source);
        renderPlayerView.prepare();   //视频播放准备
    }


    /**
     * Resets both resume points and the completion flag, so the new video's first frame seeks to 0
     * unless a detail response sets mCurrentTime first.
     */
    private void starPlay(String url) {
        loadingLayout.setVisibility(View.VISIBLE);
        currentPosition = 0;
        mCurrentTime = 0;

        mIsComplete = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        UrlSource source = new UrlSource();
        //指定播放的URL
        source.setUri(url);
        renderPlayerView.setDataSource(source);
        renderPlayerView.prepare();   //视频播放准备
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the player for whichever orientation is now in effect.
        updatePlayerViewMode();
    }

    /**
     * Portrait restores the window flags and a 16:9 box, for example 1080 px wide gives (int)(1080
     * * 9 / 16) = 607 px high; landscape goes fullscreen and immersive with the course area
     * hidden.
     */
    private void updatePlayerViewMode() {
        if (renderPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //如果是竖屏
                videoLock.setVisibility(View.GONE);
                courseLayout.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //会取消全屏的一些window flag，系统会重新计算.
                renderPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); //竖屏状态，SystemUi可见.
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //如果是横屏
                videoLock.setVisibility(View.VISIBLE);
                courseLayout.setVisibility(View.GONE);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                renderPlayerView.setSystemUiVisibility(visibility);
                //全屏
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }
    }


    /**
     * Applies the same size to the player and to its container so the overlay controls cover the
     * video exactly.
     */
    private void setVideoScreenSize(int widthVideo, int heightVideo) {

        ViewGroup.LayoutParams params = renderPlayerView.getLayoutParams(); //取控件当前的布局参数
        params.width = widthVideo;
        params.height = heightVideo;
        renderPlayerView.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = actTestMovieVideoLayout.getLayoutParams();
        layoutParams.width = widthVideo;
        layoutParams.height = heightVideo;
        actTestMovieVideoLayout.setLayoutParams(layoutParams);
    }


    /**
     * Returns the default display's width in pixels, taken through the application context.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    //重新播放
    private void rePlay() {
        //重播
        currentPosition = 0;
        // With currentPosition at 0, the prepare below makes onRenderingStart seek back to the
        // start; clearing mIsComplete restores normal pause and resume on the buttons.
        mIsComplete = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.prepare();
    }


    /**
     * The time label follows the thumb during a drag, but the player only seeks when the drag
     * ends, and that position becomes currentPosition.
     */
    private void seek() {
        mainPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mainCurrentTime.setText(DataUtils.formatMs(progress));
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
     * Called on each position event: the duration, in ms cast to int, becomes the seek bar max
     * each time. For example a 600000 ms video at 90000 ms sets max 600000 and progress 90000.
     */
    private void updateSeek(InfoBean infoBean) {

        currentPosition = infoBean.getExtraValue();
        int duration = (int) renderPlayerView.getDuration();
        mainTotallyTime.setText(DataUtils.formatMs(renderPlayerView.getDuration()));
        mainCurrentTime.setText(DataUtils.formatMs(currentPosition));
        mainPlaySeek.setMax(duration);
        mainPlaySeek.setProgress((int) currentPosition);
    }


    /**
     * Toggles between pause and resume based on mIsPause.
     */
    public void onPauseClick() {

        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * A loaded video resumes; one that was stopped while loading is prepared again and seeks on
     * its first frame.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (renderPlayerView != null) {
            if (mIsLadingTrue) {
                //回到前台继续播放
                setOnBackground(false);
            } else {
                renderPlayerView.prepare();
            }

        }
    }


    /**
     * Shared by back handling and the lifecycle methods: true pauses and marks the background
     * state, false clears it and resumes.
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
     * Shows the large play icon and the play image on the small button before pausing the player.
     */
    private void pausePlay() {
        mIsPause = true;
        ivPlayIcon.setVisibility(View.VISIBLE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.pause();
    }

    /**
     * Hides the large icon, shows the pause image and starts the player.
     */
    private void resumePlay() {
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        mIsPause = false;
        renderPlayerView.start();
    }


    /**
     * Attaches a LinearLayoutManager with the requested orientation.
     */
    private void setLinearLayout(RecyclerView recyclerView, boolean isVertical) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        if (isVertical) {
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Whether the last detail response had no attachment; the attachment tab reads it when
     * switching back.
     */
    private boolean mIsEmptyView;

    /**
     * On the first load (isRefresh false) it prepares playback and fills the video list; on a
     * refresh only the title, highlight, attachment and practice views change.
     */
    private void setValue(TrainCourseVideoDetailModel trainCourseVideoDetailModel, boolean isRefresh) {

        // With an empty video list, nothing is played and the title is left as it was.
        if (!DataUtils.isEmpty(trainCourseVideoDetailModel.getVideoList())) {

            if (!isRefresh) {
                initPlayView(trainCourseVideoDetailModel);
                //右边的课程列表
                if (trainCourseVideoDetailAdapter != null) {
                    trainCourseVideoDetailAdapter.setData(trainCourseVideoDetailModel.getVideoList());
                }

            }

            //视频课程名
            titleName.setText(trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getName());

            // Highlights and scrolls to the current entry.
            trainCourseVideoDetailAdapter.setPosition(mCoursePosition);
            videoView.scrollToPosition(mCoursePosition);

        }


        // The model carries at most one attachment, wrapped here in a list for the adapter.
        List<TrainCourseVideoDetailModel.CourseAttachmentBean> mCourseAttachmentBeanList = new ArrayList<>();
        if (trainCourseVideoDetailModel.getCourseAttachment() != null) {

            mCourseAttachmentBeanList.add(trainCourseVideoDetailModel.getCourseAttachment());
        }


        if (!DataUtils.isEmpty(mCourseAttachmentBeanList)){
            mIsEmptyView = false;
            fileRecycleView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            TrainCourseFileAdapter trainCourseFileAdapter = new TrainCourseFileAdapter(this);
            trainCourseFileAdapter.setData(mCourseAttachmentBeanList);

            trainCourseFileAdapter.setOnItemClickListen(new TrainCourseFileAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int position, TrainCourseVideoDetailModel.CourseAttachmentBean data) {
                    // Proceeds only when ClickUtil.isFastClick returns true.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }


                    // png, jpg and jpeg, in any case, open in the image viewer at index 0; any
                    // other extension opens PreviewActivity with the URL under "file_name".
                    if (data.getExtname().equalsIgnoreCase("png") || data.getExtname().equalsIgnoreCase("jpg") || data.getExtname().equalsIgnoreCase("jpeg")) {
                        //预览图片
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(data.getUrl());
                        Bundle bundle = new Bundle();
                        bundle.putInt("photo_index", 0);
                        bundle.putSerializable("photo_list", photos);
                        ActivityUtils.jumpActivity(TrainCourseVideoPlayActivity.this, ShowBigPhotoActivity.class, bundle, false);
                    } else {
                        //预览其他文件
                        Bundle bundle = new Bundle();
                        bundle.putString("file_name", data.getUrl());
                        ActivityUtils.jumpActivity(TrainCourseVideoPlayActivity.this, PreviewActivity.class, bundle, false);
                    }
                }
            });

            fileRecycleView.setAdapter(trainCourseFileAdapter);

        }else {
            mIsEmptyView = true;
            fileRecycleView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }


        // Without a practice, the test button is hidden and the empty view shown.
        if (trainCourseVideoDetailModel.getCoursePractice() != null) {
            testBtn.setVisibility(View.VISIBLE);
            testEmptyLayout.setVisibility(View.GONE);
            TrainCourseVideoDetailModel.CoursePracticeBean coursePracticeBean = trainCourseVideoDetailModel.getCoursePractice();
            // Sums the four question type counts, for example 5 judgement, 3 multi, 10 single and
            // 2 fill-blank give 20.
            questionCount.setText("题目数量：" + (coursePracticeBean.getJudgementCount() + coursePracticeBean.getMultiChoiceCount() + coursePracticeBean.getSingleChoiceCount() + coursePracticeBean.getFillBlankCount()));//题目的数量

            totalScore.setText("总分：" + coursePracticeBean.getScore());//总分
            score.setText("得分：" + trainCourseVideoDetailModel.getCoursePractice().getUserScore());//考试得分

            testBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isFastClick()) {
                        return;
                    }

                    // Fetches the practice detail before opening the practice screen.
                    getTrainCoursePracticeDetail(trainCourseVideoDetailModel.getCoursePractice().getId());
                }
            });

        } else {
            testBtn.setVisibility(View.GONE);
            testEmptyLayout.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 播放速度选择监听
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Maps the tapped button to its speed and copies its label to speedTv; an unmatched
            // view leaves the label empty and the speed unchanged.
            String strSpeed = "";
            if (v == speedOne) {
                speed = 0.5f;
                strSpeed = speedOne.getText().toString();
            } else if (v == speedTwo) {
                speed = 1.0f;
                strSpeed = speedTwo.getText().toString();
            } else if (v == speedThree) {
                speed = 1.5f;
                strSpeed = speedThree.getText().toString();
            } else if (v == speedFour) {
                speed = 2f;
                strSpeed = speedFour.getText().toString();
            } else if (v == speedFive) {
                speed = 3.0f;
                strSpeed = speedFive.getText().toString();
            } else if (v == speedSix) {
                speed = 4.0f;
                strSpeed = speedSix.getText().toString();
            } else if (v == speedSeven) {
                speed = 5.0f;
                strSpeed = speedSeven.getText().toString();
            }

            speedTv.setText(strSpeed);

            setSpeed();
        }
    };


    /**
     * 设置视频播放速度
     */
    private void setSpeed() {
        // Closes the panel, applies the speed if the player still exists, then refreshes the
        // checked state and colors.
        speedLayout.setVisibility(View.GONE);
        if (renderPlayerView != null) {

            renderPlayerView.setSpeed(speed);
        }
        updateSpeedCheck();
    }

    /**
     * Exact float comparison works because speed is only ever assigned these same literals.
     */
    private void updateSpeedCheck() {
        speedOne.setChecked((speed == 0.5f));
        speedTwo.setChecked((speed == 1.0f));
        speedThree.setChecked((speed == 1.5f));
        speedFour.setChecked((speed == 2.0f));
        speedFive.setChecked((speed == 3.0f));
        speedSix.setChecked((speed == 4.0f));
        speedSeven.setChecked((speed == 5.0f));

        updateBtnTheme();
    }

    /**
     * Recolors all seven buttons from their checked state.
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

    /**
     * Checked and unchecked buttons get different text colors.
     */
    private void setRadioButtonTheme(RadioButton btn) {

        if (btn.isChecked()) {
            btn.setTextColor(ContextCompat.getColor(this, R.color.trtcliveroom_color_send_name5));
        } else {
            btn.setTextColor(ContextCompat.getColor(this, R.color.color_fb7126));
        }
    }


    /**
     * Unlike the on-screen back bar, this pauses and closes in either orientation.
     */
    @Override
    public void onBackPressed() {

        setOnBackground(true);
        finish();
    }

    /**
     * 功能：获取课程视频详情
     */
    private void getTrainCourseVideoDetail(boolean isRefresh) {
        // Requests the chapter detail with the saved token on an io thread and handles the result
        // on the main thread; isRefresh is passed through to setValue.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseVideoDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mChapterId, mCourseId, mVideoId, mCourseClassId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseVideoDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseVideoDetailModel data, String message) {
                        // Responses arriving after the screen is gone are dropped.
                        if (!isCreate()) {
                            return;
                        }

                        if (data == null) {
                            //没有数据
                            return;
                        }

                        //续播的时间点
                        if (mIsVideoComplete) {
                            // The server stores the resume node in seconds; multiplying by 1000
                            // gives ms, for example 75 becomes 75000.
                            mCurrentTime = 0;
                        } else {
                            mCurrentTime = data.getUserVideoNode() * 1000;
                        }

                        setValue(data, isRefresh);

                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);

                    }

                    @Override
                    public void onNextError(int errorCode, String message) {
                        // On this error the tip is shown and the user is logged out.
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(TrainCourseVideoPlayActivity.this);
                    }
                }));
    }


    /**
     * Reports chapter, class, course, user and progress; the user number comes from the saved
     * login info.
     */
    private void addTrainCourse() {
        Map<String, Object> data = new HashMap<>();
        data.put("courseChapterId", mChapterId);//review 课程章节id
        data.put("courseClassId", mCourseClassId);//review 课程班级id
        data.put("courseId", mCourseId);//review 课程id
        // 2 when the video has reached its end, otherwise 1.
        data.put("state", mIsComplete ? 2 : 1);//review 是否完成 1 否，2 是
        data.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());//review 用户编号
        // Integer division truncates, for example 83999 ms is sent as 83.
        data.put("videoNode", currentPosition / 1000);//review 视频完成节点



        HttpLayer.getInstance().getTrainCourseApi().addTrainCourse(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        //学习课程成功
                        EventBusUtils.post(new TrainCourseCompleteEvent(true));
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (!isCreate()) {
                            return;
                        }

                    }

                    @Override
                    public void onNextError(int errorCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(TrainCourseVideoPlayActivity.this);
                    }
                }));
    }


    /**
     * 功能：获取课程练习详情
     */

    private void getTrainCoursePracticeDetail(String practiceId) {
        // On success the practice is handed over through an EventBus event and then the practice
        // screen opens; a failed response shows a no-questions tip.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCoursePracticeDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), practiceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseVideoDetailModel.CoursePracticeBean>() {
                    @Override
                    public void onSucccess(TrainCourseVideoDetailModel.CoursePracticeBean data, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        EventBusUtils.post(new ClassroomPracticeEvent(data));
                        jumpActivity(ClassroomPracticeActivity.class, false);


                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip("暂无题目!");
                    }

                    @Override
                    public void onNextError(int errorCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(TrainCourseVideoPlayActivity.this);
                    }
                }));
    }


    @Override
    public void registerEventBus() {

        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * Sticky subscriber: the event is removed first so it is not delivered again, and a false flag
     * reloads the detail with isRefresh true so playback is not restarted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTrainCourseCompleteEvent(TrainCourseCompleteEvent event) {
        EventBusUtils.removeEvent(event);
        if (event == null) {
            return;
        }
        //刷新数据
        if (!event.ismIsComplete()) {
            getTrainCourseVideoDetail(true);
        }

    }

    /**
     * True when the current configuration is landscape; showControl uses it to decide on the lock
     * button.
     */
    private boolean isLandscape() {

        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }
}
