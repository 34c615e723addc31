/*
 * Shows whether the user passed the training named by the launching intent's trainId: it asks the
 * server for the status, then switches the background, icon and texts. Every exit from the screen
 * posts a PreJobTrainObjectEvent with the same trainId before finishing: the back text, the title
 * back action and the system back key.
 */
package com.dev.safetrain.ui.Home.train;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.utils.EventBusUtils;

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
     * Read in InitUI and sent by getTrainingStatus, so BindView relies on InitUI having run first.
     * Otherwise the request goes out with null.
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
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));

    }

    @Override
    public void BindView() {
        getTrainingStatus();
    }

    @Override
    public void SystemStatus() {
        // #00000000 has zero alpha, so the status bar is transparent over the result background.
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

    /**
     * Posts the same event as the other two exits, after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
        finish();
    }

    /**
     * 获取学习结果
     */
    private void getTrainingStatus() {
        // Only the exact string "1", ignoring case, counts as passed. Any other value shows the
        // failed state with the retake hint. Callbacks stop once isCreate() is false, so views are
        // not updated after the screen closes. onNextError also passes the screen to
        // LoginTask.ExitLogin.
        HttpLayer.getInstance().getTrainApi().getTrainStatus(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        if (data.equalsIgnoreCase("1")) {
                            mTrainingStatusBackground.setBackgroundResource(R.mipmap.train_qualified);
                            mTrainingStatusIcon.setBackgroundResource(R.mipmap.train_qualified_icon);
                            mTrainingStatusTv.setText("培训合格");
                            mTrainingStatusTips.setText("恭喜你通过了本次培训");
                        } else {
                            mTrainingStatusBackground.setBackgroundResource(R.mipmap.train_no_qualified);
                            mTrainingStatusIcon.setBackgroundResource(R.mipmap.train_no_qualified_icon);
                            mTrainingStatusTv.setText("培训不合格");
                            mTrainingStatusTips.setText("本次培训成绩不合格\n请认真学习资料后参加补考");
                        }
                    }

                    @Override
                    public void onFailed(int code, String err_msg) {
                        if (!isCreate()) return;
                        showTip(err_msg);
                    }

                    @Override
                    public void onNextError(int code, String err_msg) {
                        if (!isCreate()) return;
                        showTip(err_msg);
                        LoginTask.ExitLogin(com.dev.safetrain.ui.Home.train.TrainResultActivity.this);

                    }

                })
                );
    }
}
