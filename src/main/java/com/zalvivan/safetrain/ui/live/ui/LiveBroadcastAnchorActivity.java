/*
 * Runs the anchor side of a live broadcast. It previews the camera, fetches a user signature, runs
 * a three-second countdown, and then enters a TRTC room as anchor. A positive enter result sets
 * mIsEnterRoom and starts several loops: the elapsed-second counter, a blinking record dot, a
 * once-per-second download-rate label and a viewer-count poll every three seconds. A lost
 * connection starts a 15-second reconnect countdown, which ends in an error dialog unless recovery
 * cancels it first. Elapsed seconds in mSecond are pushed to the server on pause, read back on
 * resume and sent with the viewer figures when the anchor confirms exit. exitRoom stops every loop
 * and destroys the shared SDK instance.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;
import com.zalvivan.safetrain.ui.live.model.TRTCLiveRoom;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.live.ui.anchor.ResolvingDialog;
import com.zalvivan.safetrain.ui.live.ui.common.utils.TCUtils;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fills BaseActivity's hooks for layout, status bar, UI setup, binding and listeners. The views
 * below are injected by ButterKnife from activity_live_anchor.
 */
public class LiveBroadcastAnchorActivity extends BaseActivity {

    @BindView(R.id.video_view_anchor)
    TXCloudVideoView          videoViewAnchor;
    @BindView(R.id.live_time_length)
    TextView                  liveTimeLength;
    @BindView(R.id.live_im_msg_view)
    ListView                  liveImMsgView;
    @BindView(R.id.cancel_liv_btn)
    RelativeLayout            cancelLivBtn;
    @BindView(R.id.live_yes_layout_view)
    RelativeLayout            liveYesLayoutView;
    @BindView(R.id.wifi_image)
    ImageView                 wifiImage;
    @BindView(R.id.wifi_tv)
    TextView                  wifiTv;
    @BindView(R.id.wifi_layout)
    RelativeLayout            wifiLayout;
    @BindView(R.id.person_count_tv)
    TextView                  personCountTv;
    @BindView(R.id.person_image)
    ImageView                 personImage;
    @BindView(R.id.person_count_layout)
    RelativeLayout            personCountLayout;
    @BindView(R.id.star_live_btn_layout)
    RelativeLayout            starLiveBtnLayout;
    @BindView(R.id.definition_btn_layout)
    RelativeLayout            definitionBtnLayout;
    @BindView(R.id.switch_btn_layout)
    RelativeLayout            switchBtnLayout;
    @BindView(R.id.vertical_btn_layout)
    RelativeLayout            verticalBtnLayout;
    @BindView(R.id.live_settings_layout)
    RelativeLayout            liveSettingsLayout;
    @BindView(R.id.image_star_switch)
    Button                    imageStarSwitch;
    @BindView(R.id.image_star_definition)
    Button                    imageStarDefinition;
    @BindView(R.id.live_count_down_image)
    TextView                  liveCountDownImage;
    @BindView(R.id.iv_anchor_record_ball)
    ImageView                 ivAnchorRecordBall;

    private TRTCCloud                                  mTRTCCloud;            // SDK 核心类
    /**
     * A new instance is built on each enterRoom call from the current room id, user id and
     * signature.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;

    private String                       mRoomId;               //房间号
    protected String                     mId;                   //数据id将结束时传递
    protected String                     mRoomName;                //所属房间标题
    private String                       mUserId;               //用户id
    /**
     * Only the getLiveUserSig success callback sets this. enterRoom sends whatever value it holds
     * when the start countdown finishes.
     */
    private String                       mUserSig;              //用户签名

    /**
     * Raised by one on the main thread for each timer tick. getLiveDetails overwrites it with the
     * server value. updateLiveTime and liveStop send it as realTimeLength.
     */
    protected long mSecond =0; //当前直播秒数
    private Timer           mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;

    private ObjectAnimator mAnimatorRecordBall;                 //小图标动画
    private TXDeviceManager                            mTXDeviceManager;      // 设备管理类
    private boolean                                    mIsFrontCamera = true; // 默认开启前置摄像头
    /**
     * Only onEnterRoom sets this, and exitRoom does not clear it. It decides whether cancel and
     * back need a confirm dialog, whether onPause syncs time and onResume refreshes it, and
     * whether stopLive reports the end.
     */
    protected boolean                                  mIsEnterRoom   = false;    // 是否顺利进房
    private AlertDialog                                mErrorDialog;


