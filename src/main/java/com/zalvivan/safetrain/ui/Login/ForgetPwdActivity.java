/*
 * Resets a password with an SMS code, without needing a login token. The send-code button requests
 * a code for the entered phone. A successful send starts a 60-second MyCount countdown that keeps
 * the button disabled. modifyPwd checks the code and both password fields, then posts the phone,
 * the MD5 hash of the new password and the code; success closes the screen. The phone field is
 * pre-filled when user info is stored, and onDestroy stops any running countdown.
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
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.utils.MD5Utils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {

    private final String PWD = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9\\W]{6,20}$";
    /**
     * Created on the first successful send and then reused for later sends.
     */
    private MyCount mTimeCount;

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


    @Override
    public void InitUI() {
        initTitle("忘记密码",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        // Unlike ChangePwdActivity, a missing stored user is allowed here; the number field is
        // then simply left empty for the user to type.
        UserInfo info= SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        if(info!=null){
            mNumberView.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getMobileNumber());
        }
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_pwd;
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
            public void onClick(View view) {
                // Only emptiness is checked here; the number's format is left to the server.
                if(StringUtil.stringNotNull(mNumberView.getText().toString())){
                    smscode(mNumberView.getText().toString());
                }else {
                    showTip("请输入手机号");
                }

            }
        });

        mSavePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPwd();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks. onFinish is then called directly so the button is set back
        // to enabled; that call checks its own view for null.
        if(mTimeCount!=null){
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
    }

    public void smscode(String phone) {
        HttpLayer.getInstance().getLoginApi().smscode(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                showTip("已发送短信，请注意查收");
                // On repeated sends the same timer is started again, which restarts the 60-second
                // count.
                if(mTimeCount==null){
                    mTimeCount = new MyCount(60000, 1000);
                }
                mTimeCount.start();
            }

            @Override
            public void onFailed(int code, String msg) {
                showTip(msg);
            }

            @Override
            public void onNextError(int code,String msg) {
                LoginTask.ExitLogin(ForgetPwdActivity.this);
            }
        }));
    }


    /**
     * Counts down 60000 ms in 1000 ms ticks. onTick disables the send button and shows the whole
     * seconds left, using integer division, so 59999 ms shows 59. Both callbacks skip work once
     * unbind has nulled the view.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(mSendCodeView!=null){
                mSendCodeView.setEnabled(true);
                mSendCodeView.setText("重新发送");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(mSendCodeView!=null){
                mSendCodeView.setEnabled(false);
                mSendCodeView.setText("(" + millisUntilFinished / 1000 + ")秒后重发");
            }
        }
    }

    /**
     * The checks run in order: SMS code not empty, both password fields not empty, the confirm
     * field passes isLetterDigit, then the two fields are equal. The first failure shows its tip
     * and returns before any request is sent.
     */
    public void modifyPwd(){
        if(!StringUtil.stringNotNull(mSmsCodeView.getText().toString())){
            showTip("验证码不能为空");
            return;
        }
        if(!StringUtil.stringNotNull(mNewPwdView.getText().toString())
                ||!StringUtil.stringNotNull(mNewConfirmPwdView.getText().toString())){
            showTip("密码不能为空");
            return;
        }

        if(!isLetterDigit(mNewConfirmPwdView.getText().toString())){
            showTip("密码必须包含数字，英文字母且6-20个字符");
            return;
        }
        if(!mNewPwdView.getText().toString().equals(mNewConfirmPwdView.getText().toString())){
            showTip("两次密码输入不一致!");
            return;
        }

        hideSoftKeyboard(this,mNewConfirmPwdView);
        Map<String,String> params=new HashMap<>(16);
        params.put("from","app");
        params.put("mobileNumber",mNumberView.getText().toString());
        // Only the password is hashed. The SMS code and the phone number are sent as typed.
        params.put("pwd",MD5Utils.getMD5Str(mNewConfirmPwdView.getText().toString()));
        params.put("smsCode",mSmsCodeView.getText().toString());
        HttpLayer.getInstance().getLoginApi().modifyPwd(HttpLayer.createRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                showTip(msg);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showTip(msg);
            }

            // Shows the server message before ending the session, which ChangePwdActivity does not
            // do on this path.
            @Override
            public void onNextError(int code,String msg) {
                showTip(msg);
                LoginTask.ExitLogin(ForgetPwdActivity.this);
            }
        }));


    }


    /**
     * Applies the same rule as ChangePwdActivity.isLetterDigit: at least one digit and one letter,
     * only ASCII letters and digits, and 6 to 20 characters. For example, "pass12" passes and
     * "123456" fails.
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
        boolean regex = str.matches("^[a-zA-Z0-9]+$");
        boolean isRight = isDigit && isLetter && regex&& str.length()>=6&& str.length()<=20;
        return isRight;
    }

}
