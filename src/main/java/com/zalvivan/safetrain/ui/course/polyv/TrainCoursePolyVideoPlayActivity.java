/*
 * Plays the lessons of one course chapter with a Polyv video view, loads that chapter's details
 * from the server, and reports the viewer's progress back. InitUI reads the chapter ids from the
 * intent and calls getTrainCourseVideoDetail(false). Its success callback computes a resume time
 * in mCurrentTime and hands the model to setValue, which on this first load calls initPlayView to
 * give the player a vid. When the player fires onPrepared, it seeks to the resume point and starts
 * a handler loop that refreshes the seek bar about once per second. addTrainCourse sends the
 * current position, in seconds, when the activity pauses, when a video completes and before
 * another chapter is picked, using shared fields such as currentPosition and mIsComplete.
 */
package com.zalvivan.safetrain.ui.course.polyv;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.ButterKnife;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainCoursePolyVideoPlayActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * onDestroy sets this to null after release, which is why the prepared callback, updateSeek
     * and other paths check it for null first.
     */
    @BindView(R.id.polyVideoView)
    PolyvVideoView renderPlayerView;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.main_current_time)
    RegularFontTextView mainCurrentTime;
    /**
     * The seek bar's max is the video duration in milliseconds, so its progress values are
     * millisecond positions that seekTo can take directly.
     */
    @BindView(R.id.main_play_seek)
    SeekBar mainPlaySeek;
    @BindView(R.id.main_totally_time)
    RegularFontTextView mainTotallyTime;
    @BindView(R.id.main_controller_liner)
    LinearLayout mainControllerLiner;
    /**
     * Large play icon shown only while paused or completed; tapping it resumes or, after
     * completion, replays.
     */
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    /**
     * Shows the stop image while playing and the player image while paused; clicks toggle through
     * onPauseClick.
     */
    @BindView(R.id.play_pasue_image)
    ImageView playPasueImage;
    @BindView(R.id.main_screen_image)
    ImageView mainScreenImage;
    /**
     * The two course tabs switch the lower area between the attachment panel (fileLayout) and the
     * practice panel (testLayout).
     */
    @BindView(R.id.course_one_tv)
    TextView courseOneTv;
    @BindView(R.id.course_one_view)
    View courseOneView;
    @BindView(R.id.course_one_btn)
    RelativeLayout courseOneBtn;
    @BindView(R.id.course_two_tv)
    TextView courseTwoTv;
    @BindView(R.id.course_two_view)
    View courseTwoView;
    @BindView(R.id.course_two_btn)
    RelativeLayout courseTwoBtn;
    @BindView(R.id.course_layout)
    LinearLayout courseLayout;
    /**
     * Horizontal list of the chapter's videos; the selected entry follows mCoursePosition.
     */
    @BindView(R.id.video_view)
    RecyclerView videoView;
    /**
     * Vertical list holding the chapter attachment, if any.
     */
    @BindView(R.id.file_recycleView)
    RecyclerView fileRecycleView;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    @BindView(R.id.question_count)
    TextView questionCount;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.test_btn)
    RelativeLayout testBtn;
    @BindView(R.id.test_layout)
    LinearLayout testLayout;
    @BindView(R.id.act_test_movie_video_layout)
    RelativeLayout actTestMovieVideoLayout;
    @BindView(R.id.definition_btn)
    TextView definitionBtn;
    /**
     * Lock button; while locked, a tap on the video reveals only this button and never the control
     * bar.
     */
    @BindView(R.id.video_lock_btn)
    ImageButton videoLock;
    /**
     * The four quality labels map to bit rates 1 (tvFlu), 2 (tvHd), 3 (tvSc) and 0 (tvAuto) in
     * mRateClickListener.
     */
    @BindView(R.id.tv_flu_portrait)
    TextView tvFluPortrait;
    @BindView(R.id.tv_hd_portrait)
    TextView tvHdPortrait;
    @BindView(R.id.tv_sc_portrait)
    TextView tvScPortrait;
    @BindView(R.id.tv_auto_portrait)
    TextView tvAutoPortrait;
    /**
     * Only speedOne to speedFour get mClickListener in BindView; they set 0.5, 1, 1.5 and 2.
     */
    @BindView(R.id.speed_one)
    RadioButton speedOne;
    @BindView(R.id.speed_four)
    RadioButton speedFour;
    @BindView(R.id.speed_seven)
    RadioButton speedSeven;
    @BindView(R.id.speed_six)
    RadioButton speedSix;
    @BindView(R.id.speed_three)
    RadioButton speedThree;
    @BindView(R.id.speed_five)
    RadioButton speedFive;
    @BindView(R.id.speed_two)
    RadioButton speedTwo;
    @BindView(R.id.speed_group)
    RadioGroup speedGroup;
    /**
     * Overlay with the speed choices; opened by speedTv and closed by speedBg or by picking a
     * speed.
     */
    @BindView(R.id.speed_layout)
    RelativeLayout speedLayout;
    @BindView(R.id.speed_bg)
    FrameLayout speedBg;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.rate_tv)
    TextView rateTv;
    /**
     * Overlay with the quality choices; opened by rateTv and closed by rateBg or by picking a
     * quality.
     */
    @BindView(R.id.rate_layout)
    RelativeLayout rateLayout;
    @BindView(R.id.rate_bg)
    FrameLayout rateBg;
    @BindView(R.id.loading_text)
    TextView loadingText;
    /**
     * Shown by starPlay and hidden again in onPrepared or when a play error arrives.
     */
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.video_error_content)
    TextView videoErrorContent;
    @BindView(R.id.video_error_retry)
    TextView videoErrorRetry;
    /**
     * Error overlay shown by the play-error listener; videoErrorRetry hides it and sets mVid on
     * the player again.
     */
    @BindView(R.id.video_error_layout)
    LinearLayout videoErrorLayout;
    /**
     * Shown instead of fileRecycleView when the chapter has no attachment.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Shown instead of testBtn when the chapter has no practice.
     */
    @BindView(R.id.test_empty_layout)
    LinearLayout testEmptyLayout;
    @BindView(R.id.video_finish)
    TextView videoFinish;

    /**
     * Ids sent with both the detail request and the progress report; picking another chapter in
     * the list replaces mChapterId, mCourseId and mVideoId.
     */
    private String mChapterId, mCourseId, mVideoId, mCourseClassId;
    /**
     * Index into the model's video list used by initPlayView and setValue; it has to be a valid
     * index when those run, and it starts from the "position" extra.
     */
    private int mCoursePosition;

    private GestureDetector mGestureDetector;
    /**
     * True while the controls are on screen; a single tap shows them when false and hides them
     * when true.
     */
    private boolean mIsShow;

    /**
     * 当前播放位置
     */
    private long currentPosition = 0;

    /**
     * True after pausePlay and false after resumePlay; onPauseClick picks its action from it.
     */
    private boolean mIsPause; // 记录暂停、恢复状态
    /**
     * Set through setOnBackground or the back button; while true, the delayed auto-hide, the
     * overlay buttons and the completion listener skip their UI changes.
     */
    private boolean mIsOnBackground = false; // 记录是否在切入后台运行
    /**
     * Set by the completion listener and cleared by starPlay and rePlay; it makes the play buttons
     * replay and turns the reported state into 2.
     */
    private boolean mIsComplete = false; // 记录播放是否结束
    /**
     * True means the screen button's next press asks for landscape; false means it asks for
     * portrait.
     */
    private boolean screen_flag = true;

    // 当前视频的已缓衝时长
    private long mVideoBufferedPosition = 0;
    /**
     * Video metadata taken in onPrepared; its getDfNum decides how many quality options are
     * offered.
     */
    private PolyvVideoVO mVideoVO;

    /**
     * Rate passed to the player by setSpeed; updateSpeedCheck compares it with the same literals,
     * so exact float equality holds.
     */
    private float speed = 0.5f;
    /**
     * Becomes true once onPrepared has run; onPause and onStart pause or resume only when it is
     * set, and switching chapters or destroying clears it.
     */
    private boolean mIsLadingTrue = false;
    /**
     * Resume point in milliseconds that onPrepared seeks to when above zero, filled from the
     * server record or saved by setRate before a quality change.
     */
    private long mCurrentTime = 0;
    /**
     * Remembers whether the attachment list was empty so the first tab can restore the right view.
     */
    private boolean mIsEmptyView;
    /**
     * Overwritten on every successful detail load with whether the server state equals 2.
     */
    private boolean mIsVideoComplete = false;
    private String mId;
    private TrainCourseVideoDetailAdapter trainCourseVideoDetailAdapter;
    /**
     * Lock state toggled by videoLock; showControl, hide and the overlay backgrounds all branch on
     * it.
     */
    private boolean mIsLock = false;
    /**
     * Video id last given to the player; kept so retry can set it again and an empty URL becomes
     * "".
     */
    private String mVid = "";

    /**
     * ButterKnife.bind fills the view fields after super.onCreate; code that touches those fields
     * needs the bind to have run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_train_course_poly_video_player;
    }

    @Override
    public void InitUI() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Missing extras leave the ids null, the position 0 and the completion flag false.
        if (getIntent() != null) {
            mChapterId = getIntent().getStringExtra("chapterId");
            mCourseId = getIntent().getStringExtra("courseId");
            mVideoId = getIntent().getStringExtra("videoId");
            mCourseClassId = getIntent().getStringExtra("courseClassId");
            mCoursePosition = getIntent().getIntExtra("position", 0);
            mIsVideoComplete = getIntent().getBooleanExtra("isComplete", false);
        }
        // Chapter videos scroll horizontally and attachments vertically.
        setLinearLayout(videoView, false);
        setLinearLayout(fileRecycleView, true);
        initPlayBackView();
        // Passing false makes setValue call initPlayView and fill the chapter list, which starts
        // playback of the first load.
        getTrainCourseVideoDetail(false);
    }

    @Override
    public void BindView() {
        // onDown returns true so the detector keeps tracking the gesture and can confirm the
        // single tap that toggles the controls.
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

            // 返回true，后续的单击事件才能被回调
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // Feeds every touch on the video into the detector; its return value decides whether the
        // touch is consumed.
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
        tvScPortrait.setOnClickListener(mRateClickListener);
        tvHdPortrait.setOnClickListener(mRateClickListener);
        tvFluPortrait.setOnClickListener(mRateClickListener);
        tvAutoPortrait.setOnClickListener(mRateClickListener);
        // Despite its name, this only installs the click listeners for the speed and quality
        // overlays and the lock button.
        showSpeedDialog();
    }

    @Override
    public void SystemStatus() {
        // Draws a fully transparent status bar over the content.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {
        // After completion the button replays from the start; otherwise it toggles between pause
        // and resume.
        playPasueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsComplete) {// 视频已经播放结束
                    rePlay();
                    return;
                }
                onPauseClick();
            }
        });
        ivPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsComplete) {// 视频已经播放结束
                    rePlay();
                    return;
                }
                resumePlay();
            }
        });
        seek();
        // mIsComplete is set before addTrainCourse so the report carries state 2; the progress
        // loop stops, and the pause UI is applied only when not in the background.
        renderPlayerView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                mIsComplete = true;
                addTrainCourse();
                handler.removeMessages(MSG_MEG_PROGRESS_WHAT);
                if (mIsOnBackground) {
                    return;
                }
                pausePlay();
            }
        });
        // Hides the loading view, reads the video metadata and the available qualities, and
        // schedules the auto-hide. It seeks to mCurrentTime when positive (server resume point or
        // saved position after a quality change), otherwise to currentPosition, then restarts the
        // progress loop.
        renderPlayerView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                if (renderPlayerView == null) {
                    return;
                }
                mIsLadingTrue = true;
                loadingLayout.setVisibility(View.GONE);
                mVideoVO = renderPlayerView.getVideo();
                ivPlayIcon.setVisibility(View.GONE);
                initBitRateView(renderPlayerView.getBitRate());
                initBitRateViewVisible(renderPlayerView.getBitRate());
                hideControl();
                if (mCurrentTime > 0) {
                    renderPlayerView.seekTo(mCurrentTime);
                } else {
                    renderPlayerView.seekTo(currentPosition);
                }
                playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
                handler.sendEmptyMessage(MSG_MEG_PROGRESS_WHAT);
            }
        });

        // In landscape, back only returns to portrait; in portrait it pauses playback, marks the
        // activity as backgrounded and closes it.
        back.setOnClickListener(v -> {
            // 横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            } else {
                mIsOnBackground = true;
                setOnBackground(true);
                finish();
            }
        });

        // Flips the requested orientation; updatePlayerViewMode, called from
        // onConfigurationChanged, then resizes the player for the new orientation.
        mainScreenImage.setOnClickListener(v -> {
            if (screen_flag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                screen_flag = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            }
        });

        // Shows the attachment panel; mIsEmptyView, set in setValue, chooses between the list and
        // the empty view.
        courseOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseOneTv.setTextColor(ContextCompat.getColor(TrainCoursePolyVideoPlayActivity.this, R.color.color_333333));
                courseOneView.setVisibility(View.VISIBLE);
                courseTwoTv.setTextColor(ContextCompat.getColor(TrainCoursePolyVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseTwoView.setVisibility(View.INVISIBLE);
                fileLayout.setVisibility(View.VISIBLE);
                testLayout.setVisibility(View.GONE);
                if (mIsEmptyView) {
                    fileRecycleView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fileRecycleView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
        courseTwoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseOneTv.setTextColor(ContextCompat.getColor(TrainCoursePolyVideoPlayActivity.this, R.color.color_ffb9b9b9));
                courseOneView.setVisibility(View.GONE);
                courseTwoTv.setTextColor(ContextCompat.getColor(TrainCoursePolyVideoPlayActivity.this, R.color.color_333333));
                courseTwoView.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);
                testLayout.setVisibility(View.VISIBLE);
            }
        });
        // Hides the error overlay, brings the controls back, and reloads the stored vid.
        videoErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                videoErrorLayout.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                mainControllerLiner.setVisibility(View.VISIBLE);
                renderPlayerView.setVid(mVid);
            }
        });

        videoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the chapter list; a tap switches playback to the chosen video.
     */
    private void initPlayBackView() {
        trainCourseVideoDetailAdapter = new TrainCourseVideoDetailAdapter(this);
        trainCourseVideoDetailAdapter.setOnItemClickListen(new TrainCourseVideoDetailAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, TrainCourseVideoDetailModel.VideoListBean videoListBean) {
                if (isFastClick()) {
                    return;
                }
                // Reports progress before the ids and positions below are overwritten, so the
                // report still describes the video that was playing.
                addTrainCourse();
                mCurrentTime = 0;
                currentPosition = 0;
                videoErrorLayout.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                mainControllerLiner.setVisibility(View.VISIBLE);
                mVid = videoListBean.getUrl();
                mIsLadingTrue = false;
                mCoursePosition = position;
                // starPlay already gives the player the new vid, so the detail refresh below
                // passes true and setValue does not run initPlayView again.
                starPlay(mVid);
                mChapterId = videoListBean.getChapterId();
                mCourseId = videoListBean.getCourseId();
                mVideoId = videoListBean.getId();
                // The refresh's success callback rewrites mCurrentTime from the server record, and
                // onPrepared uses whatever value is set when it fires.
                getTrainCourseVideoDetail(true);
            }
        });
        videoView.setAdapter(trainCourseVideoDetailAdapter);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any view other than the four speed buttons leaves speed unchanged and sets an empty
            // label.
            String speedText = "";
            if (view == speedOne) {
                speed = 0.5f;
                speedText = speedOne.getText().toString();
            } else if (view == speedTwo) {
                speed = 1f;
                speedText = speedTwo.getText().toString();
            } else if (view == speedThree) {
                speed = 1.5f;
                speedText = speedThree.getText().toString();
            } else if (view == speedFour) {
                speed = 2f;
                speedText = speedFour.getText().toString();
            }
            speedTv.setText(speedText);
            setSpeed();
        }
    };

    private View.OnClickListener mRateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps the quality labels to 3, 2, 1 and 0; any other view falls back to 0.
            int bitRate = view == tvScPortrait ? 3 : view == tvHdPortrait ? 2 : view == tvFluPortrait ? 1 : view == tvAutoPortrait ? 0 : 0;
            setRate(bitRate);
        }
    };

    private void showSpeedDialog() {
        speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay opens even in the background, but the controls are hidden and
                // mIsShow cleared only when in the foreground.
                speedLayout.setVisibility(View.VISIBLE);
                if (mIsOnBackground) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        });
        // Closing an overlay brings the controls back unless the lock is on.
        speedBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speedLayout.setVisibility(View.GONE);
                if (!mIsLock) {
                    showControl();
                }
            }
        });
        rateBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateLayout.setVisibility(View.GONE);
                if (!mIsLock) {
                    showControl();
                }
            }
        });
        rateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateLayout.setVisibility(View.VISIBLE);
                if (mIsOnBackground) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        });
        // Locking hides the controls at once (the lock button itself after 5 s); unlocking shows
        // them again.
        videoLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Posts a 5-second delayed hide on a new main-thread Handler. Posted runnables are never
     * removed, so each showControl adds one, and a runnable queued earlier can hide the controls
     * less than 5 s after the latest tap.
     */
    private void hideControl() {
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
                    // The view fields can be unbound by the time the delayed task runs, so it
                    // stops on null.
                    if (mainControllerLiner == null) {
                        return;
                    }
                    mainControllerLiner.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    videoLock.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * When locked, the lock button stays for 5 s before going; when unlocked it goes at once. The
     * bar and back button are hidden immediately in both cases.
     */
    private void hide() {
        mIsShow = false;
        if (mIsLock) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoLock.setVisibility(View.GONE);
                }
            }, 5000);
        } else {
            videoLock.setVisibility(View.GONE);
        }
        mainControllerLiner.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    /**
     * When locked, only the lock button appears; otherwise the bar and back button appear, plus
     * the lock only in landscape. Then the 5-second auto-hide is scheduled.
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

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Re-enables auto play every time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (renderPlayerView != null) {
            renderPlayerView.setAutoPlay(true);
        }
    }

    /**
     * Releases the player and drops it, then removes every pending progress message so updateSeek
     * cannot run against the released view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (renderPlayerView != null) {
            mIsLadingTrue = false;
            renderPlayerView.release();
            renderPlayerView = null;
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Pauses only after the video has been prepared, but always sends a progress report.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (renderPlayerView != null && mIsLadingTrue) {
            // 设置为暂停状态
            setOnBackground(true);
        }
        addTrainCourse();
    }

    private void initPlayView(TrainCourseVideoDetailModel trainCourseVideoDetailModel) {
        // Takes the URL of the entry at mCoursePosition as the vid, using "" when it is empty.
        mVid = DataUtils.isEmpty(trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getUrl()) ? "" : trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getUrl();
        renderPlayerView.setAspectRatio(0);
        renderPlayerView.setSeekType(0);
        renderPlayerView.setAutoContinue(true);
        renderPlayerView.setOpenPreload(true);
        renderPlayerView.setLoadTimeoutSecond(false, 60);
        renderPlayerView.setBufferTimeoutSecond(false, 30);
        // 设置是否禁止录屏或截图
        renderPlayerView.disableScreenCAP(this, false);
        // 设置视频ID，开始播放视频
        renderPlayerView.setVid(mVid);
        // 视频播放遇到错误的监听
        renderPlayerView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            // Any play error hides the loading view and controls and shows the retry overlay;
            // returning true reports the error as handled.
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                loadingLayout.setVisibility(View.GONE);
                videoErrorLayout.setVisibility(View.VISIBLE);
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * Resets the position and completion state and shows the loading view until onPrepared hides
     * it.
     */
    private void starPlay(String vid) {
        loadingLayout.setVisibility(View.VISIBLE);
        currentPosition = 0;
        mIsComplete = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        // 设置视频ID，开始播放视频
        renderPlayerView.setVid(vid);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Portrait uses a 16:9 box as wide as the screen and shows the course area; landscape goes
     * fullscreen with immersive flags and fills the window. For example, a 1080 px width gives a
     * height of (int) 607.5 = 607.
     */
    private void updatePlayerViewMode() {
        if (renderPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // 竖屏
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoLock.setVisibility(View.GONE);
                courseLayout.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int flag = View.SYSTEM_UI_FLAG_VISIBLE;
                renderPlayerView.setSystemUiVisibility(flag);
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9f / 16));
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
            }
            // 横屏
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoLock.setVisibility(View.VISIBLE);
                courseLayout.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                renderPlayerView.setSystemUiVisibility(flag);
                setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
            }
        }
    }

    /**
     * 设置播放器的尺寸，布局尺寸
     *
     * @param width
     * @param height
     */
    private void setVideoScreenSize(int width, int height) {
        // Resizes both the player and its container so the overlays inside the container follow
        // the player's size.
        ViewGroup.LayoutParams playerParams = renderPlayerView.getLayoutParams();
        playerParams.width = width;
        playerParams.height = height;
        renderPlayerView.setLayoutParams(playerParams);

        ViewGroup.LayoutParams videoLayoutParams = actTestMovieVideoLayout.getLayoutParams();
        videoLayoutParams.width = width;
        videoLayoutParams.height = height;
        actTestMovieVideoLayout.setLayoutParams(videoLayoutParams);

    }


    //获取屏幕宽度
    public static int getWidth(Context context) {
        // Reads the default display's current width in pixels through the application context's
        // WindowManager.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Clears the completion state, calls start() on the player and restarts the progress loop;
     * updateSeek then replaces the zeroed currentPosition with the player's real position.
     */
    private void rePlay() {
        currentPosition = 0;
        mIsComplete = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        renderPlayerView.start();
        handler.sendEmptyMessage(MSG_MEG_PROGRESS_WHAT);
    }

    /**
     * Function:进度条调整
     */
    private void seek() {
        // Seekbar监听
        mainPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentPosition = seekBar.getProgress();
                renderPlayerView.seekTo(currentPosition);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                mainCurrentTime.setText(DataUtils.formatMs(progress));
            }
        });
    }

    /**
     * Id of the only message the handler reacts to: the periodic progress tick.
     */
    private static final int MSG_MEG_PROGRESS_WHAT = 0x02;

    /**
     * Created on the main thread, so ticks run there and may touch views; other message ids are
     * ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MEG_PROGRESS_WHAT) {
                updateSeek();
            }
        }
    };

    /**
     * Refreshes labels and bar from the player, then schedules the next tick to land on the next
     * whole second. For example, absTime 12,340 ms gives a delay of 1000 - 340 = 660 ms.
     */
    private void updateSeek() {
        if (renderPlayerView == null) {
            return;
        }
        int absTime = getPosition();
        currentPosition = renderPlayerView.getCurrentPosition();
        int totalTime = renderPlayerView.getDuration(); // 获取视频总时长
        mainTotallyTime.setText(DataUtils.formatMs(renderPlayerView.getDuration()));
        mainCurrentTime.setText(DataUtils.formatMs(currentPosition));
        mainPlaySeek.setMax(totalTime);
        mainPlaySeek.setProgress((int) currentPosition);// 设置当前进度
        // The secondary bar shows double the current position, and the duration once the position
        // has reached it; the seek bar clamps any value above its max.
        if (currentPosition < renderPlayerView.getDuration()) { // 当前进度小于视频总时长，设置二级进度的值为加倍当前进度
            mainPlaySeek.setSecondaryProgress((int) (currentPosition * 2));
        } else if (currentPosition >= renderPlayerView.getDuration()) { // 当前进度大于或等于视频总时长，设置二级进度条为视频总时长
            mainPlaySeek.setSecondaryProgress(renderPlayerView.getDuration());
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_MEG_PROGRESS_WHAT), 1000 - absTime % 1000); // 1秒钟发送一次
    }

    /**
     * 获取调整时间
     *
     * @return 返回当前播放的位置，播放完成时返回取整到秒的总时长
     */
    private int getPosition() {
        // The duration is floored to whole seconds; for example, 125,678 ms becomes 125,000. That
        // value is returned when playback completed normally or the position has passed it, so the
        // last tick snaps to a whole second.
        if (renderPlayerView != null) {
            int currentPosition = (int) renderPlayerView.getCurrentPosition(); // 获取当前播放的位置，单位是ms
            // 播放完成时，seekbar走到右边，并且时间更新到最后
            int position = (renderPlayerView.getDuration() / 1000) * 1000;
            if (!renderPlayerView.isExceptionCompleted() && (renderPlayerView.isCompletedState() || currentPosition > position)) {
                return position;
            }
            return currentPosition;
        }
        return 0;
    }

    /**
     * Chooses pause or resume from mIsPause.
     */
    public void onPauseClick() {
        if (!mIsPause) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Resumes on return to the foreground, but only after a video has been prepared.
     */
    protected void onStart() {
        super.onStart();
        if (renderPlayerView != null && mIsLadingTrue) {
            setOnBackground(false);
        }
    }

    /**
     * Records the background state first, so other callbacks see it, then pauses or resumes.
     */
    public void setOnBackground(boolean onBackground) {
        mIsOnBackground = onBackground;
        if (mIsOnBackground) { // 切换到后台时，停止播放
            pausePlay();
        } else { // 切换到前台时继续播放
            resumePlay();
        }
    }

    /**
     * Stops the progress loop before pausing so the bar stays frozen at the pause point.
     */
    private void pausePlay() {// 暂停播放
        handler.removeMessages(MSG_MEG_PROGRESS_WHAT);
        mIsPause = true;
        ivPlayIcon.setVisibility(View.VISIBLE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.pause();
    }

    /**
     * Restarts the progress loop, restores the playing icons and starts the player.
     */
    private void resumePlay() { // 继续播放
        handler.sendEmptyMessage(MSG_MEG_PROGRESS_WHAT);
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        mIsPause = false;
        renderPlayerView.start();
    }

    private void setLinearLayout(RecyclerView recyclerView, boolean isVertical) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        if (isVertical) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Fills the screen from a detail model. A first load (isRefresh false) also sets up the player
     * and the chapter list; every load updates the title, the highlight and the scroll position.
     */
    private void setValue(TrainCourseVideoDetailModel trainCourseVideoDetailModel, boolean isRefresh) {
        if (!DataUtils.isEmpty(trainCourseVideoDetailModel.getVideoList())) {
            if (!isRefresh) {
                initPlayView(trainCourseVideoDetailModel);
                if (trainCourseVideoDetailAdapter != null) {
                    trainCourseVideoDetailAdapter.setData(trainCourseVideoDetailModel.getVideoList());
                }
            }
            titleName.setText(trainCourseVideoDetailModel.getVideoList().get(mCoursePosition).getName());
            trainCourseVideoDetailAdapter.setPosition(mCoursePosition);
            videoView.scrollToPosition(mCoursePosition);
        }
        // The model carries at most one attachment, so this list has zero or one entry.
        List<TrainCourseVideoDetailModel.CourseAttachmentBean> courseAttachmentBeanList = new ArrayList<>();
        if (trainCourseVideoDetailModel.getCourseAttachment() != null){
            courseAttachmentBeanList.add(trainCourseVideoDetailModel.getCourseAttachment());
        }
        if (!DataUtils.isEmpty(courseAttachmentBeanList)) {
            mIsEmptyView = false;
            fileRecycleView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            final TrainCourseFileAdapter trainCourseFileAdapter = new TrainCourseFileAdapter(this);
            trainCourseFileAdapter.setData(courseAttachmentBeanList);
            trainCourseFileAdapter.setOnItemClickListen(new TrainCourseFileAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int position, TrainCourseVideoDetailModel.CourseAttachmentBean courseAttachmentBean) {
                    // Continues only when ClickUtil.isFastClick returns true.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // png, jpg and jpeg files, in any case, open in the photo viewer at index 0;
                    // every other type opens in PreviewActivity with the URL as "file_name".
                    if (courseAttachmentBean.getExtname().equalsIgnoreCase("png")
                            || courseAttachmentBean.getExtname().equalsIgnoreCase("jpg")
                            || courseAttachmentBean.getExtname().equalsIgnoreCase("jpeg")) {
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(courseAttachmentBean.getUrl());
                        Bundle bundle = new Bundle();
                        bundle.putInt("photo_index", 0);
                        bundle.putSerializable("photo_list", photos);
                        ActivityUtils.jumpActivity(TrainCoursePolyVideoPlayActivity.this, ShowBigPhotoActivity.class, bundle, false);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("file_name", courseAttachmentBean.getUrl());
                    ActivityUtils.jumpActivity(TrainCoursePolyVideoPlayActivity.this, PreviewActivity.class, bundle, false);
                }
            });
            fileRecycleView.setAdapter(trainCourseFileAdapter);
        } else {
            mIsEmptyView = true;
            fileRecycleView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (trainCourseVideoDetailModel.getCoursePractice() != null) {
            testBtn.setVisibility(View.VISIBLE);
            testEmptyLayout.setVisibility(View.GONE);
            TrainCourseVideoDetailModel.CoursePracticeBean coursePracticeBean = trainCourseVideoDetailModel.getCoursePractice();
            // Shows the sum of the four question-type counts; for example, 5 judgement, 3
            // multiple, 2 single and 0 fill-in gives 10.
            questionCount.setText("题目数量：" + (coursePracticeBean.getJudgementCount() + coursePracticeBean.getMultiChoiceCount() + coursePracticeBean.getSingleChoiceCount() + coursePracticeBean.getFillBlankCount()));
            totalScore.setText("总分：" + coursePracticeBean.getScore());
            score.setText("得分：" + trainCourseVideoDetailModel.getCoursePractice().getUserScore());
            testBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    // Fetches the practice by the id of the practice in this model, not from a
                    // stored field.
                    getTrainCoursePracticeDetail(trainCourseVideoDetailModel.getCoursePractice().getId());
                }
            });
        } else {
            testBtn.setVisibility(View.GONE);
            testEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    // 初始化视图中的码率信息
    private void initBitRateView(int bitrate) {
        switch (bitrate) {
            case 0:
                rateTv.setText("自动");
                break;
            case 1:
                rateTv.setText("流畅");
                break;
            case 2:
                rateTv.setText("高清");
                break;
            case 3:
                rateTv.setText("超清");
                break;
        }
    }

    /**
     * Hides all four options, then, if the metadata is known, shows as many as getDfNum allows: 1
     * gives smooth and auto, 2 adds HD, 3 adds ultra HD. Any other count leaves them all hidden.
     * Without metadata, only the option of the current bit rate is shown.
     */
    private void initBitRateViewVisible(int bitrate) {
        tvScPortrait.setVisibility(View.GONE);
        tvHdPortrait.setVisibility(View.GONE);
        tvFluPortrait.setVisibility(View.GONE);
        tvAutoPortrait.setVisibility(View.GONE);
        if (mVideoVO != null) {
            int df_num = mVideoVO.getDfNum();
            switch (df_num) {
                case 1:
                    tvFluPortrait.setVisibility(View.VISIBLE);
                    tvAutoPortrait.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvHdPortrait.setVisibility(View.VISIBLE);
                    tvFluPortrait.setVisibility(View.VISIBLE);
                    tvAutoPortrait.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvScPortrait.setVisibility(View.VISIBLE);
                    tvHdPortrait.setVisibility(View.VISIBLE);
                    tvFluPortrait.setVisibility(View.VISIBLE);
                    tvAutoPortrait.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (bitrate) {
                case 0:
                    tvAutoPortrait.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvFluPortrait.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvHdPortrait.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvScPortrait.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // 码率按钮的监听
    private void setRate(int bitrate) {
        // Saves the position into mCurrentTime so onPrepared can seek back after the change, or
        // zeroes it after completion; the label changes only when changeBitRate returns true.
        rateLayout.setVisibility(View.GONE);
        boolean isBitRate = false;
        if (renderPlayerView != null) {
            if (mIsComplete) {
                mCurrentTime = 0;
                currentPosition = 0;
            } else {
                mCurrentTime = renderPlayerView.getCurrentPosition();
            }
            isBitRate = renderPlayerView.changeBitRate(bitrate);
        }
        if (isBitRate) {
            initBitRateView(bitrate);
        }
    }

    // 切换速度
    private void setSpeed() {
        // Closes the overlay, applies the rate if the player exists, then updates which button is
        // checked and coloured.
        speedLayout.setVisibility(View.GONE);
        if (renderPlayerView != null) {
            renderPlayerView.setSpeed(speed);
        }
        updateSpeedCheck();
    }

    // 更新速度选择的状态
    private void updateSpeedCheck() {
        speedOne.setChecked(speed == 0.5f);
        speedTwo.setChecked(speed == 1f);
        speedThree.setChecked(speed == 1.5f);
        speedFour.setChecked(speed == 2f);
        updateBtnTheme();
    }

    // 更新速度选择的样式，因为radioButton要根据选中状态更新颜色，所以在这里更新颜色
    private void updateBtnTheme() {
        setRadioButtonTheme(speedOne);
        setRadioButtonTheme(speedTwo);
        setRadioButtonTheme(speedThree);
        setRadioButtonTheme(speedFour);
    }

    // 设置速度的按钮颜色
    private void setRadioButtonTheme(RadioButton view) {
        if (view.isChecked()) {
            view.setTextColor(ContextCompat.getColor(this, R.color.trtcliveroom_color_send_name5));
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_fb7126));
        }
    }

    /**
     * Registration lets the sticky TrainCourseCompleteEvent subscriber below receive events.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Pauses playback and closes the activity directly, without calling super.
     */
    @Override
    public void onBackPressed() {
        setOnBackground(true);
        finish();
    }

    /**
     * 获取课程章节内容
     */
    private void getTrainCourseVideoDetail(boolean isRefresh) {
        // Requests the chapter details with the user's token and the four ids, running the call on
        // an IO thread and the callbacks on the main thread.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseVideoDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mChapterId, mCourseId, mVideoId, mCourseClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseVideoDetailModel>() {

                    @Override
                    public void onSucccess(TrainCourseVideoDetailModel trainCourseVideoDetailModel, String msg) {
                        // Results that arrive after the activity has stopped being created are
                        // ignored.
                        if (!isCreate()) {
                            return;
                        }
                        if (trainCourseVideoDetailModel == null) {
                            return;
                        }
                        // State 2 marks the video as completed, so playback starts from 0;
                        // otherwise userVideoNode seconds become milliseconds, for example 95
                        // gives 95,000.
                        mIsVideoComplete = trainCourseVideoDetailModel.getState() == 2;
                        if (mIsVideoComplete) {
                            mCurrentTime = 0;
                        } else {
                            mCurrentTime = trainCourseVideoDetailModel.getUserVideoNode() * 1000;
                        }
                        setValue(trainCourseVideoDetailModel, isRefresh);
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
                        // This error path shows the message and then calls LoginTask.ExitLogin.
                        LoginTask.ExitLogin(TrainCoursePolyVideoPlayActivity.this);
                    }
                }));
    }

    /**
     * 提交学习进度
     */
    private void addTrainCourse() {
        // Builds the progress body from the current ids. State is 2 when mIsComplete is set and 1
        // otherwise, and videoNode is the position in whole seconds by integer division; for
        // example, 95,678 ms gives 95.
        Map<String, Object> map = new HashMap<>();
        map.put("courseChapterId", mChapterId);
        map.put("courseClassId", mCourseClassId);
        map.put("courseId", mCourseId);
        map.put("state", mIsComplete ? 2 : 1); //1正在学习2已完成
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("videoNode", currentPosition / 1000);//播放位置，单位秒
        HttpLayer.getInstance().getTrainCourseApi().addTrainCourse(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String t, String msg) {
                        // Posts TrainCourseCompleteEvent(true) on success; the subscriber below
                        // refreshes only when ismIsComplete() is false.
                        EventBusUtils.post(new TrainCourseCompleteEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(TrainCoursePolyVideoPlayActivity.this);
                    }
                }));
    }

    /**
     * 获取课程练习
     */
    private void getTrainCoursePracticeDetail(String id) {
        // On success, posts the practice data as a ClassroomPracticeEvent and then opens
        // ClassroomPracticeActivity; on failure it shows a "no questions" tip.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCoursePracticeDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseVideoDetailModel.CoursePracticeBean>() {

                    @Override
                    public void onSucccess(TrainCourseVideoDetailModel.CoursePracticeBean classroomPracticeModel, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        EventBusUtils.post(new ClassroomPracticeEvent(classroomPracticeModel));
                        jumpActivity(ClassroomPracticeActivity.class, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip("暂无题目!");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(TrainCoursePolyVideoPlayActivity.this);
                    }
                }));
    }

    /**
     * Sticky main-thread subscriber: it first passes the event to EventBusUtils.removeEvent, then
     * reloads the details as a refresh, without reconfiguring the player, when ismIsComplete() is
     * false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTrainCourseCompleteEvent(TrainCourseCompleteEvent trainCourseCompleteEvent) {
        EventBusUtils.removeEvent(trainCourseCompleteEvent);
        if (trainCourseCompleteEvent != null && !trainCourseCompleteEvent.ismIsComplete()) {
            getTrainCourseVideoDetail(true);
        }
    }
}
