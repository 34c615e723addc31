/*
 * Screen where the user first redraws the stored gesture pattern and then sets a new one. BindView
 * reads the stored user name and pattern. InitUI builds the GestureHelper around the lock view,
 * and setListener starts verification against the stored pattern. A passed check switches the
 * helper into setting mode through change(). The pattern it returns is sent to the server by
 * changePwd and, on success, saved locally before the screen closes. mGestureHelper is created in
 * InitUI, so InitUI has to run before setListener and change().
 */
package com.zalvivan.safetrain.ui.Login;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.lockview.GestureHelper;
import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.MD5Utils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeHandPwdActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.gestureLockView)
    GestureLockView mLockView;

    /**
     * Wraps mLockView and drives both the verify and the set modes of the same view.
     */
    private GestureHelper mGestureHelper;
    private String mPhoneNumber;
    private String mHandPwd;
    /**
     * Becomes true after a successful verification. setListener only starts verification while it
     * is false.
     */
    private boolean mIsVerifyPwd = false;

    @Override
    public void InitUI() {
        mGestureHelper = new GestureHelper(mLockView);
        mLockView.setBackgroundColor(Color.WHITE);
        // The side length is the screen width in pixels minus the pixel value that DimenUtil.dp2px
        // returns for 40. For example, if that value is 120 on a 1080-pixel-wide screen, the view
        // is 960 wide.
        mGestureHelper.setLockViewSize(SafeTrainApplication.getInstance().getWidthPixels()- DimenUtil.dp2px(this,40));
        mLockView.setLineColor(Color.parseColor("#4af78b2b"));
        mLockView.setStrokeWidth(20);
    }

    @Override
    public void BindView() {
        mPhoneNumber = SafeTrainApplication.getInstance().getBaseSaving().getUserName();
        // This stored value is what verifyGesturePwd compares the drawn pattern against in
        // setListener.
        mHandPwd = SafeTrainApplication.getInstance().getBaseSaving().getHandPwd();
        tvTitle.setText("验证密码");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        if(!mIsVerifyPwd){
            mGestureHelper.verifyGesturePwd(mHandPwd, new GestureHelper.OnVerifyListener() {
                @Override
                public void verifyGesture(boolean isPass) {
                    if(isPass){
                        mIsVerifyPwd = true;
                        tvTitle.setText("设置密码");
                        tvMessage.setText("");
                        change();
                    }else{
                        tvMessage.setText("验证失败，请重试!");
                    }
                }

                @Override
                public void minPointCountError(int minCount) {
                }
            });
        }
    }

    private void change() {
        mGestureHelper.setGesturePwd(new GestureHelper.OnSettingListener() {
            @Override
            public void setGesture(String gesturePwd) {
                if(gesturePwd!=null){
                    changePwd(gesturePwd);
                }else{
                    tvMessage.setText("设置失败，请重试");
                }
            }

            @Override
            public void minPointCountError(int minCount) {
                tvMessage.setText("请至少设置"+minCount+"个点");
            }

            @Override
            public void repeadPassword(String firstGesturePwd) {
                //请再输入一次
                tvMessage.setText("请再设置一次");
            }
        });
    }
    /**
     * Only the MD5 hash of the pattern is sent, along with the phone number and the "leanApp"
     * source tag, under the stored token. The work runs on an io thread and the callbacks run on
     * the main thread, so they can update views.
     */
    private void changePwd(final String gesturePwd) {
        Map<String, String> params = new HashMap<>();
        params.put("newPwd",MD5Utils.getMD5Str(gesturePwd));
        params.put("mobileNumber",mPhoneNumber);
        params.put("from","leanApp");
        HttpLayer.getInstance().getLoginApi().updateHandPwd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data,String message) {
                        showTip(message);
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserName(mPhoneNumber);
                        // The unhashed pattern is stored because it is the form that later runs of
                        // verifyGesturePwd compare against.
                        SafeTrainApplication.getInstance().getBaseSaving().saveHandPwd(gesturePwd);
                        finish();
                    }

                    @Override
                    public void onFailed(int code,String message) {
                        // The screen stays open and the server message is shown both as a tip and
                        // in tvMessage.
                        showTip(message);
                        tvMessage.setText(message);
                    }

                    @Override
                    public void onNextError(int code,String message) {
                        HideLoading();
                        // This error path ends the login session through LoginTask.ExitLogin
                        // instead of staying on the screen.
                        LoginTask.ExitLogin(ChangeHandPwdActivity.this);
                    }
                }));
    }


    @Override
    public void toBack() {

    }
}
