/*
 * Turns a finished face detection into a stored face photo for the logged-in user, then switches
 * face recognition on for that user. When the base detector reports OK, getBestImage picks the
 * highest-scored source image and addFaceImage uploads it with the user's userSn. On success,
 * postFaceUpdate sends isFace 1; when that succeeds, the saved user is updated,
 * FaceRefreshEvent(true) is posted and the screen closes. A failure in either request shows the
 * message and restarts detection after one second, while onNextError hides the views and calls
 * LoginTask.ExitLogin. A detection timeout shows a dialog that either restarts detection or closes
 * the screen.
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
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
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

/**
 * 人脸采集（我的页面开启人脸识别）：检测到人脸后上传图片作为比对底图，再开启用户的人脸识别，
 * 成功后保存用户状态并发送 FaceRefreshEvent，关闭页面。
 */
public class FaceAcquisitionActivity extends FaceDetectActivity {

    /*** 百度人脸 ***/
    private String bmpStr = null;

    /**
     * Only the camera permission is requested.
     */
    private String[] mPermission = new String[]{Manifest.permission.CAMERA};

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        // The super call has already set mIsCompletion and stopped the preview on OK, so this
        // branch runs once per finished round.
        if ((status == FaceStatusNewEnum.OK) && mIsCompletion) {
            getBestImage(base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // The overlay stays visible behind the timeout dialog; the dialog's confirm button
            // hides it again.
            if (mViewBg != null) mViewBg.setVisibility(View.VISIBLE);
            showExitInfoDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request does not block anything here; the base class starts the preview
        // loop in onResume either way.
        Permission();
    }

    private void Permission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("当前功能缺少相应权限，暂时无法使用!");
                // Without camera access the screen cannot work, so it closes instead of asking
                // again.
                finish();
            }
        }).request();
    }

    /**
     * 取质量最高的原图（键的第三段为质量分）
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageSrcMap) {
        // A null or empty map sends nothing and leaves bmpStr as it was, so the screen stays on
        // the stopped preview.
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Each key is split on underscores and its third piece is parsed as a float
                    // score; a key with fewer than three pieces throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric piece throws
                    // NumberFormatException.
                    String key1 = o1.getKey().split("_")[2];
                    String key2 = o2.getKey().split("_")[2];
                    // Comparing key2 against key1 sorts in descending order, so with scores 0.8
                    // and 0.95 the 0.95 entry comes first.
                    return Float.valueOf(key2).compareTo(Float.valueOf(key1));
                }
            });
            // Only the top entry's base64 string is kept, and it becomes the upload payload.
            bmpStr = list.get(0).getValue().getBase64();
            addFaceImage();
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
     * 上传人脸比对底图
     */
    private void addFaceImage() {
        showView();
        Map<String, String> map = new HashMap<>();
        // The request body is built from this map, with userSn taken from the saved user info.
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("image", bmpStr);
        HttpLayer.getInstance().getMineApi()
                .addFaceImage(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // Each callback returns early when isCreate() is false, so no UI work or
                        // follow-up request happens then.
                        if (!isCreate()) return;
                        // The second request starts only after the image upload has succeeded.
                        postFaceUpdate();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        hideView();
                        // 失败后重新检测
                        onPause();
                        resume();
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        hideView();
                        // This path leaves detection for good and hands control to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(FaceAcquisitionActivity.this);
                    }
                }));
    }

    /**
     * 开启人脸识别（isFace 1），成功后本地用户同步开启
     */
    private void postFaceUpdate() {
        Map<String, Object> map = new HashMap<>(16);
        // isFace 1 marks face recognition as enabled for the user.
        map.put("isFace", 1);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getLoginApi()
                .postFaceUpdate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) return;
                        hideView();
                        UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                        // The local copy is changed and saved only after the server accepts the
                        // update, so the saved user matches the server.
                        userInfo.getUser().setIsFace(1);
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
                        // Listeners get FaceRefreshEvent(true) before this screen finishes.
                        EventBusUtils.post(new FaceRefreshEvent(true));
                        showTip("人脸采集成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        hideView();
                        showTip(message);
                        // 失败后重新检测
                        onPause();
                        resume();
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        hideView();
                        LoginTask.ExitLogin(FaceAcquisitionActivity.this);
                    }
                }));
    }

    /**
     * 开启检测
     */
    private void resume() {
        // The Handler binds to the calling thread's looper; the callers here are the main-thread
        // Rx callbacks and the dialog button.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFaceDetectRoundView != null) {
                    mFaceDetectRoundView.setTipTopText("请将脸移入取景框");
                }
                // startPreview resets the strategy and restarts the frame loop if it is stopped.
                startPreview();
            }
        }, 1000);
    }

    /**
     * 超时：确定重新检测，取消关闭页面
     */
    public void showExitInfoDialog() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        // Not cancelable, so the user must choose one of the two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("采集超时，请重新采集！");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        // Frames stay stopped while the dialog is open; only a button press restarts detection or
        // closes the screen.
        onPause();
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                if (mViewBg != null) mViewBg.setVisibility(View.GONE);
                // The overlay is hidden before the restart so the fresh preview is visible.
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
