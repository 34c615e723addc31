/*
 * Runs a face-detection screen that checks the signed-in user's face before or during an exam. Two
 * intent extras set its mode: one flag is sent back in the result event, and the other, the random
 * flag, hides the close view and blocks back navigation. When detection finishes with OK, the
 * highest-scoring source image is posted with the saved token to the exam face-search API. On
 * success it posts a FaceVerificationEvent and closes. On failure it shows the message and
 * restarts preview after two seconds, and an error logs the user out.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceExamActivity extends FaceDetectActivity {

    /*** 是否开始考试 ***/
    private boolean mIsStarExam;

    /*** 是否随机验证 ***/
    private boolean mIsRandom;

    /**
     * The parent handles the status first. An OK status with mIsCompletion set leads to
     * verification, a timeout shows the background and the retry dialog, and any other status does
     * nothing here.
     */
    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        if ((status == FaceStatusNewEnum.OK) && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) mViewBg.setVisibility(View.VISIBLE);
            showExitInfoDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission is requested before the extras are read. A denial here only shows a toast
        // and leaves the screen open.
        Permission();

        // When the extras are missing, both flags keep their default of false. The close view then
        // stays visible and back presses finish the screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsStarExam = getIntent().getExtras().getBoolean("isStarExam");
            mIsRandom = getIntent().getExtras().getBoolean("random");
        }

        // In random mode the close view is hidden, so the timeout dialog's cancel button is the
        // only exit the user can trigger.
        if (mIsRandom) mCloseView.setVisibility(View.GONE);
    }

    /**
     * 请求权限
     */
    private String[] mPermission = new String[]{Manifest.permission.CAMERA};

    private void Permission() {

        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("请开启摄像头!");
            }
        }).request();

    }

    /*** 百度人脸 ***/
    private String bmpStr = null;


    /**
     * Only the source-image map is used. Its entries are sorted, the first entry's base64 is
     * stored in bmpStr, and faceSearchExam() runs. If the map is null or empty, no request is
     * made.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> cropList = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(cropList, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key1 = o1.getKey().split("_")[2];
                    String key2 = o2.getKey().split("_")[2];
                    float value1 = Float.valueOf(key2);
                    float value2 = Float.valueOf(key1);
                    return Float.valueOf(value1).compareTo(value2);
                }
            });
        }

        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> cropList = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(cropList, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Each key's third underscore-separated part is parsed as a float; a key with
                    // fewer than three parts, or a non-numeric part, throws during the sort.
                    String key1 = o1.getKey().split("_")[2];
                    String key2 = o2.getKey().split("_")[2];
                    // The swapped operands give a descending order. For parts 0.91 and 0.72, the
                    // 0.91 entry lands at index 0.
                    float value1 = Float.valueOf(key2);
                    float value2 = Float.valueOf(key1);
                    return Float.valueOf(value1).compareTo(value2);
                }
            });
            bmpStr = cropList.get(0).getValue().getBase64();
            faceSearchExam();
        }
    }

    private void showView() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideView() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
        if (mViewBg != null) mViewBg.setVisibility(View.GONE);
    }

    /**
     * 考试人脸验证
     */
    private void faceSearchExam() {
        // Unlike the login flow, it does not call onPause() before the request. The body holds
        // only the image, and the saved token is passed as a separate argument.
        showView();
        Map<String, String> map = new HashMap<>();
        map.put("image", bmpStr);
        HttpLayer.getInstance().getLoginApi()
                .faceSearchExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) return;
                        // The event carries both intent flags back to its listeners before the
                        // screen closes.
                        EventBusUtils.post(new FaceVerificationEvent(mIsStarExam, mIsRandom));
                        finish();
                    }

                    @Override
                    public void onFailed(int errType, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // A failed result shows the message, hides the views, pauses and restarts
                        // preview after a delay.
                        hideView();
                        onPause();
                        resume();
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        hideView();
                        // Any error code logs the user out, even in random mode.
                        LoginTask.ExitLogin(FaceExamActivity.this);
                    }
                }));
    }

    /**
     * 开启检测
     */
    private void resume() {
        // Same restart as the login screen but with a 2000 ms delay; the Handler binds to the main
        // thread that calls it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FaceExamActivity.this.mFaceDetectRoundView != null) {
                    FaceExamActivity.this.mFaceDetectRoundView.setTipTopText("请将脸移入取景框");
                }
                FaceExamActivity.this.startPreview();
            }
        }, 2000);
    }

    /**
     * Shown only on a detection timeout. It pauses before the dialog appears. OK hides the
     * background and restarts detection, while cancel finishes the screen in either mode.
     */
    public void showExitInfoDialog() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("验证超时，请重新验证！");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        onPause();
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                if (mViewBg != null) mViewBg.setVisibility(View.GONE);
                resume();
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                finish();
            }
        });
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In random mode, back presses only show a tip, so the screen can be left only by passing
        // verification, tapping cancel on the timeout dialog, or being logged out.
        if (!mIsRandom) {
            finish();
        } else {
            showTip("请验证人脸~！");
        }
    }
}
