/*
 * Confirms or cancels a login started by scanning a QR code, using the scan result passed in
 * through the launching intent. InitUI reads the success flag and request id, and a failed scan
 * switches the screen to an error view with a single button. The confirm button sends a state code
 * only after a successful scan, while the cancel button always sends one. qrCodeLogin posts that
 * code with the request id and the current user's userSn, and each click closes the screen right
 * away without waiting for the reply.
 */
package com.zalvivan.safetrain.ui.Home.work;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScanLoginConfirmActivity extends BaseActivity {

    @BindView(R.id.error_title)
    TextView errorTitle;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.cancel_login_btn)
    TextView cancelLoginBtn;
    /**
     * Defaults to false when the extra is absent, so a missing flag shows the error view.
     */
    private boolean mIsLoginSuccess;
    private String mId;

    @Override
    public int setLayout() {
        return R.layout.activity_scan_login_detail;
    }


    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mIsLoginSuccess = getIntent().getBooleanExtra("login_success", false);
            mId = getIntent().getStringExtra("id");
        }
        initTitle("扫码登录", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));

        // Failure view: the error title appears, the confirm button is relabelled, and cancel is
        // hidden, leaving one way out.
        if (!mIsLoginSuccess) {
            errorTitle.setVisibility(View.VISIBLE);
            loginBtn.setText("确定");
            cancelLoginBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a failed scan this button only closes the screen and sends nothing.
                if (mIsLoginSuccess) {
                    qrCodeLogin(3);
                }
                // finish runs right after the request is started, so the reply arrives
                // asynchronously after the close has begun.
                finish();
            }
        });

        cancelLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends state 2 regardless of the scan result, although this button is hidden on
                // the failure view.
                qrCodeLogin(2);
                finish();
            }
        });

    }

    @Override
    public void BindView() {

    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Builds a map of id, state and userSn, sends it as the request body of qrCodeLoginConfirm,
     * and handles the result through RxHttpResult callbacks.
     */
    private void qrCodeLogin(int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("state", state);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // The request runs on the io scheduler and its callbacks are delivered on the Android main
        // thread.
        HttpLayer.getInstance().getLoginApi().qrCodeLoginConfirm(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Each callback returns early unless isCreate reports the activity as
                        // created.
                        if (!ScanLoginConfirmActivity.this.isCreate()) {
                            return;
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!ScanLoginConfirmActivity.this.isCreate()) {
                            return;
                        }

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!ScanLoginConfirmActivity.this.isCreate()) {
                            return;
                        }
                        // On this error path the activity is passed to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(ScanLoginConfirmActivity.this);
                    }
                }));
    }
}
