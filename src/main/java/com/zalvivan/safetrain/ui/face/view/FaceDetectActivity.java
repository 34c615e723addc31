/*
 * Runs a timed preview loop on the main thread: every 200 ms mFrameTask takes a frame from
 * FaceCamera, shows it in mPreviewView and passes it to the detect strategy, which reports back
 * through onDetectCompletion. mIsPreviewing is the one switch shared by the loop, startPreview and
 * stopPreview. startPreview posts the task only when the loop is not running, so repeated calls do
 * not start a second loop. onResume starts the loop, onPause and onDestroy stop it, and the sound
 * flag reaches the strategy at each round start and on each toggle.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceCamera;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;

import java.util.HashMap;

import crossoverone.statuslib.StatusUtil;

/**
 * 人脸检测页面的基类：前置相机的预览帧交给百度人脸 SDK 检测，结果在 onDetectCompletion 中返回。
 * 检测完成（OK）时 mIsCompletion 为 true 并停止预览；子类取图后登录、验证或采集。
 * onPause 停止预览，startPreview 重新开始一轮检测。
 */
public class FaceDetectActivity extends BaseActivity implements IDetectStrategyCallback {

    /*** 预览帧间隔（毫秒） ***/
    private static final long FRAME_INTERVAL = 200;

    /*** 预览画面 ***/
    protected ImageView mPreviewView;
    /*** 取景框和提示 ***/
    protected FaceDetectRoundView mFaceDetectRoundView;
    /*** 暂停检测时的遮罩 ***/
    protected View mViewBg;
    /*** 请求中的加载提示 ***/
    protected View mLoadingView;
    protected ImageView mCloseView;
    protected TextView mSoundView;

    /*** 本轮检测是否已完成 ***/
    protected boolean mIsCompletion = false;
    protected boolean mIsEnableSound;

    /**
     * Created lazily on the first startPreview, with this activity as its callback.
     */
    private IDetectStrategy mIDetectStrategy;
    private boolean mIsPreviewing = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 每隔 FRAME_INTERVAL 取一帧，显示并交给检测，直到停止预览
     */
    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            // A task already in progress when stopPreview runs ends here instead of taking another
            // frame.
            if (!mIsPreviewing) {
                return;
            }
            byte[] frame = FaceCamera.takeFrame();
            if (frame != null) {
                // A frame that fails to decode is still passed to detection; only the preview
                // update is skipped.
                Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
                if (bitmap != null) {
                    mPreviewView.setImageBitmap(bitmap);
                }
            }
            // detectStrategy is called even when takeFrame returned null, so it receives null in
            // that case.
            mIDetectStrategy.detectStrategy(frame);
            // Checked again so that a stop made during detection, such as from onDetectCompletion
            // on this thread, ends the loop instead of re-posting.
            if (mIsPreviewing) {
                mHandler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_face_detect;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void InitUI() {
        mPreviewView = findViewById(R.id.face_preview);
        mFaceDetectRoundView = findViewById(R.id.face_round_view);
        mViewBg = findViewById(R.id.view_live_bg);
        mLoadingView = findViewById(R.id.loading_view);
        mCloseView = findViewById(R.id.detect_close);
        mSoundView = findViewById(R.id.detect_sound);
        // The sound setting starts from the app-wide value; toggling changes only this screen's
        // copy.
        mIsEnableSound = SafeTrainApplication.isOpenSound;
        showSoundState();
        mFaceDetectRoundView.setTipTopText("请将脸移入取景框");
    }

    @Override
    public void BindView() {

    }

    @Override
    public void setListener() {
        mCloseView.setOnClickListener(v -> onBackPressed());
        mSoundView.setOnClickListener(v -> {
            mIsEnableSound = !mIsEnableSound;
            if (mIDetectStrategy != null) {
                // Before the first startPreview no strategy exists yet; startPreview applies the
                // flag when it creates one.
                mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
            }
            showSoundState();
        });
    }

    private void showSoundState() {
        mSoundView.setText(mIsEnableSound ? "声音：开" : "声音：关");
    }

    @Override
    public void toBack() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped before super.onDestroy so no frame task stays queued on the handler.
        stopPreview();
        super.onDestroy();
    }

    /**
     * 开始新一轮检测（重新计时、清空已取的图片）
     */
    public void startPreview() {
        if (mIDetectStrategy == null) {
            mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule(this);
        }
        // reset runs on every call, even while the loop is running, so calling this mid-round
        // starts the round over.
        mIDetectStrategy.reset();
        mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
        // Cleared so subclasses do not treat the new round as already finished.
        mIsCompletion = false;
        if (!mIsPreviewing) {
            mIsPreviewing = true;
            mHandler.post(mFrameTask);
        }
    }

    protected void stopPreview() {
        mIsPreviewing = false;
        // removeCallbacks drops a queued frame, and the cleared flag stops a running task from
        // posting again.
        mHandler.removeCallbacks(mFrameTask);
    }

    /**
     * 子类先调用本方法：显示提示；OK 时标记完成，OK 和超时都停止预览
     */
    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        // A null message leaves the previous tip in place.
        if (mFaceDetectRoundView != null && message != null) {
            mFaceDetectRoundView.setTipTopText(message);
        }
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            stopPreview();
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // Every other status leaves the loop running, so detection continues.
            stopPreview();
        }
    }
}
