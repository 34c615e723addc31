/*
 * Launch screen that decides where the app starts. If the stored "isAgree" value is empty or
 * "false", a protocol dialog is shown: declining stores "false" and closes, and agreeing stores
 * "true" and routes on. Otherwise routing happens after a 1000 ms delay. Routing opens the main
 * screen when the saved user name and password are both non-empty, or the login screen otherwise,
 * and finishes this activity either way.
 */
package com.dev.safetrain.ui.Splash;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.dev.safetrain.MainActivity;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.ui.Login.LoginActivity;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.ShareUtils;
import com.dev.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Holds the delayed routing runnable so onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void InitUI() {


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this,getResources().getColor(R.color.white),Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks stops the delayed jump from starting another activity after
        // this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void BindView() {

        // The || short-circuits, so equalsIgnoreCase runs only when isEmpty returned false. Any
        // value other than empty or "false" skips the dialog.
        if (DataUtils.isEmpty(ShareUtils.getString(this,"isAgree"))
            ||ShareUtils.getString(this,"isAgree").equalsIgnoreCase("false")){
            showDialogProtocol("暂不使用", "同意", new onDialogClick() {
                @Override
                public void onClick() {
                    // Storing "false" means the dialog appears again on the next launch.
                    ShareUtils.putString(LaunchActivity.this,"isAgree","false");
                    finish();
                }
            }, new onDialogClick() {
                @Override
                public void onClick() {
                    // Storing "true" means later launches skip the dialog and go through the
                    // delayed path.
                    ShareUtils.putString(LaunchActivity.this,"isAgree","true");

                    if (StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getUserName())
                            && StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getPwd())){
                        jumpActivity(MainActivity.class,false);
                    }else {
                        jumpActivity(LoginActivity.class,false);
                    }
                    finish();
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getUserName())
                            && StringUtil.stringNotNull(SafeTrainApplication.getInstance().getBaseSaving().getPwd())){
                        jumpActivity(MainActivity.class,false);
                    }else {
                        jumpActivity(LoginActivity.class,false);
                    }
                    finish();
                }
            }, 1000);
        }


    }



    @Override
    public void SystemStatus() {

    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {

    }
}
