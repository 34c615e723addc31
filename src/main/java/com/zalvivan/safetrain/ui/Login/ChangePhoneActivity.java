/*
 * Screen for moving the account to a new phone number. It shows the currently bound number,
 * requests an SMS code for a typed number, and then starts a 60-second resend countdown. It
 * submits the new number, the MD5 hash of the entered password, the SMS code and the user's serial
 * number under the stored token. A successful change logs the user out through LoginTask. The
 * single countdown timer is shared by smscode and onDestroy, and it is cancelled when the screen
 * is destroyed.
 */
package com.zalvivan.safetrain.ui.Login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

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
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.number)
    RegularFontEditText mNumberView;
    @BindView(R.id.send_code)
    RegularFontTextView mSendCodeView;
    @BindView(R.id.sms_code)
    RegularFontEditText mSmsCodeView;
    @BindView(R.id.new_pwd)
    RegularFontEditText mNewPwdView;
    @BindView(R.id.new_confirm_pwd)
    RegularFontEditText mNewConfirmPwdView;
    @BindView(R.id.save)
    BoldFontTextView mSavePwdView;
    @BindView(R.id.used_number)
    RegularFontTextView mUsedNumberView;
    @BindView(R.id.old_pwd)
    RegularFontEditText mOldPwdView;
    /**
     * Created lazily on the first successful SMS request and reused afterwards. onDestroy cancels
     * it.
     */
    private MyCount mTimeCount;


    @Override
    public void InitUI() {
        initTitle("更换账号", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        // The bound number is only shown when user info is stored. Without it, the field stays as
        // the layout defines it.
        if (SafeTrainApplication.getInstance().getBaseSaving().getUserInfo()!=null)
            mUsedNumberView.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getMobileNumber());
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when StringUtil.stringNotNull accepts the typed number. A
                // number that equals the displayed bound number is rejected, and the field is
                // cleared.
                if (StringUtil.stringNotNull(mNumberView.getText().toString())){
                    if (mNumberView.getText().toString().equals(mUsedNumberView.getText().toString())){
                        showTip("新手机号与当前绑定手机号相同!");
                        mNumberView.setText("");
                    }else {
                        smscode(mNumberView.getText().toString());
                    }
                }else
                    showTip("请输入手机号");
            }
        });
        mSavePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPwd();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * Drives the resend label. While ticking, the label is disabled and shows the whole seconds
     * left using integer division. For example, 59999 ms left shows 59. When the countdown
     * finishes, the label is re-enabled.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // These null checks let ticks arriving after the views are cleared do nothing.
            if (mSendCodeView != null) {
                mSendCodeView.setEnabled(true);
                mSendCodeView.setText("重新发送");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendCodeView != null) {
                mSendCodeView.setEnabled(false);
                mSendCodeView.setText("(" + millisUntilFinished / 1000 + ")秒后重发");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            // Cancelling here stops ticks from running after the activity is gone.
            mTimeCount.cancel();
        }
    }

    public void smscode(String phone) {
        HttpLayer.getInstance().getLoginApi().smscodePhone(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showTip("已发送短信，请注意查收");
                        // The same timer object is restarted on every successful request, so a new
                        // send starts the 60 seconds over.
                        if (mTimeCount == null) {
                            mTimeCount = new MyCount(60000, 1000);
                        }
                        mTimeCount.start();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // This error path ends the login session rather than showing a message.
                        LoginTask.ExitLogin(ChangePhoneActivity.this);
                    }
                }));
    }


    /**
     * Checks that the SMS code and the password are filled in, stopping at the first empty one
     * with a tip. It then builds the request. Only the password's MD5 hash is sent.
     */
    public void modifyPwd() {
        if (!StringUtil.stringNotNull(mSmsCodeView.getText().toString())) {
            showTip("验证码不能为空");
            return;
        }

        if (!StringUtil.stringNotNull(mOldPwdView.getText().toString())) {
            showTip("密码不能为空");
            return;
        }

        hideSoftKeyboard(this, mNewConfirmPwdView);
        Map<String, String> params = new HashMap<>(16);
        params.put("mobileNumber", mNumberView.getText().toString());
        params.put("pwd", MD5Utils.getMD5Str(mOldPwdView.getText().toString()));
        params.put("smsCode", mSmsCodeView.getText().toString());
        // Reads user info without a null check, so it requires a stored user record.
        params.put("userSn",SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());

        HttpLayer.getInstance().getLoginApi().updatePhone(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data,String message) {
                        showTip(message);
                        // After a successful change, the user is logged out and has to sign in
                        // again with the new number.
                        LoginTask.ExitLogin(ChangePhoneActivity.this);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code,String message) {
                        showTip(message);
                        LoginTask.ExitLogin(ChangePhoneActivity.this);
                    }
                }));
    }

    /**
     * Returns true only when the string has at least one digit and one letter, consists only of
     * ASCII letters and digits, and is 6 to 20 characters long. For example, "abc123" passes,
     * "abcdef" fails for lack of a digit, and "abc12!" fails the regex. Non-ASCII letters set
     * isLetter but are then rejected by the regex.
     */
    public boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) { //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        //需同时包含数字和字母，只含字母数字，长度为6到20位
        boolean isRight = isDigit && isLetter && str.matches(regex)&&str.length()>=6&&str.length()<=20;
        return  isRight;
    }

}
