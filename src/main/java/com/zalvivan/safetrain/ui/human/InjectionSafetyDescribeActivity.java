/*
 * Shows a static description screen built from activity_injection_safety_describe, with an empty
 * title and a back icon in the title bar. It loads no data and sets no listeners, and toBack()
 * simply finishes the activity.
 */
package com.zalvivan.safetrain.ui.human;

import android.graphics.Color;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import crossoverone.statuslib.StatusUtil;

public class InjectionSafetyDescribeActivity extends BaseActivity {


    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
    }

    @Override
    public void BindView() {
        
    }

    @Override
    public int setLayout() {
        return R.layout.activity_injection_safety_describe;
    }

    @Override
    public void setListener() {
        
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {
        finish();
    }
}
