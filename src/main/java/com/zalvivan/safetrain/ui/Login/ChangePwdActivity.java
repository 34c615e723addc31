/*
 * Lets a user whose phone number is already stored change their password. changePwd checks the
 * fields, then sends the MD5 hashes of the old and new passwords with the saved token. If the
 * server accepts, login signs in again with the new hash and saves the returned token. getUserInfo
 * then stores the fresh user info and the new password before closing the screen. At each of these
 * three steps, an onNextError callback ends the session through LoginTask.ExitLogin, and the
 * isHandOpen intent extra decides whether the gesture-password link opens ChangeHandPwdActivity.
 */
package com.zalvivan.safetrain.ui.Login;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity {

    private final String PWD = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9\\W]{6,20}$";

    @BindView(R.id.number)
    RegularFontTextView mNumberView;
    @BindView(R.id.old_pwd)
    RegularFontEditText mOldPwdView;
    @BindView(R.id.new_pwd)
    RegularFontEditText mNewPwdView;
    @BindView(R.id.new_confirm_pwd)
    RegularFontEditText mNewConfirmPwdView;
    @BindView(R.id.forget_pwd)
    LinearLayout mForgetPwdView;
    @BindView(R.id.save)
    BoldFontTextView mSavePwdView;
    @BindView(R.id.forget_hand_pwd)
    RegularFontTextView mForgetHandPwdView;

    /**
     * Set only from the "isHandOpen" extra in BindView. It stays false when the intent carries no
     * extras, so the gesture-password link then only shows a tip.
     */
    private boolean mIsHandOpen;

    @Override
    public void InitUI() {
        initTitle("修改密码",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            mIsHandOpen=getIntent().getExtras().getBoolean("isHandOpen");
        }
        // The whole chain is dereferenced without a null check, so this screen requires stored
        // UserInfo with a user. The number shown here is later sent as mobileNumber by changePwd.
        mNumberView.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getMobileNumber());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mForgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(ForgetPwdActivity.class,false);
            }
        });

        mSavePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePwd();
            }
        });

        mForgetHandPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gesture-password reset is offered only when the flag from the intent is true;
                // otherwise a tip is shown and nothing opens.
                if(mIsHandOpen){
                    jumpActivity(ChangeHandPwdActivity.class,false);
                }else {
                    showTip("您未开启手势登录功能!");
                }
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * The checks run in a fixed order: old password not empty, new password not empty, new
     * password passes isLetterDigit, then new equals confirm. The first failure shows its tip and
     * returns, so no request is sent; for example, an empty old password stops here even if the
     * new fields are valid.
     */
    private void changePwd(){
        if(!StringUtil.stringNotNull(mOldPwdView.getText().toString())){
            showTip("旧密码不能为空!");
            return;
        }
        if(!StringUtil.stringNotNull(mNewPwdView.getText().toString())){
            showTip("新密码不能为空!");
            return;
        }
        // Only the new-password field is checked against the rule, but the equality check below
        // forces the confirm field to match it, so both obey it.
        if(!isLetterDigit(mNewPwdView.getText().toString())){
            showTip("密码必须包含数字，英文字母且6-20个字符");
            return;
        }
        if(!mNewPwdView.getText().toString().equals(mNewConfirmPwdView.getText().toString())){
            showTip("请确认两次密码输入一致!");
            return;
        }
        hideSoftKeyboard(this,mNewConfirmPwdView);
        Map<String,String> params=new HashMap<>(16);
        params.put("from","app");
        params.put("mobileNumber",mNumberView.getText().toString());
        params.put("oldPwd",MD5Utils.getMD5Str(mOldPwdView.getText().toString()));
        // The confirm field is hashed here; it is identical to the new field once the check above
        // has passed.
        params.put("newPwd",MD5Utils.getMD5Str(mNewConfirmPwdView.getText().toString()));
        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // they may touch views. The saved token is passed in to authorise the change.
        HttpLayer.getInstance().getLoginApi().changePwd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                showTip(msg);
                // After the server accepts the change, signs in again with the saved user name and
                // the already hashed new password to obtain a fresh token; login sends this hash
                // as "pwd" unchanged.
                login(SafeTrainApplication.getInstance().getBaseSaving().getUserName(),MD5Utils.getMD5Str(mNewConfirmPwdView.getText().toString()));
            }

            @Override
            public void onFailed(int code, String msg) {
                showTip(msg);
            }

            @Override
            public void onNextError(int code,String msg) {
                LoginTask.ExitLogin(ChangePwdActivity.this);
            }
        }));
    }


    /**
     * First link of the post-change chain. It posts the phone and hashed password with from set to
     * "learnApp". On success it saves the token and passes that same token to getUserInfo; on
     * either failure path it hides loading and stops the chain.
     */
    public void login(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("from", "learnApp");
        params.put("mobileNumber", phone);
        params.put("pwd", code);

        HttpLayer.getInstance().getLoginApi().login(HttpLayer.createRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                // Saved before getUserInfo runs, so the stored token already matches the new
                // session when the user info arrives.
                SafeTrainApplication.getInstance().getBaseSaving().saveToken(s);
                getUserInfo(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                HideLoading();
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                HideLoading();
                LoginTask.ExitLogin(ChangePwdActivity.this);
            }
        }));

    }


    /**
     * Last link of the chain. On success it saves the user info, then saves the confirm field's
     * raw text as the password, then closes the screen. A failure shows the server message and
     * leaves the screen open.
     */
    public void getUserInfo(String token) {
        HttpLayer.getInstance().getLoginApi().getUserInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<UserInfo>() {
            @Override
            public void onSucccess(UserInfo s, String msg) {
                HideLoading();
                SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(s);
                SafeTrainApplication.getInstance().getBaseSaving().savePwd(mNewConfirmPwdView.getText().toString());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                HideLoading();
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                HideLoading();
                LoginTask.ExitLogin(ChangePwdActivity.this);
            }
        }));
    }


    /**
     * Returns true only when str has at least one digit and one letter, contains nothing but ASCII
     * letters and digits, and is 6 to 20 characters long. For example, "abc123" passes, while
     * "abcdef" (no digit), "abc12!" (symbol), "ab1" (too short) and "" all fail.
     */
    public boolean isLetterDigit(String str) {
        //定义一个boolean值，用来表示是否包含数字
        boolean isDigit = false;
        //定义一个boolean值，用来表示是否包含字母
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            //用char包装类中的判断数字的方法判断每一个字符
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
                //用char包装类中的判断字母的方法判断每一个字符
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        // Because this regex already rejects anything outside ASCII letters and digits, the
        // Unicode-aware checks in the loop only decide that both kinds are present.
        boolean regex = str.matches("^[a-zA-Z0-9]+$");
        boolean isRight = isDigit && isLetter && regex&& str.length()>=6&& str.length()<=20;
        return isRight;
    }
}
