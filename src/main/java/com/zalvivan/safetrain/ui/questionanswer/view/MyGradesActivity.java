/*
 * Shows the signed-in user's result for one question-answering activity: name, department, number,
 * score, right and wrong counts and time. InitUI reads the activity id from the launching intent
 * and sets the title, and BindView sends one request with the stored token and that id. The
 * success callback writes the response into the views bound by the matching view binding. onFailed
 * only shows a message, while onNextError also logs the user out.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringRankModel;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyGradesActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.grades_tv)
    TextView gradesTv;
    @BindView(R.id.yes_count_tv)
    TextView yesCountTv;
    @BindView(R.id.error_count_tv)
    TextView errorCountTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Activity id from the "id" intent extra; it stays null when the extra is absent and is then
     * sent as is.
     */
    private String mId;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }

        // Title text reads "My grades", with a back icon, a white bar colour and dark text colour.
        initTitle(
                "我的成绩",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333)
        );
    }

    @Override
    public void BindView() {
        getQuestionAnsweringDetail();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_grades;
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
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * Runs the network call on the io scheduler and delivers the callback on the Android main
     * thread, which every branch needs because each one touches views.
     */
    private void getQuestionAnsweringDetail() {
        HttpLayer.getInstance().getTrainCourseApi().
                getQuestionAnsweringMyRank(
                        SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionAnsweringRankModel>() {
                    @Override
                    public void onSucccess(QuestionAnsweringRankModel data, String succMessage) {
                        // Each callback returns early when isCreate() is false, so a late response
                        // does not write into views of an activity that is no longer created.
                        if (!isCreate()) {
                            return;
                        }

                        if (!DataUtils.isEmpty(data.getUserName())) {
                            nameTv.setText(data.getUserName());
                        }
                        if (!DataUtils.isEmpty(data.getDepartmentName())) {
                            departmentTv.setText(data.getDepartmentName());
                        }
                        if (!DataUtils.isEmpty(data.getNumber())) {
                            phoneTv.setText(data.getNumber());
                        }

                        // Score, right and error are concatenated with an empty string, so they
                        // are always written, zero included, unlike the text fields above, which
                        // are skipped when empty.
                        gradesTv.setText(data.getScore() + "");
                        yesCountTv.setText(data.getRight() + "");
                        errorCountTv.setText(data.getError() + "");

                        if (!DataUtils.isEmpty(data.getShowTime())) {
                            timeTv.setText(data.getShowTime());
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // Beyond the tip, this branch ends the login through LoginTask, which
                        // onFailed does not do.
                        LoginTask.ExitLogin(MyGradesActivity.this);
                    }
                }));
    }

}
