/*
 * Shows how many points an exchange used, taken from the "score" extra, and leads either to the
 * order list or back out of the mall flow. The screen registers itself with the application in
 * InitUI. Every exit path here calls finishAll, so this screen closes together with the other
 * registered screens.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;

import crossoverone.statuslib.StatusUtil;

/**
 * 兑换结果页
 */
public class ExchangeResultActivity extends BaseActivity {

    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.check_older)
    TextView checkOlder;
    @BindView(R.id.back_mall)
    TextView backMall;

    /**
     * Points shown on the screen. The value stays 0 when the intent has no extras or no "score"
     * entry.
     */
    private int mScore = 0;

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addActivity(this);
        initTitle("兑换结果", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        if (getIntent() != null && getIntent().getExtras() != null){
            mScore = getIntent().getIntExtra("score", 0);
        }
        // Runs even without extras, so the label then ends in 0.
        scoreTv.setText("消耗积分：" + mScore);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        checkOlder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()){
                    return;
                }
                // The order list is started before finishAll closes the registered screens,
                // including this one.
                jumpActivity(MyOrderListActivity.class,false);
                SafeTrainApplication.getInstance().finishAll();
            }
        });
        backMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()){
                    return;
                }
                SafeTrainApplication.getInstance().finishAll();
            }
        });
    }

    @Override
    public void toBack() {
        // The title bar's back action leaves through finishAll, the same way as the back key.
        SafeTrainApplication.getInstance().finishAll();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key closes every registered screen instead of only this
        // one.
        SafeTrainApplication.getInstance().finishAll();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_exchange_result;
    }
}
