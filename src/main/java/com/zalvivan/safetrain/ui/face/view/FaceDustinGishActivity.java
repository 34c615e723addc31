/*
 * Runs a face-detection screen that signs the user in by face, building on the detection flow
 * inherited from FaceDetectActivity. On creation it registers itself with the application's
 * login-activity list and requests the camera. When detection finishes with OK, the
 * highest-scoring source image goes to the face-search API with the device model and a MAC
 * address. The returned token is saved and used to fetch the user profile, which is stored before
 * all login screens are closed. Failures either show a message and restart preview after one
 * second, or show a dialog whose buttons decide between retrying and leaving.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.Exception;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.DeviceUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PushUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDustinGishActivity extends FaceDetectActivity {

    /*** 百度人脸 ***/
    private String bmpStr = null;

    /**
     * The parent handles the status first. Only an OK status with mIsCompletion set moves on to
     * picking an image and logging in. A timeout shows the background, pauses, and offers a dialog
     * with flag false, so its OK restarts detection. Any other status does nothing here.
     */
    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        if ((status == FaceStatusNewEnum.OK) && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) mViewBg.setVisibility(View.VISIBLE);
            onPause();
            showExitInfoDialog("验证超时，请重新验证！", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets SafeTrainApplication.finishLoginActivity(), called after
        // the user profile loads, close this screen along with the other login screens.
        SafeTrainApplication.getInstance().addLoginActivity(this);

        // The camera permission is requested as soon as the screen is created; denial closes the
        // screen.
        Permission();
    }

    /**
     * Consent prompt shown before camera use. Agreeing dismisses the prompt and runs the
     * permission request, and refusing finishes the activity. Because setCancelable(false) is set,
     * only these two buttons can close it.
     */
    public void showTbsDialog() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("使用人脸识别功能，会使用您的相机（摄像头）功能，是否同意?");
        dialogFragment.setOkMessage("同意");
        dialogFragment.setCancelMessage("拒绝");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                Permission();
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

    /**
     * 请求权限
     */
    private String[] mPermission = new String[]{Manifest.permission.CAMERA};

    /**
     * Granting takes no action here. A denial, whether permanent or not, shows a toast and
     * finishes the activity, so the screen never stays open without the camera.
     */
    private void Permission() {

        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("当前功能缺少相应权限，暂时无法使用!");
                finish();
            }
        }).request();

    }

    /**
     * Only the source-image map decides what is sent. Its entries are sorted, the first entry's
     * base64 becomes bmpStr, and login() is then called. If the source map is null or empty,
     * nothing is sent and no request starts.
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
                    // Each key is split on underscores and its third part is parsed as a float. A
                    // key with fewer than three parts, or a non-numeric third part, throws during
                    // the sort.
                    String key1 = o1.getKey().split("_")[2];
                    String key2 = o2.getKey().split("_")[2];
                    // Swapping the parsed values sorts in descending order. For third parts 0.72
                    // and 0.91, compare returns a positive number, so the 0.91 entry comes first.
                    float value1 = Float.valueOf(key2);
                    float value2 = Float.valueOf(key1);
                    return Float.valueOf(value1).compareTo(value2);
                }
            });
            // The first entry after the descending sort is the highest-scoring image.
            bmpStr = cropList.get(0).getValue().getBase64();
            login();
        }
    }

    private void showView() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the loading view and the background view; every failure path calls this.
     */
    private void hideView() {
        if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
        if (mViewBg != null) mViewBg.setVisibility(View.GONE);
    }

    /**
     * 人脸登录
     */
    private void login() {
        // Shows the loading view and calls onPause() before the request is sent. The failure paths
        // below hide these views again, and every path except the 4100 dialog restarts preview
        // through resume().
        showView();
        onPause();
        Map<String, String> map = new HashMap<>();
        // The request body carries the device model, a MAC address and the chosen base64 image.
        // API level 23 (M) and above read the MAC through DeviceUtils.getMacAddress(); older
        // levels use getMac(this).
        map.put("terminal", DeviceUtils.getDeviceModel());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            map.put("macAddress", DeviceUtils.getMacAddress());
        } else {
            map.put("macAddress", DeviceUtils.getMac(this));
        }
        map.put("image", bmpStr);
        // The call runs on the io scheduler and delivers to the main thread, so the callbacks can
        // touch views directly.
        HttpLayer.getInstance().getLoginApi().faceSearch(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String token, String message) {
                        // Responses that arrive after isCreate() reports false are ignored. The
                        // token is saved before getUserInfo uses it.
                        if (!isCreate()) return;
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(token);
                        getUserInfo(token);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // On a failed result it shows the message, hides the views, pauses again
                        // and schedules a fresh preview.
                        showTip(msg);
                        hideView();
                        onPause();
                        resume();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        hideView();
                        // Only code 4100 shows a dialog, and its OK closes the screen. Other codes
                        // show the message and restart detection.
                        if (code== Exception.FACE_FAILED_CODE){
                            showExitInfoDialog(msg,true);

                        } else {
                            showTip(msg);
                            resume();
                        }

                    }
                }));
    }

    /**
     * 开启检测
     */
    private void resume() {
        // A Handler built without a Looper binds to the calling thread, which is the main thread
        // for every caller here. After 1000 ms it resets the tip text and calls startPreview().
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FaceDustinGishActivity.this.mFaceDetectRoundView != null) {
                    FaceDustinGishActivity.this.mFaceDetectRoundView.setTipTopText("请将脸移入取景框");
                }
                FaceDustinGishActivity.this.startPreview();
            }
        }, 1000);
    }

    /**
     * Fetches the profile for the given token. Only a successful response completes the login and
     * closes the login screens.
     */
    public void getUserInfo(String token) {
        HttpLayer.getInstance().getLoginApi()
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo data, String message) {
                        if (!isCreate()) return;
                        hideView();
                        // The profile is saved and the login flag is set before push registration,
                        // the two update events and the file-storage setup run. The storage setup
                        // uses the region, bucket and path from the user record.
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                        SafeTrainApplication.getInstance().getBaseSaving().saveLogin(true);
                        PushUtil.registerPush(FaceDustinGishActivity.this); // 注册推送
                        EventBusUtils.post(new UpdateUserInfoEvent(true));// 更新用户信息
                        EventBusUtils.post(new SwitchUnitUpdateMenuEvent(true));// 更新用户机构和菜单
                        SafeTrainApplication.getInstance().getBaseInit().initCos(data.getUser().getRegion(), data.getUser().getBucket(), data.getUser().getPath());// 重新初始化文件服务器
                        // This closes every registered login activity, this screen included.
                        SafeTrainApplication.getInstance().finishLoginActivity();
                    }

                    @Override
                    public void onFailed(int errType, String message) {
                        // A failed profile fetch only shows the message. It does not restart
                        // detection, so the user stays on the screen with preview paused.
                        if (!isCreate()) return;
                        hideView();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        hideView();
                        // Any error code here logs the user out through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(FaceDustinGishActivity.this);
                    }
                }));
    }

    /**
     * The flag decides what OK does. With true it finishes the screen, which is the face-failure
     * case; with false it hides the background and restarts detection, which is the timeout case.
     * Cancel always finishes. Because setCancelable(false) is set, back presses and outside
     * touches cannot dismiss the dialog.
     */
    public void showExitInfoDialog(String info, boolean flag) {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(info);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                if (flag) {
                    finish();
                } else {
                    if (mViewBg != null) mViewBg.setVisibility(View.GONE);
                    resume();
                }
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
}
