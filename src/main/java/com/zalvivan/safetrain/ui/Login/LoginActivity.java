/*
 * Handles login by mobile number and password, and offers ways into password recovery, face login
 * and gesture login. Submitting sends the MD5 of the password to the login API. The returned token
 * is saved and passed to getUserInfo, whose success stores the user record, credentials and login
 * flag and opens MainActivity. The loading indicator shown on submit stays up across both requests
 * and is hidden on every failure or when the user info arrives. A remember-me checkbox keeps the
 * user name under the shared key "rememberName", which InitUI reads back to prefill the field.
 */
package com.zalvivan.safetrain.ui.Login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.BindView;

import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.face.view.FaceDustinGishActivity;
import com.zalvivan.safetrain.ui.hand.VerifyGestureLoginActivity;
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.ShareUtils;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.username)
    RegularFontEditText mUserNameView;
    @BindView(R.id.pwd)
    RegularFontEditText mPwdView;
    @BindView(R.id.submit_login)
    Button mSubmitView;
    @BindView(R.id.checkbox_remember_user)
    CheckBox mRememberView;
    @BindView(R.id.tv_forget_password)
    BoldFontTextView mForgetPwdView;
    @BindView(R.id.face_login)
    ImageButton mFaceLogin;
    @BindView(R.id.hand_login)
    ImageButton mHandLogin;

    @Override
    public int setLayout() {
        return R.layout.activity_login_account;
    }

    @Override
    public void InitUI() {
        // A non-empty remembered name prefills the field and checks the box; otherwise the field
        // is cleared.
        if (StringUtil.stringNotNull(ShareUtils.getString(this, "rememberName"))) {
            mUserNameView.setText(ShareUtils.getString(this, "rememberName"));
            mRememberView.setChecked(true);
        } else {
            mUserNameView.setText("");
        }
    }

    @Override
    public void BindView() {
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"),Color.WHITE);
        StatusUtil.setSystemStatus(this,true,false);
    }

    @Override
    public void toBack() {
    }

    @Override
    public void setListener() {
        mRememberView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box needs a typed name. With none, setChecked(false) re-enters this
                // listener with isChecked false, which writes an empty rememberName.
                if (isChecked) {
                    if (StringUtil.stringNotNull(mUserNameView.getText().toString())) {
                        // Stores the name as typed at this moment; a successful login rewrites it
                        // with the name actually submitted.
                        ShareUtils.putString(LoginActivity.this, "rememberName", mUserNameView.getText().toString());
                    } else {
                        showTip("请输入用户名");
                        mRememberView.setChecked(false);
                    }
                } else {
                    ShareUtils.putString(LoginActivity.this, "rememberName", "");
                }
            }
        });
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Loading stays visible until getUserInfo finishes or either request fails.
                showLoading("登录");
                // The password is hashed before it is handed to login, so only the MD5 string goes
                // into the request.
                login(mUserNameView.getText().toString(), MD5Utils.getMD5Str(mPwdView.getText().toString()));
            }
        });
        mForgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.jumpActivity(ForgetPwdActivity.class,false);
            }
        });
        mFaceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Face login is refused while the application reports that its face initialisation
                // did not succeed.
                if(!SafeTrainApplication.getInstance().getIsInitSuccess()){
                    showTip("人脸数据初始化失败，请退出重新进入!");
                }else {
                    jumpActivity(FaceDustinGishActivity.class,false);
                }

            }
        });
        mHandLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.stringNotNull(mUserNameView.getText().toString())) {
                    mUserNameView.setShakeAnimation();
                    showTip("请输入用户名");
                    return;
                }
                // Unlike password login, gesture login also requires the name to pass the
                // mobile-number format check before the server is queried.
                if (!ToolUtil.checkMobileNumber(mUserNameView.getText().toString())) {
                    showTip("手机号格式不正确!");
                    return;
                }
                getHandPwd(mUserNameView.getText().toString());
            }
        });
    }

    /**
     * Posts the fixed "learnApp" source tag, the mobile number and the already-hashed password. On
     * success the response data is treated as the token and passed on to getUserInfo.
     */
    public void login(String user, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", "learnApp");
        map.put("mobileNumber", user);
        map.put("pwd", pwd);
        HttpLayer.getInstance().getLoginApi().login(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);
                getUserInfo(data);
                // Updates the remembered name only while the box is checked; unchecking already
                // cleared it in the checkbox listener.
                if (mRememberView.isChecked()) {
                    ShareUtils.putString(LoginActivity.this, "rememberName", user);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                HideLoading();
                showTip(errorMsg);
            }

            @Override
            public void onNextError(int status, String error) {
                HideLoading();
                showTip(error);
            }
        }));
    }

    /**
     * Second step of login: fetches the user record with the token and, on success, saves the
     * session and moves to MainActivity.
     */
    public void getUserInfo(String token) {
        HttpLayer.getInstance().getLoginApi().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
            @Override
            public void onSucccess(UserInfo data, String message) {
                HideLoading();
                SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                // Credentials are read from the fields when the callback runs, so the stored
                // password is the plain text of mPwdView, not the hash that was sent.
                SafeTrainApplication.getInstance().getBaseSaving().savePwd(mPwdView.getText().toString());
                SafeTrainApplication.getInstance().getBaseSaving().saveUserName(mUserNameView.getText().toString());
                SafeTrainApplication.getInstance().getBaseSaving().saveLogin(true);
                LoginActivity.this.jumpActivity(MainActivity.class, true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                HideLoading();
                showTip(errorMsg);
            }

            @Override
            public void onNextError(int status, String error) {
                HideLoading();
                showTip(error);
            }
        }));
    }

    /**
     * Asks the server about a gesture password for this number. The response data is ignored, and
     * any success opens the gesture verification screen.
     */
    private void getHandPwd(String mobile) {
        HttpLayer.getInstance().getLoginApi().getHandPwd(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                Bundle bundle = new Bundle();
                // The phone is read again from the field when the response arrives, not taken from
                // the mobile argument.
                bundle.putString("phone", mUserNameView.getText().toString());
                LoginActivity.this.jumpActivity(VerifyGestureLoginActivity.class, bundle, false);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // This request shows no loading indicator, so its failures only show a tip.
                showTip(errorMsg);
            }

            @Override
            public void onNextError(int status, String error) {
                showTip(error);
            }
        }));
    }
}
