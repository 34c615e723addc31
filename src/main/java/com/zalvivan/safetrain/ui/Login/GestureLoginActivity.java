/*
 * Lets a logged-in user set a gesture password on a lock-pattern view and registers it with the
 * server. InitUI wraps the bound GestureLockView in a GestureHelper, then sizes and styles it.
 * setListener then attaches the setting callbacks, so InitUI must run first. When the helper
 * delivers a finished gesture, postHandUpdate sends its MD5 hash with the saved token and user
 * number. On success the cached user record is flagged as gesture-enabled, a GestureEvent(true) is
 * posted and the screen closes.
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
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.hand.event.GestureEvent;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.MD5Utils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 手势密码
 */

public class GestureLoginActivity extends BaseActivity {
    /**
     * Created in InitUI and used in setListener; it is null until InitUI runs.
     */
    private GestureHelper                   mGestureHelper;
    @BindView(R.id.tv_title) TextView       tvTitle;
    @BindView(R.id.tv_message) TextView     tvMessage;
    @BindView(R.id.gestureLockView) GestureLockView mLockView;

    @Override
    public int setLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    public void InitUI() {
        mGestureHelper = new GestureHelper(mLockView);
        mLockView.setBackgroundColor(Color.WHITE);
        // The lock view side is the screen width minus 40dp; for example, a 1080px-wide screen
        // whose 40dp maps to 120px gives 960px.
        mGestureHelper.setLockViewSize(SafeTrainApplication.getInstance().getWidthPixels() - DimenUtil
                .dp2px(GestureLoginActivity.this,40.0F));
        //设置锁线颜色（前两位是透明度）
        mLockView.setLineColor(Color.parseColor("#4af78b2b"));
        //设置圆外圈宽度
        mLockView.setStrokeWidth(20.0F);
    }

    @Override
    public void BindView() {
        tvTitle.setText("设置密码");
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"),Color.WHITE);
        StatusUtil.setSystemStatus(this,true,true);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {
        // The first two callbacks only update tvMessage; setGesture posts a non-null result to the
        // server and treats a null result as a failed setting.
        mGestureHelper.setGesturePwd(new GestureHelper.OnSettingListener() {
            @Override
            public void minPointCountError(int minCount) {
                tvMessage.setText("请至少设置" + minCount + "个点");
            }

            @Override
            public void repeadPassword(String gesturePassword) {
                tvMessage.setText("请再设置一次");
            }

            @Override
            public void setGesture(String gesturePassword) {
                if (gesturePassword != null) {
                    postHandUpdate(gesturePassword);
                } else {
                    tvMessage.setText("设置失败，请重试");
                }

            }
        });
    }
    private void postHandUpdate(String gesturePassword){
        Map<String,Object> map = new HashMap<>(16);
        map.put("isHand",1);
        // Only the hash is sent; the raw gesture string stays in the closure and is saved locally
        // once the server accepts it.
        map.put("handPwd",MD5Utils.getMD5Str(gesturePassword));
        // Assumes a stored user; the chained getters throw a NullPointerException if any of them
        // returns null.
        map.put("userSn",SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // The token goes as its own argument and the map as the request body. Work runs on the IO
        // scheduler and the callbacks on the main thread, because they touch views and finish the
        // activity.
        HttpLayer.getInstance().getLoginApi().postHandUpdate(SafeTrainApplication.getInstance()
                .getBaseSaving().getToken()
        , HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                // Reads, modifies and rewrites the stored user so the local isHand flag matches
                // the server before the event is posted.
                UserInfo userInfo  = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                userInfo.getUser().setIsHand(1);
                SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
                SafeTrainApplication.getInstance().getBaseSaving().saveHandPwd(gesturePassword);
                EventBusUtils.post(new GestureEvent(true));
                GestureLoginActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showTip(errorMsg);
            }

            @Override
            public void onNextError(int status, String error) {
                // On this error path the user is logged out through LoginTask instead of being
                // shown a tip.
                LoginTask.ExitLogin(GestureLoginActivity.this);
            }
        }));
    }
}
