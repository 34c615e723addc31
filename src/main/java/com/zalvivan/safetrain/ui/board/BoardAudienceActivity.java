/*
 * Joins a TRTC live room as an audience member on a fullscreen landscape screen, showing the
 * anchor's camera stream in videoViewAnchor and the anchor's screen-share substream in tv_view.
 * initBoard starts room entry, and the SDK answers through TRTCCloudImplListener. A successful
 * onEnterRoom records the join, shows the controls and starts a 3-second viewer-count poll on the
 * main-thread handler. A tap on the root view toggles the top and bottom controls, which hide
 * themselves after 8 seconds, and closes the brief or course panel filled from the live-details
 * request. Pause and resume report leave and rejoin records, and exitRoom clears the handler tasks
 * and releases the shared SDK instance.
 */
package com.zalvivan.safetrain.ui.board;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.board.view.BriefDetailsView;
import com.zalvivan.safetrain.ui.board.view.CourseDetailsView;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.TimeUtils;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BoardAudienceActivity extends BaseActivity {

    protected String mRoomName;
    private String mRoomId;
    /**
     * Remote user id of the anchor, built as "share_" plus the anchorId extra. Every listener
     * callback compares remote ids to it, so an extra of "42" matches only the remote user
     * "share_42".
     */
    private String mAnchorId;
    @BindView(R.id.brief_view)
    BriefDetailsView brief_view;
    @BindView(R.id.course_view)
    CourseDetailsView course_view;
    @BindView(R.id.course_tv)
    TextView courseTv;
    @BindView(R.id.brief_tv)
    TextView briefTv;

    @BindView(R.id.board_view_container)
    FrameLayout boardViewContainer;
    @BindView(R.id.audience_background)
    ImageView audienceBackground;
    @BindView(R.id.tv_anchor_leave)
    TextView tvAnchorLeave;
    @BindView(R.id.person_count_tv_number)
    TextView personCountTv;
    //顶部区域-------()
    @BindView(R.id.back_layout)
    RelativeLayout backBtn;
    @BindView(R.id.title_name)
    TextView titleName;

    //底部区域------()
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.cancel_camera)
    ImageButton cancelCamera;
    @BindView(R.id.lock_btn)
    ImageButton lockBtn;

    @BindView(R.id.person_image)
    ImageView personImage;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_tv)
    TextView backTv;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.video_view_anchor)
    TXCloudVideoView videoViewAnchor;
    /**
     * Main-looper handler that runs the auto-hide, anchor-leave and viewer-count tasks. exitRoom
     * removes the last two, so they stop once the room is left.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Set true only by a positive onEnterRoom result, and set false on failed entry or exit.
     * initBoard returns early while it is true.
     */
    private boolean isEnterRoom = false;
    private String mTitleName, mId, mUserId, mUserSig;
    /**
     * Local toggle for the anchor camera view. It changes visibility and the icon only; no SDK
     * call is made, so the stream subscription stays as it is.
     */
    private boolean mIsOpenCamera = true;
    /**
     * Null until getLiveDetails succeeds. The brief and course buttons refuse to open their panels
     * while it is null.
     */
    private LiveDetailsBean mLiveDetailsBean;
    @BindView(R.id.tv_view)
    TXCloudVideoView tv_view;
    /**
     * Track which info panel is open. At most one is set, because opening one hides the other, and
     * a confirmed tap on the root clears both.
     */
    private boolean mIsShowBriefView = false, mIsShowCourseView = false;

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The first onResume after creation sees false and does nothing, because the join record
        // then comes from onEnterRoom. Only a resume that follows onPause reapplies the immersive
        // flags and sends a type 1 record.
        if (mIsOnPause) {
            initView();
            addUserRecord(1);
            mIsOnPause = false;
        }
    }

    /**
     * Pairs onPause with onResume, so each pause sends one type 0 record and the following resume
     * one type 1 record.
     */
    private boolean mIsOnPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (!mIsOnPause) {
            addUserRecord(0);
            mIsOnPause = true;
        }

    }

    @Override
    public void InitUI() {
        // Keeps the display awake for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getIntent() != null) {
            // initBoard reads mRoomId and mUserSig, and the listener reads mAnchorId, so these
            // extras must be read before the room is entered.
            this.mRoomId = getIntent().getStringExtra("roomId");
            this.mRoomName = getIntent().getStringExtra("name");
            this.mId = getIntent().getStringExtra("id");
            this.mAnchorId = "share_" + getIntent().getStringExtra("anchorId");

            mUserSig = getIntent().getStringExtra("user_sig");
            mTitleName = getIntent().getStringExtra("titleName");

        }

        titleName.setText(mRoomName);

    }

    @Override
    public void BindView() {
        // initBoard uses the room id and user signature set in InitUI, so InitUI has to run before
        // this method. The details request and the room entry both complete asynchronously, in
        // either order.
        getLiveDetails();
        initBoard();
        initView();
        initOnclick();


    }


    /**
     * True while the back bar and the bottom bar are visible. A confirmed tap flips it.
     */
    private boolean mIsShow;
    private GestureDetector mGestureDetector;

    private void initOnclick() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture. The
                // touch listener passes this result back, and a false on ACTION_DOWN would stop
                // later events from reaching rootView.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap both closes any open info panel and toggles the controls in the
                // same pass.
                if (mIsShowBriefView) {
                    brief_view.setVisibility(View.GONE);
                    mIsShowBriefView = false;
                }
                if (mIsShowCourseView) {
                    course_view.setVisibility(View.GONE);
                    mIsShowCourseView = false;
                }
                if (!mIsShow) {
                    showControl();
                } else {
                    hide();
                }
                return true;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    private Runnable mHideRunnable;

    private void hideControl() {
        // Removing the previous runnable first means each showControl restarts the 8-second
        // countdown instead of stacking timers. For example, shown at 0 s, hidden by a tap, then
        // shown again at 5 s, the controls hide at 13 s, not at 8 s.
        mHandler.removeCallbacks(mHideRunnable);
        mHideRunnable = new Runnable() {
            @Override
            public void run() {
                // The delayed task can fire after the activity is gone, so it returns early when
                // isCreate reports false.
                if (!isCreate()) return;
                mIsShow = false;
                bottomView.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        };
        mHandler.postDelayed(mHideRunnable, 8000);


    }

    private void hide() {
        mIsShow = false;
        bottomView.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    private void showControl() {
        mIsShow = true;
        bottomView.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // Schedules the automatic hide, so shown controls disappear 8 seconds later unless they
        // are shown again.
        hideControl();
    }

    /**
     * 获取直播详情
     */
    private void getLiveDetails() {
        HttpLayer.getInstance().getLiveApi()
                .getLiveDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiveDetailsBean>() {
                    @Override
                    public void onSucccess(LiveDetailsBean data, String msg) {
                        // Stores the bean that briefTv and courseTv check, then fills both panels.
                        // The views are null-checked because the response arrives asynchronously.
                        if (!isCreate()) return;
                        mLiveDetailsBean = data;
                        if (brief_view != null) {
                            brief_view.setValue(data);
                        }
                        if (course_view != null) {
                            course_view.setFileList(data);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;

                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {

                        showTip(errorMsg);
                        LoginTask.ExitLogin(BoardAudienceActivity.this); //退出登录
                    }
                }));
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the local view and icon change. The SDK keeps its render target, so showing
                // the view again needs no restart of the stream.
                if (mIsOpenCamera) {
                    if (videoViewAnchor != null) {
                        videoViewAnchor.setVisibility(View.GONE);
                        cancelCamera.setBackgroundResource(R.mipmap.ic_camera_stop);
                        mIsOpenCamera = false;
                    }
                } else {

                    videoViewAnchor.setVisibility(View.VISIBLE);

                    cancelCamera.setBackgroundResource(R.mipmap.ic_camera_open);
                    mIsOpenCamera = true;
                }
            }
        });

        briefTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panels open only after getLiveDetails has stored a bean. A second tap while the
                // brief is open does nothing; closing is left to the tap handler on rootView.
                if (mLiveDetailsBean == null) {
                    showTip("暂无简介信息!");
                    return;
                }
                if (!mIsShowBriefView) {
                    course_view.setVisibility(View.GONE);
                    brief_view.setVisibility(View.VISIBLE);
                    mIsShowBriefView = true;
                }

            }
        });
        courseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDetailsBean == null) {
                    showTip("暂无课件信息!");
                    return;
                }
                // A bean with an empty file list is treated like no bean, so the course panel
                // never opens empty.
                if (DataUtils.isEmpty(mLiveDetailsBean.getFiles())) {
                    showTip("暂无课件信息!");
                    return;
                }
                if (!mIsShowCourseView) {
                    brief_view.setVisibility(View.GONE);
                    course_view.setVisibility(View.VISIBLE);
                    mIsShowCourseView = true;
                }

            }
        });
    }


    /**
     * type is 1 for joining or returning and 0 for leaving. It is sent with the live id, the
     * current time and the user serial number, in a body built by HttpLayer.createRequestBody; a
     * success result is ignored.
     */
    private void addUserRecord(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", mId);
        map.put("time", TimeUtils.getCurrentTimeFormat2());
        map.put("type", type);

        // Set in initBoard from the logged-in user's serial number.
        map.put("userSn", mUserId);
        HttpLayer.getInstance().getLiveApi()
                .addUserRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;

                        showTip(msg);

                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {

                        showTip(errorMsg);
                        LoginTask.ExitLogin(BoardAudienceActivity.this); //退出登录
                    }
                }));
    }

    @Override
    public void SystemStatus() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_board;
    }

    @Override
    public void toBack() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set here at creation, and set again by initView together with the
        // immersive system UI flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binds every @BindView field to its view in the layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room whenever an instance is held, even before entry is confirmed. A failed
        // entry already called exitRoom.
        if (mTRTCCloud != null) {
            exitRoom();
        }
    }

    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sticky immersive mode hides the status and navigation bars and brings them back only
        // briefly on a swipe. onResume calls this again after a pause, so the screen is fullscreen
        // when the user returns.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Forces the root to fill the window, so the video views span the whole landscape screen.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(layoutParams);
    }

    private void exitRoom() {
        // Stopping both handler tasks first keeps the viewer-count poll and the anchor-leave check
        // from running against a room that is being left.
        mHandler.removeCallbacks(updateUserCountRunnable);
        mHandler.removeCallbacks(mShowAnchorLeave);
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            // Detaching the listener stops further SDK callbacks into this activity once the room
            // is left.
            mTRTCCloud.setListener(null);
            isEnterRoom = false;
        }
        // Nulling the field makes onDestroy skip a second exit after a failed entry. The shared
        // instance is destroyed even when the field was already null.
        mTRTCCloud = null;

        TRTCCloud.destroySharedInstance();

    }

    private void getUserCount() {
        HttpLayer.getInstance().getLiveApi()
                .getUserCount(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        // A negative count shows as "0", and anything else is shown as the raw
                        // string, so "-1" becomes "0" and "15" stays "15". Failures change nothing
                        // on screen, and the 3-second poll sends the next request anyway.
                        personCountTv.setText(DataUtils.paseInt(data) < 0 ? "0" : data);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {

                        showTip(errorMsg);
                        LoginTask.ExitLogin(BoardAudienceActivity.this); //退出登录
                    }
                }));
    }

    /**
     * 定时更新观看人数
     */
    private Runnable updateUserCountRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends the request and then reposts itself, so a count is fetched every 3000 ms from
            // onEnterRoom until exitRoom removes the task.
            getUserCount();
            mHandler.postDelayed(updateUserCountRunnable, 3000);
        }
    };

    private void initBoard() {
        // Prevents entering the room a second time while already inside it.
        if (isEnterRoom) {
            return;
        }
        // sharedInstance returns the single SDK instance, which exitRoom later destroys.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        // The app id comes from startup configuration as a string and is parsed to the int the SDK
        // expects.
        mTRTCParams.sdkAppId = DataUtils.paseInt(SafeTrainApplication.getInstance().
                getBaseInit().getLiveWebSdkAppid());
        mUserId = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        // The same user serial number identifies this viewer both in the room and in
        // addUserRecord.
        mTRTCParams.userId = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        mTRTCParams.strRoomId = mRoomId;
        mTRTCParams.userSig = mUserSig;
        // In the audience role the viewer only receives streams. The outcome of enterRoom arrives
        // later, in onEnterRoom.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * The parameter shadows the field of the same name, so the userId passed by the caller is what
     * gets configured. FIT mode scales the whole frame into the view, leaving bars where the
     * aspect ratios differ.
     */
    private void setRemoteRenderParams(String mAnchorId, int type) {
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        mTRTCCloud.setRemoteRenderParams(mAnchorId, type, params);
    }

    /**
     * 主播停止上麦
     */
    private Runnable mShowAnchorLeave = new Runnable() {
        @Override
        public void run() {
            // Posted once, after room entry. If the anchor has not joined by then, the leave text
            // and the audience background are shown. The null check skips the update when the
            // views are not bound.
            if (tvAnchorLeave != null) {
                tvAnchorLeave.setVisibility(mIsAnchorEnter ? View.GONE : View.VISIBLE);
                audienceBackground.setVisibility(mIsAnchorEnter ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Set true when the anchor's id joins the room, and read by mShowAnchorLeave.
     */
    private boolean mIsAnchorEnter = false;

    /**
     * Shows the anchor video and hides the waiting overlay when the anchor joins.
     */
    private void starAnchorUi() {
        tvAnchorLeave.setVisibility(View.GONE);//主播退出了之后显示的ui
        videoViewAnchor.setVisibility(View.VISIBLE);
        audienceBackground.setVisibility(View.GONE);//观众背景
    }

    /**
     * Reverse of starAnchorUi, run when the anchor leaves the room.
     */
    private void stopAnchorUi() {
        videoViewAnchor.setVisibility(View.GONE);
        audienceBackground.setVisibility(View.VISIBLE);
        tvAnchorLeave.setVisibility(View.VISIBLE);//主播退出了之后显示的ui
    }

    /**
     * Receives TRTC SDK events for this activity's room and drives the UI and lifecycle from them.
     * As an inner class it reads and changes the activity's fields directly.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<BoardAudienceActivity> mContext;

        public TRTCCloudImplListener(BoardAudienceActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            Log.d("屏幕共享", "进入房间==" + result);
            // Only a positive result counts as entry. Zero or a negative value leads to a tip,
            // exitRoom and finish.
            if (result > 0) {
                isEnterRoom = true;
                // These start only after a successful entry, so a failed entry never sends a join
                // record or polls the count.
                addUserRecord(1);
                showControl();
                mHandler.post(mShowAnchorLeave);
                mHandler.post(updateUserCountRunnable);
            } else {
                isEnterRoom = false;
                showTip("进入房间失败!");
                exitRoom();
                finish();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // 主播进入时回调
            Log.d("测试观众", "主播进房" + userId);
            // Other remote users joining change nothing; only the anchor id switches the UI.
            if (userId.equals(mAnchorId)) {
                mIsAnchorEnter = true;
                starAnchorUi();
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (!isCreate()) return;
            // Only a room-entry failure closes the screen; every other SDK error is ignored here.
            if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                exitRoom();
                finish();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // 远端用户离开房间时回调
            Log.d("测试观众", "主播退房" + userId);
            if (userId.equals(mAnchorId)) {
                // The anchor leaving swaps the video for the leave text and the background, while
                // this viewer stays in the room.
                stopAnchorUi();
            }
        }

        @Override
        public void onExitRoom(int reason) {
            // Logs only. The activity's cleanup runs through exitRoom, not through this callback.
            Log.d("屏幕共享", "房间已被解散==" + reason);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d("屏幕共享", "远端打开摄像头==" + userId);
            // The big stream is the anchor camera, and its render params are applied before
            // startRemoteView. This visibility change does not consult mIsOpenCamera, so the
            // camera view shows again whenever the anchor's video becomes available.
            if (available) {
                if (userId.equals(mAnchorId)) {
                    if (videoViewAnchor != null) {
                        videoViewAnchor.setVisibility(View.VISIBLE);
                        setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoViewAnchor);
                    }
                }
            } else {
                if (userId.equals(mAnchorId)) {
                    if (videoViewAnchor != null) {
                        videoViewAnchor.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            Log.d("屏幕共享回调", "远端打开屏幕分享==" + userId);
            // The substream carries the anchor's screen share and is rendered into tv_view the
            // same way as the camera stream. When it stops, tv_view is hidden.
            if (available) {//主播逻辑
                if (userId.equals(mAnchorId)) {
                    if (tv_view != null) {
                        tv_view.setVisibility(View.VISIBLE);
                        setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, tv_view);
                    }
                }
            } else {
                if (userId.equals(mAnchorId)) {
                    if (tv_view != null) {
                        tv_view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
