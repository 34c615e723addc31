/*
 * Shows a static description screen from activity_live_describe, with an empty title and a back
 * icon. Nothing is loaded or listened to, and toBack() only finishes the activity.
 */
package com.zalvivan.safetrain.ui.human;

import android.graphics.Color;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import crossoverone.statuslib.StatusUtil;

public class LiveDescribeActivity extends BaseActivity {
    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_live_describe;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }
}
