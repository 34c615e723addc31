/*
 * Shows the outcome of the training named by the "trainId" extra. BindView asks the train API for
 * its status and styles the screen from the reply. "1" gives the qualified look, and "3" gives the
 * same look with a training-ended, awaiting-marking text. Any other value gives the not-qualified
 * look with a retake hint. Leaving by the back text, the title back button or system back posts a
 * PreJobTrainObjectEvent with trainId before finishing.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainResultActivity extends BaseActivity {
    @BindView(R.id.trainingStatus_background)
    LinearLayout mTrainingStatusBackground;
    @BindView(R.id.trainingStatus_icon)
    ImageView mTrainingStatusIcon;
    @BindView(R.id.trainingStatus_tv)
    RegularFontTextView mTrainingStatusTv;
    @BindView(R.id.trainingStatus_tips)
    RegularFontTextView mTrainingStatusTips;
    @BindView(R.id.trainingStatus_back)
    RegularFontTextView mTrainingStatusBack;
    /**
     * Stays null when the intent has no extras; it is used both for the status request and the
     * event posted on exit.
     */
    private String trainId;

    @Override
    public int setLayout() {
        return R.layout.activity_train_result;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
        }
        // Empty title with the light back icon; the 0 argument is passed where SignBoardActivity
        // passes a background color.
        initTitle("", getResources().getDrawable(R.mipmap.back)
                , 0, getResources().getColor(R.color.white));
    }

    @Override
    public void BindView() {
        // The status request starts here, after InitUI has read trainId.
        getTrainingStatus();
    }

    @Override
    public void SystemStatus() {
        // Fully transparent status bar so the status background image shows behind it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mTrainingStatusBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                finish();
            }
        });
    }

    @Override
    public void toBack() {
        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
        finish();
    }

    private void getTrainingStatus() {
        HttpLayer.getInstance().getTrainApi()
                .getTrainStatus(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String status, String messgae) {
                        if (!isCreate()) {
                            return;
                        }
                        // Comparison is on exact text, so "1" and "3" pick their branches and
                        // anything else, for example "2", falls to the not-qualified branch.
                        if (status.equalsIgnoreCase("1")) {
                            mTrainingStatusBackground.setBackgroundResource(R.mipmap.train_qualified);
                            mTrainingStatusIcon.setBackgroundResource(R.mipmap.train_qualified_icon);
                            mTrainingStatusTv.setText("培训合格");
                            mTrainingStatusTips.setText("恭喜你通过了本次培训");
                        } else if (status.equalsIgnoreCase("3")) {
                            mTrainingStatusBackground.setBackgroundResource(R.mipmap.train_qualified);
                            mTrainingStatusIcon.setBackgroundResource(R.mipmap.train_qualified_icon);
                            mTrainingStatusTv.setText("培训结束");
                            mTrainingStatusTips.setText("培训结束，请等待工作人员阅卷");
                        } else {
                            mTrainingStatusBackground.setBackgroundResource(R.mipmap.train_no_qualified);
                            mTrainingStatusIcon.setBackgroundResource(R.mipmap.train_no_qualified_icon);
                            mTrainingStatusTv.setText("培训不合格");
                            mTrainingStatusTips.setText("本次培训成绩不合格\n请认真学习资料后参加补考");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // onNextError shows the message and then logs the user out, unlike
                        // onFailed which only shows it.
                        LoginTask.ExitLogin(TrainResultActivity.this);
                    }
                }));
    }
}