    /**
     * Inner class, so every callback reads and changes the activity's fields and calls its methods
     * directly through the enclosing instance.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {
        private WeakReference<LiveBroadcastAnchorActivity> mContext;

        public TRTCCloudImplListener(LiveBroadcastAnchorActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (userId.equals(mUserId)) {
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (userId.equals(mUserId)) {
            }
        }

        /**
         * 当远端主播是否有画面时，开始渲染她或屏蔽她
         *
         * @param userId
         * @param available
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Any remote user's big stream is drawn into the same view as the local preview, and
            // is stopped when that user's video goes away.
            if (available) {
                // 开始渲染他
                mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoViewAnchor);
            } else {
                // 屏蔽他
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }

        }

        @Override
        public void onError(final int errorCode, final String errorMessage, final Bundle extraInfo) {
            // Errors that arrive after the activity is gone are ignored. Of the error codes, only
            // a failed room entry tears the session down here.
            if (isCreate()){
                if (errorCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    exitRoom();
                }
            }

        }

        @Override
        public void onEnterRoom(long result) {
            Log.d("错误码","错误码=="+ result);
            // A positive result counts as a successful entry. Zero or negative takes the failure
            // branch, which exits and closes the screen.
            if (result > 0) {
                mIsEnterRoom = true;
                setVisibility();
                startTimer();
                startRecordAnimation();
                liveStar();
                // Both runnables run at once and then repost themselves. exitRoom is the only
                // place that removes them.
                mHandler.post(runnable);
                mHandler.post(updateUserCountRunnable);

                // Stops the start countdown so that its onFinish cannot call enterRoom a second
                // time.
                if (mTimeCount !=null){
                    mTimeCount.cancel();
                }
            } else {
                mIsEnterRoom = false;
                showTip("开播失败");
                exitRoom();
                finish();
            }


        }

        @Override
        public void onExitRoom(int reason) {

        }

        @Override
        public void onConnectionLost() {
            // Only shows a message. The timeout countdown starts on the SDK's reconnect attempt,
            // not here.
            showNetworkLoadingDailog("网络异常,连接直播服务器失败...");
        }

        @Override
        public void onTryToReconnect() {
            // mIsFistCheck turns false on the first tick of the reconnect countdown. Later retry
            // callbacks therefore return here and do not restart the 15-second window while it is
            // already running.
            if (!mIsFistCheck){
                return;
            }
            HideLoading();
            starNetWorkCheck();
        }

        @Override
        public void onConnectionRecovery() {
            // Resets the flag so that a later disconnect can start a fresh 15-second window.
            mIsFistCheck = true;
            showTip("连接成功!");
            hideNetWorkLoading();
            if (mNetWorkCount!=null){
                mNetWorkCount.cancel();
            }
        }


    }

    /**
     * 开播倒计时
     */
    private MyCount mTimeCount;

    /**
     * 网络检测类
     */
    private MyCount mNetWorkCount;

    /**
     * One MyCount is reused for every disconnect. It runs 15 s with a tick each second, and each
     * tick re-shows the reconnect dialog.
     */
    private void starNetWorkCheck(){
        if (mNetWorkCount==null){
            mNetWorkCount = new MyCount(15000, 1000,false);
        }
        mNetWorkCount.start();
    }


    /**
     * True means no reconnect countdown is ticking. MyCount ticks and its timeout set it false,
     * and onConnectionRecovery sets it true again.
     */
    private boolean mIsFistCheck = true;

