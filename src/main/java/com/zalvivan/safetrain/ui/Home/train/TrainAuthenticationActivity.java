/*
 * Runs FaceDetectActivity's face detection as a training check, asking for the camera and hiding
 * the close and sound views. Back presses only show a tip, so the user must verify. When detection
 * ends OK with the completion flag set, the top-ranked source image's base64 is posted as a
 * FaceVerificationEvent and the screen finishes. On a detection timeout the background view is
 * shown with a non-cancelable dialog. Retry restarts preview after 2 s; the negative button
 * finishes the screen.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.face.view.FaceDetectActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训认证
 */
public class TrainAuthenticationActivity extends FaceDetectActivity {
    /**
     * Holds the base64 of the chosen source image just before it is posted.
     */
    private String bmpStr = null;
    private String[] mPermission = {
            Manifest.permission.CAMERA
    };

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        // Needs both an OK status and the superclass's mIsCompletion flag; a timeout takes the
        // dialog path instead.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
                getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showExitInfoDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Permission();
        mCloseView.setVisibility(View.GONE);
        mSoundView.setVisibility(View.GONE);
    }

    /**
     * Granting needs no action here; denial only shows a toast and detection is not stopped.
     */
    private void Permission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

            }

            @Override
            public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                ToastUtils.showShort("请开启摄像头!");
            }

        }).request();
    }


    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> cacheList = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(cacheList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> stringImageInfoEntry, Map.Entry<String, ImageInfo> t1) {
                    String file0 = stringImageInfoEntry.getKey().split("_")[2];
                    String file1 = t1.getKey().split("_")[2];
                    return Float.valueOf(file1).compareTo(Float.valueOf(file0));
                }
            });

        }

        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {

            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageSrcMap.entrySet());
            // Orders entries by the third "_"-separated key part read as a float, largest first.
            // Example: "a_b_0.8" sorts after "a_b_0.95", so get(0) has the largest value. Every
            // key needs at least three parts and a numeric third, or split or parsing throws.
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> stringImageInfoEntry, Map.Entry<String, ImageInfo> t1) {
                    String file0 = stringImageInfoEntry.getKey().split("_")[2];
                    String file1 = t1.getKey().split("_")[2];
                    return Float.valueOf(file1).compareTo(Float.valueOf(file0));
                }
            });


            Map.Entry<String, ImageInfo> mapping = list.get(0);
            bmpStr = mapping.getValue().getBase64();

            //返回base64
            EventBusUtils.post(new FaceVerificationEvent(bmpStr));
            finish();
        }
    }

    /**
     * Waits 2000 ms, resets the top tip if the round view exists, then restarts preview.
     */
    private void resume() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFaceDetectRoundView != null) {
                    mFaceDetectRoundView.setTipTopText("请将脸移入取景框!");
                }
                startPreview();
            }
        }, 2000);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        showTip("请认证！");
    }

    public void showExitInfoDialog() {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("认证超时，请重新认证！");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        // onPause is called directly before the dialog appears; the retry button later calls
        // resume() to restart preview.
        onPause();
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                if (mViewBg != null) {
                    mViewBg.setVisibility(View.GONE);
                }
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
}
