/*
 * Drives the account-and-password login screen, plus entry points for WeChat, face and gesture
 * login. Submitting sends the username and hashed password to the login API. A token reply is
 * saved and passed to getUserInfo, which stores the profile, registers push, posts refresh events,
 * configures the storage client and closes the screen. WeChat login joins the same getUserInfo
 * chain once a WxBindingEvent delivers a code. The loading overlay shown on submit stays up across
 * both requests and is hidden only by a failure or by the final profile success.
 */
package com.zalvivan.safetrain.ui.Login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.Mine.event.WxBindingEvent;
import com.zalvivan.safetrain.ui.face.view.FaceDustinGishActivity;
import com.zalvivan.safetrain.ui.hand.VerifyGestureLoginActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DeviceUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.PushUtil;
import com.zalvivan.safetrain.utils.ShareUtils;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;
import com.zalvivan.safetrain.wxapi.WXEntryActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPreviewActivity extends BaseActivity {


    @BindView(R.id.username)
    RegularFontEditText mUserNameView;
    @BindView(R.id.pwd)
    RegularFontEditText mPwdView;
    @BindView(R.id.submit_login)
    Button mSubmitView;
    @BindView(R.id.tv_forget_password)
    BoldFontTextView mForgetPwdView;
    @BindView(R.id.face_login)
    TextView mFaceLogin;
    @BindView(R.id.hand_login)
    TextView mHandLogin;
    @BindView(R.id.cancel_btn)
    RelativeLayout mCancelBtn;
    @BindView(R.id.clear_btn)
    ImageButton clearBtn;
    @BindView(R.id.phone_view)
    View phoneView;
    @BindView(R.id.switch_pwd_btn)
    RelativeLayout switchPwdBtn;
    @BindView(R.id.switch_pwd_img)
    ImageView switchPwdImg;
    @BindView(R.id.pwd_view)
    View pwdView;
    @BindView(R.id.wx_login_btn)
    ImageButton wxLoginBtn;

    //判断是否显示眼睛
    private boolean mIsSwitch = false;
    //眼睛是否睁开
    private boolean isSelectPwd = false;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addLoginActivity(this);
        mCancelBtn.setVisibility(View.VISIBLE);
        // Prefills the username with the value stored under "rememberName", which a successful
        // password login writes. The clear button is made visible together with the prefilled
        // name; otherwise the box is emptied.
        if(StringUtil.stringNotNull(ShareUtils.getString(this,"rememberName"))){
            mUserNameView.setText(ShareUtils.getString(this,"rememberName"));
            clearBtn.setVisibility(View.VISIBLE);
        }else{
            mUserNameView.setText("");
        }

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);//去除黑色半透明状态栏

        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        wxLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that isFastClick reports as too quick, so repeated taps do not start
                // several authorizations.
                if (isFastClick()) {
                    return;
                }
                // No result callback is passed here; this screen receives a login code only
                // through onWxBindingEvent.
                WXEntryActivity.wxLogin(LoginPreviewActivity.this, SafeTrainApplication.getInstance().getsApi(),"wx_login");
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must pass StringUtil.stringNotNull. The username is checked first,
                // so at most one field shakes and one tip appears per tap.
                if (!StringUtil.stringNotNull(mUserNameView.getText().toString())) {
                    mUserNameView.setShakeAnimation();
                    showTip("请输入用户名");
                    return;
                }
                if (!StringUtil.stringNotNull(mPwdView.getText().toString())) {
                    mPwdView.setShakeAnimation();
                    showTip("请输入密码");
                    return;
                }
                // The overlay opened here is closed by login's failure callbacks or by
                // getUserInfo, never by login's success callback.
                showLoading("登录");
                // The password is passed through MD5Utils.getMD5Str before sending. The typed text
                // stays in mPwdView and is read again later by getUserInfo and exitUnit.
                login(mUserNameView.getText().toString(), MD5Utils.getMD5Str(mPwdView.getText().toString()));
            }
        });
        mForgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(ForgetPwdActivity.class, false);
            }
        });
        mFaceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Face login needs the application's face data initialization to have succeeded;
                // otherwise only a tip is shown and no dialog opens.
                boolean isInitSuccess = SafeTrainApplication.getInstance().getIsInitSuccess();
                if (!isInitSuccess) {
                    showTip("人脸数据初始化失败，请退出重新进入!");
                    return;
                } else {
                    showCameraDialog();
                }
            }
        });
        mHandLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Gesture login needs a non-empty account that also passes
                // ToolUtil.checkMobileNumber, because the number is sent to getHandPwd and then
                // handed to the gesture screen. No loading overlay is shown for this request.
                if (!StringUtil.stringNotNull(mUserNameView.getText().toString())) {
                    mUserNameView.setShakeAnimation();
                    showTip("请输入账号");
                    return;
                }

                if(!ToolUtil.checkMobileNumber(mUserNameView.getText().toString())){
                    showTip("手机号格式不正确!");
                    return;
                }
                getHandPwd(mUserNameView.getText().toString());
            }
        });
        mUserNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while the username has text. Tapping clearBtn
                // empties the box, which runs this watcher again and hides the button.
                if (editable.length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });
        //用户名输入框获取焦点
        mUserNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Each focus listener acts only when its own field gains focus. It colors its own
                // underline with color_f78b2b and the other with color_cbd5df, so losing focus
                // needs no handling.
                if (hasFocus) {
                    phoneView.setBackgroundColor(ContextCompat.getColor(LoginPreviewActivity.this, R.color.color_f78b2b));
                    pwdView.setBackgroundColor(ContextCompat.getColor(LoginPreviewActivity.this, R.color.color_cbd5df));
                }
            }
        });

        //密码输入框获取焦点
        mPwdView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    pwdView.setBackgroundColor(ContextCompat.getColor(LoginPreviewActivity.this, R.color.color_f78b2b));
                    phoneView.setBackgroundColor(ContextCompat.getColor(LoginPreviewActivity.this, R.color.color_cbd5df));
                }
            }
        });
        //清除输入框的内容
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserNameView.setText("");
            }
        });
        //输入框显示密码可视
        mPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Arms the eye toggle once text exists. When the box becomes empty it disarms the
                // toggle and resets only the icon, to the hidden image.
                if (editable.length() > 0) {
                    mIsSwitch = true;
                } else {
                    mIsSwitch = false;
                    switchPwdImg.setImageResource(R.mipmap.ic_login_no_pwd);
                }
            }
        });

        //按钮显示密码或隐藏
        switchPwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: typing "abc" sets mIsSwitch. The first tap shows the text and places
                // the cursor at 3, the end; a second tap masks it again. setSelection keeps the
                // cursor after the last character each time the transformation method is swapped.
                if (!mIsSwitch) {
                    return;
                }
                if (!isSelectPwd) {//显示
                    switchPwdImg.setImageResource(R.mipmap.ic_login_yes_pwd);
                    //所有的密码可见
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdView.setSelection(mPwdView.getText().toString().length());
                    mPwdView.requestFocus();
                    isSelectPwd = true;
                } else {//隐藏
                    switchPwdImg.setImageResource(R.mipmap.ic_login_no_pwd);
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdView.setSelection(mPwdView.getText().toString().length());
                    mPwdView.requestFocus();
                    isSelectPwd = false;
                }
            }
        });
    }


    //调用登录接口
    public void login(final String user, String pwd) {

        // Request body fields: a client source tag, the account as mobileNumber, the already
        // hashed pwd, and the device model as terminal.
        Map<String, Object> params = new HashMap<>();
        params.put("from", "learnApp");
        params.put("mobileNumber", user);
        params.put("pwd", pwd);
        params.put("terminal", DeviceUtils.getDeviceModel());
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // callbacks below can touch views directly. Each callback is reached through
        // RxHttpResult.subscriberResponse.
        HttpLayer.getInstance().getLoginApi().login(HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        // Every callback in this class returns early when isCreate() is false,
                        // before touching views, dialogs or storage.
                        if (!isCreate()) {
                            return;
                        }
                        // The token is saved before getUserInfo runs, and the username is
                        // remembered for the next InitUI prefill. Loading stays visible until
                        // getUserInfo finishes.
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);

                        LoginPreviewActivity.this.getUserInfo(data);
                        ShareUtils.putString(LoginPreviewActivity.this, "rememberName", user);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorStr) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        Log.d("错误信息", "code==" + errorCode);
                        // Error code 4006 opens the exitLogin dialog with the server message;
                        // every other code shows the message as a plain tip.
                        if (errorCode == 4006) {
                            exitLogin(errorStr);
                        } else {
                            showTip(errorStr);
                        }

                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        showTip(msg);
                    }
                }));

    }

    //获取个人资料
    public void getUserInfo(String token) {


        // Called with the token from either password login or WeChat login; the token is passed
        // directly as the API argument.
        HttpLayer.getInstance().getLoginApi().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {

                    @Override
                    public void onSucccess(UserInfo data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On success this stores the profile, the typed password and username, and
                        // the logged-in flag, then registers push. It then posts two events so the
                        // user info and the unit menu can refresh, and finally finishes the
                        // screen. The username and password are read from the input boxes at this
                        // moment, so on the WeChat path they hold whatever the boxes currently
                        // contain.
                        HideLoading();
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                        SafeTrainApplication.getInstance().getBaseSaving().savePwd(mPwdView.getText().toString());
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserName(mUserNameView.getText().toString());
                        SafeTrainApplication.getInstance().getBaseSaving().saveLogin(true);
                        PushUtil.registerPush(LoginPreviewActivity.this);

                        EventBusUtils.post(new UpdateUserInfoEvent(true));
                        EventBusUtils.post(new SwitchUnitUpdateMenuEvent(true));
                        // The profile reply must carry a user object. Its region, bucket and path
                        // configure the storage client before the screen closes.
                        SafeTrainApplication.getInstance().getBaseInit().initCos(data.getUser().getRegion(), data.getUser().getBucket(), data.getUser().getPath());
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorStr) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        showTip(errorStr);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        HideLoading();
                        showTip(msg);
                    }
                }));
    }

    private void getHandPwd(String telNum) {

        // The success payload is ignored: any success opens VerifyGestureLoginActivity with the
        // typed number under key "phone". Failures only show a tip.
        HttpLayer.getInstance().getLoginApi().getHandPwd(telNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", mUserNameView.getText().toString());
                        jumpActivity(VerifyGestureLoginActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorStr) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorStr);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }
                }));
    }

    @Override
    public void registerEventBus() {
        // Registration goes through EventBusUtils, so onWxBindingEvent can be delivered, including
        // sticky events posted before this screen registered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWxBindingEvent(WxBindingEvent event) {
        if (event == null) {
            return;
        }
        // The sticky event is removed at once so it is not delivered again. After that, events
        // whose isLogin is false or whose code is empty are ignored.
        EventBusUtils.removeEvent(event);
        if(!event.isLogin()){
            return;
        }
        if (!DataUtils.isEmpty(event.getmCode())) {
            wxLogin(event.getmCode());
        }
    }

    private void wxLogin(final String code) {
        // Opens its own loading overlay, then follows the same token, saveToken, getUserInfo chain
        // as password login, but does not remember a username.
        showLoading("登录");
        HttpLayer.getInstance().getLoginApi().wxLogin(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String token, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        Log.d("微信登录", "登录成功");
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(token);
                        LoginPreviewActivity.this.getUserInfo(token);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        Log.d("微信登录", "登录失败");
                        HideLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // Unlike the other callbacks, this error path shows no tip; it calls
                        // LoginTask.ExitLogin instead.
                        LoginTask.ExitLogin(LoginPreviewActivity.this);
                    }
                }));
    }


    //显示相机识别弹窗
    public void showCameraDialog() {
        // A new dialog fragment is built on each call. setCancelable(false) leaves its button as
        // the only way out; confirming dismisses the dialog and opens FaceDustinGishActivity.
        final ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);//无法取消
        exitConfirmDialogFragment.setMessage("使用人脸登录功能需要获取您设备的相机权限");
        exitConfirmDialogFragment.setOkMessage("确定");
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            exitConfirmDialogFragment.setPositiveClickListener(() -> {
                exitConfirmDialogFragment.dismiss();
                jumpActivity(FaceDustinGishActivity.class, false);
            });

            exitConfirmDialogFragment.show(getFragmentManager(), ExitConfirmDialogFragment.class.getSimpleName());
        }
    }


    //退出登录提示框
    public void exitLogin(String msg) {

        // The positive button, labeled "取消", only dismisses the dialog. The negative button,
        // labeled "退出", dismisses it and calls exitUnit. setColor receives the color_333333 and
        // color_f78b2b resources.
        final ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);//无法取消
        exitConfirmDialogFragment.setMessage(msg);
        exitConfirmDialogFragment.setOkMessage("取消");
        exitConfirmDialogFragment.setCancelMessage("退出");
        exitConfirmDialogFragment.setColor(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_f78b2b));
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            exitConfirmDialogFragment.setPositiveClickListener(() -> exitConfirmDialogFragment.dismiss());

            exitConfirmDialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                    //退出当前单位
                    exitUnit();
                }
            });
            exitConfirmDialogFragment.show(getFragmentManager(), ExitConfirmDialogFragment.class.getSimpleName());
        }

    }

    //退出当前账户的单位
    public void exitUnit(){
        // Resends the account and the hashed password still typed from the failed login. Every
        // outcome is reported only as a tip; the user stays on this screen and must log in again.
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNumber", mUserNameView.getText().toString());
        params.put("pwd", MD5Utils.getMD5Str(mPwdView.getText().toString()));
        HttpLayer.getInstance().getLoginApi().exitUnit(HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip("退出成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorStr) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(errorStr);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(msg);
                    }
                }));
    }



    @Override
    public void toBack() {

    }
}