    // 手动计时器, 计算已推流时间
    private class BroadcastTimerTask extends TimerTask {
        public void run() {
            // TimerTask runs off the main thread, so the count and label update are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   mSecond++;
                   onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    /**
     * Serves two uses, chosen by isStar. True gives the 3-second start countdown that enters the
     * room at the end. False gives the 15-second reconnect watch that ends in an error dialog.
     */
    private class MyCount extends CountDownTimer {

        private boolean mIsStar = false;
        public MyCount(long millisInFuture, long countDownInterval,boolean isStar) {
            super(millisInFuture, countDownInterval);
            mIsStar = isStar;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mIsStar){
                if (liveCountDownImage != null) {
                    liveCountDownImage.setVisibility(View.VISIBLE);
                    // Whole seconds left pick the digit shown. For example, 2999 ms gives 2 and
                    // shows "3", 1999 gives "2", and 999 gives "1".
                    switch ((int)(millisUntilFinished / 1000)) {
                        case 2:
                            //计时开始，停留1秒
                            liveCountDownImage.setText(String.valueOf("3"));
                            break;
                        case 1:
                            //计时开始，停留1秒
                            liveCountDownImage.setText(String.valueOf("2"));
                            break;
                        case 0:
                            //计时开始，停留1秒
                            liveCountDownImage.setText(String.valueOf("1"));
                            break;
                        default:
                            break;
                    }
                }
            }else {
                // Each tick keeps the reconnect dialog up and marks the check as running, so
                // onTryToReconnect does not start another one.
                mIsFistCheck = false;
                showNetworkLoadingDailog("正在重新连接直播服务器，请稍后..");
            }
        }

        @Override
        public void onFinish() {
            if (mIsStar){
                if (liveCountDownImage != null) {
                    liveCountDownImage.setVisibility(View.GONE);
                    // The room is entered only if the countdown view is still bound. If it is not,
                    // the countdown ends without entering.
                    enterRoom();
                }
            }else {
                // The 15 s ran out with no onConnectionRecovery. The loading dialog gives way to a
                // dialog whose only button exits the room and finishes the activity.
                hideNetWorkLoading();
                mIsFistCheck = false;
                showErrorAndQuit("连接服务器超时，请退出检查网络设置!");
            }
        }
    }

    private Handler mHandler;
    /**
     * Both start at 0, so the first run divides the full received total by the whole current time,
     * which gives a value near zero.
     */
    private long    lastTotalRxBytes = 0;
    private long    lastTimeStamp    = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long rxBytes   = getTotalRxBytes();
            long nowTimeStamp = System.currentTimeMillis();
            // Gives KB per second. For example, 512 KB more over 1000 ms gives 512*1000/1000 =
            // 512. The ternary avoids dividing by zero when two runs fall in the same millisecond.
            long speed     = ((rxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp == lastTimeStamp ? nowTimeStamp : nowTimeStamp - lastTimeStamp));
            wifiTv.setText(String.valueOf(speed)+"kb/s");
            lastTimeStamp = nowTimeStamp;
            lastTotalRxBytes = rxBytes;

