/*
 * Shows a live broadcast to a viewer. It joins a TRTC room in the audience role, using ids and a
 * signature taken from the launching intent, and renders only the anchor's video. When the anchor
 * is absent it swaps to a background image and a leave notice. TRTCCloudImplListener drives the
 * flow: a successful room entry starts a 3-second viewer-count poll on the main handler and
 * reports a join record to the server, while exitRoom stops the poll and tears the SDK down.
 * Course details load separately over HTTP and feed the brief and courseware dialogs, and onPause
 * and onResume report leave and rejoin records.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.ui.live.model.TRTCLiveRoom;
import com.zalvivan.safetrain.ui.live.ui.anchor.BriefDialog;
import com.zalvivan.safetrain.ui.live.ui.anchor.CourseDialog;
import com.zalvivan.safetrain.ui.live.ui.anchor.ResolvingDialog;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.TimeUtils;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LiveBroadcastAudienceActivity extends BaseActivity {

    @BindView(R.id.video_view_anchor)
    TXCloudVideoView videoViewAnchor;
    @BindView(R.id.audience_background)
    ImageView audienceBackground;

    @BindView(R.id.brief_image)
    ImageView briefImage;
    @BindView(R.id.live_brief_btn)
    RelativeLayout liveBriefBtn;
    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.live_course_btn)
    RelativeLayout liveCourseBtn;
    @BindView(R.id.tv_anchor_leave)
    TextView tvAnchorLeave;
    @BindView(R.id.live_im_msg_view)
    ListView liveImMsgView;
    @BindView(R.id.image_definition)
    Button definitionBtn;


    protected String mRoomName;
    /**
     * Live id sent to the server for details, the viewer count and user records. It is separate
     * from mRoomId, which names the TRTC room.
     */
    private String mId;
    private String mRoomId;
    private long mCurrentAudienceCount;
    /**
     * Set in enterRoom from the logged-in user's serial number, and sent as userSn in
     * addUserRecord.
     */
    private String mUserId;
    /**
     * Compared with remote user ids to pick out the anchor. If the intent gave no anchorId this
     * stays null, equals never matches it, and the anchor's video is never shown.
     */
    private String mAnchorId;
    private String mUserSig;
    //是否成功进入过房间
    private boolean isEnterRoom = false;
    private String mTitleName;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    LinearLayout mBackBtn;
    /**
     * Set true when the anchor joins, and read by mShowAnchorLeave to decide whether to show the
     * leave notice.
     */
    private boolean mIsAnchorEnter = false;
    private boolean mIsSwitch = false;
    /**
     * Bound to the main looper, so posted runnables may touch views. exitRoom removes both
     * runnables posted here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.person_count_tv)
    TextView mPersonCountTv;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Pairs onPause with onResume, so each pause reports one leave record and only a resume that
     * follows a pause reports a rejoin.
     */
    private boolean mIsOnPause = false;
    private LiveDetailsBean mLiveDetailsBean;

    /**
     * Posted once after room entry. It shows the leave notice and background unless the anchor has
     * already joined, and the null check skips the update once the views have been unbound.
     */
    private Runnable mShowAnchorLeave = new Runnable() {
        @Override
        public void run() {
            if (tvAnchorLeave != null) {
                tvAnchorLeave.setVisibility(mIsAnchorEnter ? View.GONE : View.VISIBLE);
                audienceBackground.setVisibility(mIsAnchorEnter ? View.GONE : View.VISIBLE);
            }
        }
    };

    @Override
    public void InitUI() {
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without an intent these fields all stay null, and the room entry below uses them as they
        // are.
        if (getIntent() != null) {
            mRoomId = getIntent().getStringExtra("roomId");
            mRoomName = getIntent().getStringExtra("name");
            mId = getIntent().getStringExtra("id");
            mAnchorId = getIntent().getStringExtra("anchorId");
            mUserSig = getIntent().getStringExtra("user_sig");
            mTitleName = getIntent().getStringExtra("titleName");
        }
        mTitle.setText(mRoomName);
        //观众端逻辑
        initTRTCCloud();

    }


    /**
     * 初始化腾讯云直播类
     */
    private void initTRTCCloud() {
        //获取SDK实例，进行SDK调用
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // The listener is set before entering the room, so the entry result reaches onEnterRoom.
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        videoViewAnchor.setVisibility(View.VISIBLE);
        enterRoom();
    }

    /**
     * 进入房间
     */
    public void enterRoom() {
        //配置房间的 auth 参数
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        //应用id
        mTRTCParams.sdkAppId = DataUtils.paseInt(SafeTrainApplication.getInstance().getBaseInit().getLiveSdkAppid());
        //用户Id
        mUserId = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        // Same value as mUserId, so the server records and the room join carry one identity. The
        // enterRoom call at the end returns before entry completes, and success or failure arrives
        // later in onEnterRoom.
        mTRTCParams.userId = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn();
        //房间ID
        mTRTCParams.strRoomId = mRoomId;
        //签名
        mTRTCParams.userSig = mUserSig;
        //角色 用户角色，主播或观众
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        //进入房间，使用在线直播场景（TRTC_APP_SCENE_LIVE）
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    @Override
    public void BindView() {
        // Starts the details request. Until it succeeds, mLiveDetailsBean is null and the brief
        // and courseware buttons only show a tip.
        getLiveDetails();
    }

    @Override
    public void SystemStatus() {
        // Status bar colour set to fully transparent (alpha 00), with white passed as the second
        // colour.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_live_audience;
    }

    @Override
    public void setListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which leaves the room.
                finish();
            }
        });
        liveBriefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDetailsBean == null) {
                    showTip("暂无简介信息!");
                    return;
                }
                new BriefDialog(LiveBroadcastAudienceActivity.this, mLiveDetailsBean).show();
            }
        });
        liveCourseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveDetailsBean == null) {
                    showTip("暂无课件信息!");
                    return;
                }
                // Courseware needs both loaded details and a non-empty file list, and either gap
                // shows the same tip.
                if (DataUtils.isEmpty(mLiveDetailsBean.getFiles())) {
                    showTip("暂无课件信息!");
                    return;
                }
                new CourseDialog(LiveBroadcastAudienceActivity.this, mLiveDetailsBean).show();
            }
        });
        definitionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quality dialog is handed the TRTCLiveRoom shared instance rather than
                // mTRTCCloud.
                ResolvingDialog resolvingDialog = new ResolvingDialog(LiveBroadcastAudienceActivity.this);
                resolvingDialog.setTRTCLiveRoom(TRTCLiveRoom.sharedInstance(LiveBroadcastAudienceActivity.this));
                resolvingDialog.show();
            }
        });
    }

    @Override
    public void toBack() {

    }

    /******************请求课程简介和课件******************/
    private void getLiveDetails() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // may set fields and show tips directly.
        HttpLayer.getInstance().getLiveApi().getLiveDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiveDetailsBean>() {
                    @Override
                    public void onSucccess(LiveDetailsBean detailsBean, String message) {
                        // The response can arrive after the screen is gone; when isCreate()
                        // returns false it is dropped.
                        if (!isCreate()) {
                            return;
                        }
                        mLiveDetailsBean = detailsBean;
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
                        // Unlike the other two callbacks, this one is not gated by isCreate(): it
                        // shows the message and calls LoginTask.ExitLogin.
                        showTip(message);
                        LoginTask.ExitLogin(LiveBroadcastAudienceActivity.this);
                    }
                }));
    }

    /**
     * Reports a viewer record to the server. Type 1 is sent on room entry and on a resume after a
     * pause, and type 0 on pause. The body carries the live id, the current time from TimeUtils,
     * the type and mUserId.
     */
    private void addUserRecord(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", mId);
        map.put("time", TimeUtils.getCurrentTimeFormat2());
        map.put("type", type);
        map.put("userSn", mUserId);
        HttpLayer.getInstance().getLiveApi().addUserRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mIsSwitch = true;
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
                        showTip(message);
                        LoginTask.ExitLogin(LiveBroadcastAudienceActivity.this);
                    }
                }));
    }

    /**
     * Fetches the count, then reschedules itself 3000 ms later on the main handler whatever the
     * response. Only the removeCallbacks in exitRoom ends this loop.
     */
    private Runnable updateUserCountRunnable = new Runnable() {
        @Override
        public void run() {
            getUserCount();
            mHandler.postDelayed(updateUserCountRunnable, 3 * 1000);
        }
    };

    private void getUserCount() {
        HttpLayer.getInstance().getLiveApi().getUserCount(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Negative counts display as 0: "-2" shows "0", while "15" is shown
                        // exactly as received.
                        mPersonCountTv.setText(DataUtils.paseInt(data) < 0 ? "0" : data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failure leaves the last count on screen with no tip, so a failing poll
                        // stays silent every 3 seconds.
                        if (!isCreate()) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(LiveBroadcastAudienceActivity.this);
                    }
                }));
    }


    /**
     * Receives TRTC SDK events and, as an inner class, acts directly on the enclosing activity's
     * fields and views.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<LiveBroadcastAudienceActivity> mContext;

        public TRTCCloudImplListener(LiveBroadcastAudienceActivity activity) {
            super();
            mContext = new WeakReference<LiveBroadcastAudienceActivity>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (!isCreate()) {
                return;
            }
            // Only a failed room entry ends the screen here; other SDK errors are ignored.
            if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                exitRoom();
                finish();
            }
        }

        @Override
        public void onEnterRoom(long result) {
            // A positive result is treated as a successful entry, and zero or a negative value
            // takes the failure path.
            if (result > 0) {
                isEnterRoom = true;
                // Both runnables go through the main handler so that exitRoom can remove them
                // later.
                mHandler.post(mShowAnchorLeave);
                mHandler.post(updateUserCountRunnable); //更新当前房间人数
                addUserRecord(1);
            } else {
                isEnterRoom = false;
                // 进房失败,退出界面
                showTip("进入房间失败!");
                // Calls exitRoom, then finish. onDestroy runs exitRoom again, where the now-null
                // mTRTCCloud skips the SDK calls.
                exitRoom();
                finish();
            }
        }

        @Override
        public void onExitRoom(int reason) {

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // Only the anchor's id matters, so other audience members joining or leaving change
            // nothing here.
            if (userId.equals(mAnchorId)) {
                mIsAnchorEnter = true;
                starRemoteView();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (userId.equals(mAnchorId)) {
                // mIsAnchorEnter stays true after the anchor leaves; only the views switch back to
                // the leave notice.
                stopRemoteView();
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Renders the anchor's big stream into videoViewAnchor when it becomes available and
            // stops it when it goes away. Video from other users is not rendered.
            if (available) {
                if (userId.equals(mAnchorId)) {
                    starRemoteView();
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoViewAnchor);
                }
            } else {
                if (userId.equals(mAnchorId)) {
                    stopRemoteView();
                    mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }
        }
    }


    /**
     * Removes the posted runnables first, so the count poll cannot fire again after the SDK is
     * released.
     */
    protected void exitRoom() {
        mHandler.removeCallbacks(mShowAnchorLeave);
        mHandler.removeCallbacks(updateUserCountRunnable);
        if (mTRTCCloud != null) {
            // The room is left whenever an instance is held, even before entry is confirmed. The
            // shared instance is destroyed on every path, and mTRTCCloud is nulled so no later
            // call reaches it.
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            isEnterRoom = false;
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }


    @Override
    protected void onDestroy() {
        // Every finish path, from the back button or a failed entry, ends here, so the room is
        // left on each of them.
        super.onDestroy();
        exitRoom();
    }

    /**
     * Shows the video and hides the leave notice and background; stopRemoteView reverses all
     * three.
     */
    private void starRemoteView() {
        tvAnchorLeave.setVisibility(View.GONE);
        videoViewAnchor.setVisibility(View.VISIBLE);
        audienceBackground.setVisibility(View.GONE);
    }

    private void stopRemoteView() {
        videoViewAnchor.setVisibility(View.GONE);
        audienceBackground.setVisibility(View.VISIBLE);
        tvAnchorLeave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: created and resumed (flag false, nothing sent), room entered (type 1 from
        // onEnterRoom), paused (type 0, flag true), resumed (type 1, flag false).
        if (mIsOnPause) {
            addUserRecord(1);
            mIsOnPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag stops a repeated pause from sending a second leave record.
        if (!mIsOnPause) {
            addUserRecord(0);
            mIsOnPause = true;
        }
    }


}
