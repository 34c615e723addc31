/*
 * Lets a user log in by drawing a gesture for the phone number passed in the launching intent.
 * InitUI sizes and styles the lock view, and setListener registers a verify listener with no
 * stored pattern, so every finished gesture goes to login. login sends the MD5 of the gesture with
 * the device model and MAC address. On success it saves the returned token and passes it to
 * getUserInfo. getUserInfo then saves the user record, gesture, phone number and logged-in flag,
 * registers push, posts update events, sets up storage and closes the login screens. mHandPwd
 * carries the raw gesture from the login success callback to getUserInfo.
 */
package com.zalvivan.safetrain.ui.hand;

import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.lockview.GestureHelper;
import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.utils.DeviceUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.PushUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * des:验证手势登录界面
 */

public class VerifyGestureLoginActivity extends BaseActivity {
    /**
     * Read from the "phone" extra in BindView and stays null when the intent has no extras. It is
     * sent as mobileNumber and later saved as the user name.
     */
    private String mPhoneNumber;
    private GestureHelper mGestureHelper;
    /**
     * Raw gesture, set only after the login call succeeds so that getUserInfo can save it. The
     * server only ever receives its MD5.
     */
    private String mHandPwd;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.gestureLockView)
    GestureLockView mLockView;

    @Override
    public int setLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    public void InitUI() {
        // Registered with the application so that finishLoginActivity closes this screen along
        // with the other registered login screens.
        SafeTrainApplication.getInstance().addLoginActivity(this);
        mGestureHelper = new GestureHelper(mLockView);
        mLockView.setBackgroundColor(Color.WHITE);
        // Lock view width is the screen width minus 40dp. For example, a 1080px screen at density
        // 3 gives 1080 - 120 = 960px.
        mGestureHelper.setLockViewSize(SafeTrainApplication.getInstance().getWidthPixels() - DimenUtil.dp2px(this, 40));
        mLockView.setLineColor(Color.parseColor("#4af78b2b"));
        mLockView.setStrokeWidth(20);
    }

    @Override
    public void BindView() {
        // Both checks are needed because an intent started without extras returns null from
        // getExtras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPhoneNumber = getIntent().getExtras().getString("phone");
        }
        tvTitle.setText("验证密码");
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // 手势不在本地比对：绘制的手势交由服务端在手势登录时验证
        mGestureHelper.GesturePwdVerify(null, new GestureHelper.OnVerifyHandListener() {
            @Override
            public void minPointCountError(int count) {

            }

            @Override
            public void verifyGesture(boolean verify, String pwd) {
                // Each finished gesture starts a new login request, and every callback in login
                // hides this loading dialog again.
                showLoading("登录");
                login(pwd);
            }
        });
    }

    private void login(final String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "learnApp");
        // Only the MD5 hash of the drawn gesture leaves the device, under the handPwd key.
        map.put("handPwd", MD5Utils.getMD5Str(pwd));
        map.put("mobileNumber", mPhoneNumber);
        map.put("terminal", DeviceUtils.getDeviceModel());
        // From API 23 (M) up the address comes from getMacAddress; older versions use getMac with
        // this activity as the Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            map.put("macAddress", DeviceUtils.getMacAddress());
        } else {
            String macAddress = DeviceUtils.getMac(this);
            map.put("macAddress", macAddress);

        }
        // The request runs on the io scheduler, and its callbacks run on the main thread so they
        // can update views.
        HttpLayer.getInstance()
                .getLoginApi()
                .handLogin(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        HideLoading();
                        // Stored before getUserInfo is called, because that call's success
                        // callback saves this value.
                        mHandPwd = pwd;
                        // The response data string is the token: it is saved here and also used to
                        // authorise the user info request.
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);
                        getUserInfo(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);
                        // The server message is shown both as a tip and as text under the lock
                        // view, and the user can simply draw again.
                        tvMessage.setText(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        HideLoading();
                        // On a response error no message is shown; LoginTask.ExitLogin handles
                        // leaving the login state.
                        LoginTask.ExitLogin(VerifyGestureLoginActivity.this);
                    }
                }));
    }

    public void getUserInfo(final String mToken) {
        HttpLayer.getInstance()
                .getLoginApi()
                .getUserInfo(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo model, String message) {
                        // The response can arrive after the activity has been torn down, so all
                        // work is skipped when isCreate() is false.
                        if (!isCreate()) {
                            return;
                        }
                        // All login state is saved before the update events are posted and before
                        // the login screens are closed.
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(model);
                        SafeTrainApplication.getInstance().getBaseSaving().saveHandPwd(mHandPwd);
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserName(mPhoneNumber);
                        SafeTrainApplication.getInstance().getBaseSaving().saveLogin(true);
                        PushUtil.registerPush(VerifyGestureLoginActivity.this);
                        //第一步：更新用户信息。第二步：切换单位职务用户信息操作 首页菜单更新
                        EventBusUtils.post(new UpdateUserInfoEvent(true));
                        EventBusUtils.post(new SwitchUnitUpdateMenuEvent(true));
                        // Reads region, bucket and path from model.getUser(), so the user record
                        // must be present in the response.
                        SafeTrainApplication.getInstance().getBaseInit().initCos(model.getUser().getRegion(), model.getUser().getBucket(), model.getUser().getPath());
                        SafeTrainApplication.getInstance().finishLoginActivity();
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
                        if (!isCreate()) {
                            return;
                        }
                        // On a response error the login screens are closed without saving any user
                        // state or posting events.
                        SafeTrainApplication.getInstance().finishLoginActivity();
                    }
                }));
    }
}