            // Reposts itself every second until exitRoom removes it.
            mHandler.postDelayed(runnable, 1000);
        }
    };

    /**
     * 观众人数
     */
    protected  long                                 mTotalMemberCount  = 0; //累计观众人数
    /**
     * Each rise in the count is added to the total. Drops do not subtract.
     */
    protected  long                                 mCurrentMemberCount    = 0; //目前观众人数
    /**
     * Highest current count seen during this session. liveStop sends it as userPeakCount.
     */
    protected  long                                 mTopMemberCount = 0; //最高观看人数
    /**
     * Every 3 s this sends a request, whether or not the last reply has arrived.
     */
    private Runnable updateUserCountRunnable = new Runnable() {
        @Override
        public void run() {
            getUserCount();
            mHandler.postDelayed(updateUserCountRunnable, 3000);
        }
    };

    protected void showErrorAndQuit(String errorMsg) {
        // The dialog and its message are built on the first call only. Later calls show that same
        // dialog again.
        if (mErrorDialog == null) {
            mErrorDialog = new AlertDialog.Builder(this, R.style.TRTCLiveRoomDialogTheme)
                    .setTitle(R.string.trtcliveroom_error)
                    .setMessage(errorMsg)
                    .setNegativeButton(R.string.trtcliveroom_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mErrorDialog.dismiss();
                            exitRoom();
                            finish();
                        }
                    }).create();
            mErrorDialog.setCanceledOnTouchOutside(false);
        }
        // Dismissing before show() lets a repeated call raise the dialog again instead of stacking
        // a second copy.
        if (mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }

        // Showing a dialog on a finishing activity can throw, so it is skipped in that case.
        if (!isFinishing()){
            mErrorDialog.show();
        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_live_anchor;
    }

    @Override
    public void SystemStatus() {
        // Fully transparent status bar so the video shows behind it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void InitUI() {
        // Keeps the screen awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       // 准备 SDK
        initTRTCCloud();

        // The SDK is already set up and previewing before these extras are read. Room and user ids
        // are needed only later, in enterRoom and the server calls.
        if (getIntent()!=null){
            mRoomId = getIntent().getStringExtra("roomId"); //房间号
            mRoomName = getIntent().getStringExtra("name");
            mId = getIntent().getStringExtra("id"); //数据id
            mUserId = getIntent().getStringExtra("userId"); //用户id
            mIsStarLive = getIntent().getBooleanExtra("isStarLive",false);
        }


        // isStarLive means this live record has already started, so the server's elapsed seconds
        // are loaded into mSecond.
        if (mIsStarLive){
            getLiveDetails();
        }

    }

    /**
     * Creates mHandler here. exitRoom later calls removeCallbacks on it without a null check, so
     * this must run first.
     */
    private void initTRTCCloud() {
        mHandler = new Handler();
        // Process-wide singleton. exitRoom destroys it, and a later sharedInstance call would
        // return a new one.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // 获取设备管理模块
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        // 设置事件回调
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        startPreview();
    }


    /**
     * Reached only from the start countdown's onFinish. The SDK reports the result through
     * onEnterRoom.
     */
    public void enterRoom() {
        // exitRoom() after an entry error leaves no SDK instance to enter with.
        if (mTRTCCloud == null) {
            return;
        }
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        // The app id comes from the app's base init data as a string and is parsed with
        // DataUtils.paseInt.
        mTRTCParams.sdkAppId = DataUtils.paseInt(SafeTrainApplication.getInstance().getBaseInit().getLiveSdkAppid());
        mTRTCParams.userId = mUserId;
        mTRTCParams.strRoomId = mRoomId;
        mTRTCParams.userSig = mUserSig;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        videoEncParam.videoResolution = 108;//直播中视频分辨率 640x360
        videoEncParam.enableAdjustRes = false;
        videoEncParam.videoResolutionMode = 1;//视频分辨率模式：竖屏
        // 900 kbps at 15 fps, with automatic resolution lowering turned off.
        videoEncParam.videoBitrate = 900;
        videoEncParam.videoFps = 15;
        mTRTCCloud.setVideoEncoderParam(videoEncParam);
        // 进房
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);

    }

    /**
     * The null check means the timer starts once per activity, even if onEnterRoom fires more than
     * once.
     */
    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            // Daemon timer. The first tick comes after 1 s, then one tick per second, and mSecond
            // is incremented on the main thread.
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    /**
     * Swaps the pre-live controls for the live overlay: messages, network rate, viewer count and
     * settings.
     */
    private void setVisibility() {
        liveImMsgView.setVisibility(View.VISIBLE);
        liveYesLayoutView.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.VISIBLE);
        personCountLayout.setVisibility(View.VISIBLE);
        liveSettingsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Preview and audio capture start only when both camera and microphone are granted. If either
     * is denied, only a toast is shown and the start button remains usable.
     */
    private void startPreview() {
        videoViewAnchor.setVisibility(View.VISIBLE);
        // 开启本地视频
        PermissionUtils.permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                mTRTCCloud.startLocalPreview(true, videoViewAnchor);
                // 开启声音采集发送
                mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort(R.string.trtcliveroom_tips_start_camera_audio);
            }
        }).request();
    }

    /**
     * Requests the user signature early, so that it is normally stored before the start countdown
     * ends.
     */
    @Override
    public void BindView() {
        getLiveUserSig();
    }



    @Override
    public void setListener() {
        cancelLivBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Ends the session at once before entry. After entry, the exit confirm dialog is
                // shown first.
                cancelLive();
            }
        });


        switchBtnLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchCamera();
            }
        });

        imageStarSwitch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchCamera();
            }
        });

        starLiveBtnLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                   // Shows the countdown view now. MyCount fills in the digits and hides it when
                   // it ends.
                   liveCountDownImage.setVisibility(View.VISIBLE);
                    starTime();
            }
        });

        definitionBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the TRTCLiveRoom singleton, not the mTRTCCloud instance this
                // activity uses for pushing.
                ResolvingDialog resolvingDialog = new ResolvingDialog(LiveBroadcastAnchorActivity.this);
                    resolvingDialog.setTRTCLiveRoom(TRTCLiveRoom.sharedInstance(LiveBroadcastAnchorActivity.this));
                    resolvingDialog.show();
            }
        });

        imageStarDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResolvingDialog resolvingDialog = new ResolvingDialog(LiveBroadcastAnchorActivity.this);
                    resolvingDialog.setTRTCLiveRoom(TRTCLiveRoom.sharedInstance(LiveBroadcastAnchorActivity.this));
                    resolvingDialog.show();
            }
        });

        verticalBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
    /**
     * Reuses one countdown, so pressing start again calls start on the same 3-second timer.
     */
    private void starTime(){
        if (mTimeCount==null){
            mTimeCount = new MyCount(3000, 1000,true);
        }
        mTimeCount.start();
    }
    private void stopTimer() {
        if (mBroadcastTimer != null) {
            // The task and the timer thread are cancelled. mBroadcastTimer stays non-null, so
            // startTimer() will not schedule a new task afterwards.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

    /**
     * The label may already be unbound when a tick posted earlier runs, so the update is skipped.
     */
    private void onBroadcasterTimeUpdate(long second) {
        if (liveTimeLength == null) {
            return;
        }
        liveTimeLength.setText(TCUtils.formattedTime(second));
    }

    private void startRecordAnimation() {
        // Fades from fully visible to transparent and back each second, repeating until
        // stopRecordAnimation cancels it.
        mAnimatorRecordBall = ObjectAnimator.ofFloat(ivAnchorRecordBall, "alpha", 1.0f, 0f, 1f);
        mAnimatorRecordBall.setDuration(1000);
        mAnimatorRecordBall.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorRecordBall.start();
    }

    private void stopRecordAnimation() {
        if (mAnimatorRecordBall != null) {
            mAnimatorRecordBall.cancel();
        }
    }

    //切换摄像头
    protected void switchCamera() {
        if (mTRTCCloud != null) {
            mTRTCCloud.switchCamera();
        }
    }

    private void cancelLive(){
        if (!mIsEnterRoom) {
            finishRoom();
        } else {
            showExitInfoDialog(getString(R.string.trtcliveroom_warning_anchor_exit_room));
        }
    }

    /**
     * Used only before entry: it stops the preview and closes the screen without calling the
     * server.
     */
    private void finishRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
        }
        finish();
    }

    /**
     * Called from onDestroy, from error paths and from the exit dialog, so it may run more than
     * once. The countdowns are cancelled first so their callbacks cannot re-enter the room or show
     * dialogs after teardown.
     */
    protected void exitRoom() {
        if (mNetWorkCount != null) {
            mNetWorkCount.cancel();
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }

        stopTimer();
        stopRecordAnimation();
        mHandler.removeCallbacks(runnable); //网络监测
        mHandler.removeCallbacks(updateUserCountRunnable); //更新用户数量

        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            // Detaching the listener stops SDK callbacks from reaching this activity while the
            // room closes.
            mTRTCCloud.setListener(null);
        }
        // Nulling the field makes enterRoom, switchCamera and finishRoom skip the SDK once it is
        // destroyed.
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    private void getLiveUserSig(){
         HttpLayer.getInstance()
                .getLiveApi()
                .getLiveUserSig(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mUserId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                     @Override
                     public void onSucccess(String data, String msg) {
                         // When isCreate() returns false, the reply is dropped.
                         if (!isCreate()){
                             return;
                         }
                         mUserSig = data;
                     }

                     @Override
                     public void onFailed(int code, String msg) {
                         if (!isCreate()){
                             return;
                         }
                         showTip("获取UserSig签名失败!");
                     }

                     @Override
                     public void onNextError(int code, String msg) {
                         showTip(msg);
                         LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                     }
                 }));
    }

    private boolean mIsStarLive = false;


    /**
     * 直播开始
     */
    private void liveStar(){
        // Tells the server that the record mId has started. On success, a RefreshEvent is posted
        // so other screens reload.
        HttpLayer.getInstance()
                .getLiveApi()
                .starLive(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        EventBusUtils.post(new RefreshEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                    }
                }));
    }

    private long getTotalRxBytes() {
        // Returns 0 when per-UID counters are unsupported. Otherwise it returns the device-wide
        // received bytes in whole KB, using integer division.
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    private void getUserCount(){
        HttpLayer.getInstance()
                .getLiveApi()
                .getUserCount(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        // A count that parses below zero changes no counters and shows "0". For
                        // example, current 5 and reply 8 add 3 to the total and set current and
                        // peak to 8. A later reply of 4 changes only current.
                        int userCount = DataUtils.paseInt(data);
                        if (userCount >= 0) {
                            if (userCount > mCurrentMemberCount) {
                                mTotalMemberCount += userCount - mCurrentMemberCount;
                            }
                            mCurrentMemberCount = userCount;
                            mTopMemberCount = Math.max(mTopMemberCount, mCurrentMemberCount);
                        }
                        personCountTv.setText(userCount < 0? "0" : data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                       if (!isCreate()){
                           return;
                       }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                    }
                }));
    }

    /**
     * 退出弹窗
     *
     * @param msg
     */
    public void showExitInfoDialog(String msg) {
        // Set while the exit flow is active, so onPause skips the time sync. It stays true after a
        // confirm and goes back to false on cancel.
        mIsAbnormalExit = true;
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(msg);
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                // exitRoom runs first so the timer is stopped and mSecond is final before stopLive
                // reads it. mIsEnterRoom is still true at this point, so liveStop runs.
                exitRoom();
                stopLive(); //停止直播
                showFinishDialog();
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                mIsAbnormalExit= false;
            }
        });
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    private void showFinishDialog() {
        Bundle bundle = new Bundle();
        // Passes the record id to the finish screen.
        bundle.putString("id",mId);
        jumpActivity(LiveFinishActivity.class,bundle,true);
    }



    /**
     * 关播
     */
    private void liveStop(){
        // The final report: the record id, seconds live, peak viewers and the accumulated viewer
        // total.
        Map<String,Object> map = new HashMap<>();
        map.put("id",mId); //数据ID
        map.put("realTimeLength",mSecond); //直播实际时长
        map.put("userPeakCount",mTopMemberCount); //观众峰值
        map.put("userWatchCount",mTotalMemberCount); //观众总人数

        HttpLayer.getInstance()
                .getLiveApi()
                .stopLive(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        EventBusUtils.post(new RefreshEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        // The refresh event is posted on failure as well, so listening screens
                        // reload either way.
                        EventBusUtils.post(new RefreshEvent(true));
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                    }
                }));
    }


    // 点击返回按钮时弹出退出确认框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mDoubleClickTime starts at 0, so the first press takes the first branch. Before entry,
        // the press finishes the activity. After entry, it shows the exit dialog and records the
        // time. A second press within 2000 ms shows the dialog again without resetting the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // 退出检查
            // 双击退出
            if ((currentTime - mDoubleClickTime) > DOUBLE_CLICK_TIME) {
                if (!mIsEnterRoom) {
                    finishRoom();
                } else {
                    showExitInfoDialog(getString(R.string.trtcliveroom_warning_anchor_exit_room));
                    mDoubleClickTime = System.currentTimeMillis();
                }
            } else {
                // 双击后推出
                showExitInfoDialog(getString(R.string.trtcliveroom_warning_anchor_exit_room));
            }
            // Always consumes the back key, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the server's elapsed seconds back after a pause, replacing the local count.
        if (mIsEnterRoom){
            getLiveDetails();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the full teardown, even if an exit path has already done it.
        exitRoom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before entry, or during the exit flow, no update is sent.
        if (!mIsAbnormalExit && mIsEnterRoom){
            // Once the room is entered and outside the exit flow, every pause pushes the current seconds to the server.
            // getLiveDetails() in onResume then reads them back.
            updateLiveTime();
        }
    }

    /**
     * 是否是异常退出
     */
    private boolean mIsAbnormalExit = false;
    /**
     * 双击退出 逻辑
     */
    private static final long DOUBLE_CLICK_TIME = 2000;
    /**
     * Time of the last back press that opened the exit dialog. Zero means there has been none yet.
     */
    private long              mDoubleClickTime  = 0;


    @Override
    public void toBack() {

    }

    /**
     * 获取当前详情倒计时时间
     */
    private void getLiveDetails(){
        // On success, the reply's realTimeLength replaces mSecond. A null body leaves the count
        // unchanged.
        HttpLayer.getInstance()
                .getLiveApi()
                .getLiveDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiveDetailsBean>() {
                    @Override
                    public void onSucccess(LiveDetailsBean data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        if (data!=null){
                            mSecond = data.getRealTimeLength();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                    }
                }));
    }

    /**
     * 更新直直播时长(同步服务器)
     */
    private void updateLiveTime(){
        // Sends only the id and the current seconds, without viewer figures.
        Map<String,Object> map = new HashMap<>();
        map.put("id",mId);
        map.put("realTimeLength",mSecond);

        HttpLayer.getInstance()
                .getLiveApi()
                .updateLiveTime(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()){
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(LiveBroadcastAnchorActivity.this);
                    }
                }));
    }

    /**
     * 更新停止直播
     */
    private void stopLive(){
        // Before entry nothing was started on the server, so no stop report is sent.
        if (mIsEnterRoom){
            liveStop();
        }
    }


}
