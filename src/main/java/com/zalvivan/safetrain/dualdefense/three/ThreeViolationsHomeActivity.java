/*
 * Home screen of the violation feature, with a report button and a review button. The review
 * button is shown only when the application singleton's permission flag is set. That flag is read
 * in BindView. Each button opens its activity, after an isFastClick check that drops repeated
 * taps: report opens ThreeViolationsAddedActivity, and review opens
 * ThreeViolationsExamineListActivity.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;

import crossoverone.statuslib.StatusUtil;

/**
 * 反三违首页
 */
public class ThreeViolationsHomeActivity extends BaseActivity {
    @BindView(R.id.btn_report)
    RelativeLayout btnReport;
    @BindView(R.id.btn_examine)
    RelativeLayout btnExamine;

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_home;
    }

    @Override
    public void InitUI() {
        initTitle("反三违", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // The flag is read only here, so the review button's visibility is fixed when the screen
        // binds and does not follow later permission changes.
        boolean isShowWork = SafeTrainApplication.getInstance().getHiddenExaminePermissionValue();
        if (isShowWork) {
            btnExamine.setVisibility(View.VISIBLE);
        } else {
            btnExamine.setVisibility(View.GONE);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports true, the tap is ignored, so quick repeated taps do not
                // open the screen twice.
                if (isFastClick()) {
                    return;
                }
                jumpActivity(ThreeViolationsAddedActivity.class, false);
            }
        });

        btnExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                jumpActivity(ThreeViolationsExamineListActivity.class, false);
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }

}
