/*
 * Runs a camera scan screen on top of the library's CaptureActivity with its own layout. It beeps
 * and vibrates on each scan and hands the decoded text to EasyCaptureDetailActivity as the extra
 * "id".
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;

import crossoverone.statuslib.StatusUtil;

/**
 * 自定义扫码界面
 */
public class EasyCaptureActivity extends CaptureActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the status bar styling applies to the window the base
        // class has set up.
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.easy_capture_activity;
    }

    @Override
    public void initCameraScan() {
        // The base setup must run first so that getCameraScan returns the scanner these options
        // are applied to.
        super.initCameraScan();
        getCameraScan().setPlayBeep(true)//是否播放扫描声音
                .setVibrate(true);//是否震动
    }

    public void onClick(View view) {
        // Only the view with id back is handled here, and it closes the scan screen.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onScanResultCallback(Result result) {

        Log.d("扫一扫", "扫码成功====" + result);

        Bundle bundle = new Bundle();
        // The whole decoded text becomes the order id that EasyCaptureDetailActivity reads in
        // BindView.
        bundle.putString("id", result.toString());
        ActivityUtils.jumpActivity(this, EasyCaptureDetailActivity.class, bundle, true);
        return super.onScanResultCallback(result);
    }
}
