/*
 * Shows the details of one question-answering activity and starts answering it. BindView loads the
 * detail by id, and setValue decides from its answer state whether the start button is usable and
 * keeps the question method. Pressing start fetches the question list with the id and method,
 * hands the list on through an EventBus event and opens DailyTestActivity. onResume then reloads
 * the detail after that press, so the button state reflects the return. The rank button opens
 * QuestionAnsweringRankActivity with the same id.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.dailtest.DailyTestActivity;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringModel;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionAnsweringDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.activity_content)
    TextView activityContent;
    @BindView(R.id.start_btn)
    RelativeLayout startBtn;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.rank_btn)
    RelativeLayout rankBtn;

    /**
     * Activity id from the "id" intent extra, used by the detail, question-list and rank calls.
     */
    private String mId;
    /**
     * -1 until the first detail arrives; after that it holds the server's canAnswer value.
     */
    private int mAnswerState = -1;
    /**
     * Set only by setValue, so it holds null until a detail response has arrived.
     */
    private String mQuestionMethod;

    @BindView(R.id.back_image)
    ImageView backImage;

    // Set once answering starts, so the detail is reloaded on return
    private boolean mIsFirst = false;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsFirst is false on the first resume, so opening the screen loads the detail only once,
        // through BindView; only after a start press does each resume reload it.
        if (mIsFirst) {
            getQuestionAnsweringDetail();
        }
    }

    @Override
    public void BindView() {
        getQuestionAnsweringDetail();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_question_answering_detail;
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out clicks it judges too close together, so a double tap
                // does not fire two list requests.
                if (isFastClick()) {
                    return;
                }
                // Set before the request, so that the return from the answering screen triggers
                // the reload in onResume.
                mIsFirst = true;
                getQuestionAnsweringAnswerList();
            }
        });

        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // The rank screen receives only the id, under "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                jumpActivity(
                        QuestionAnsweringRankActivity.class, bundle, false
                );
            }
        });
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        // The status bar colour is fully transparent ARGB, so the layout shows beneath it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    /**
     * Must run on the main thread because it writes views; the detail callback provides that.
     */
    private void setValue(QuestionAnsweringModel data) {
        mAnswerState = data.getCanAnswer();
        // States 0, 1 and 2 all allow answering and 3 ends it; any other value leaves the button's
        // previous text and enabled state unchanged.
        if (mAnswerState == 0
                || mAnswerState == 1
                || mAnswerState == 2) {
            startTv.setText("开始答题");
            startBtn.setEnabled(true);
        } else if (mAnswerState == 3) {
            startTv.setText("活动结束");
            startBtn.setEnabled(false);
        }

        mQuestionMethod = String.valueOf(data.getQuestionMethod());

        if (!DataUtils.isEmpty(data.getName())) {
            titleTv.setText(data.getName());
        }
        // The name fills both the toolbar title and the activity name field.
        if (!DataUtils.isEmpty(data.getName())) {
            activityName.setText(data.getName());
        }
        if (!DataUtils.isEmpty(data.getContent())) {
            activityContent.setText(data.getContent());
        }
        // Each '-' in the two times becomes '.', so a start of "10-20" and an end of "10-30" show
        // as "10.20 ~ 10.30".
        activityTime.setText(
                data.getStartTime().replace('-', '.') + " ~ " + data.getEndTime().replace('-', '.')
        );
    }

    private void getQuestionAnsweringDetail() {
        HttpLayer.getInstance().getTrainCourseApi().
                getQuestionAnsweringDetail(
                        SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionAnsweringModel>() {
                    @Override
                    public void onSucccess(QuestionAnsweringModel data, String succMessage) {
                        // Returns without touching views once isCreate() is false; the other
                        // callbacks do the same.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(data);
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
                        LoginTask.ExitLogin(QuestionAnsweringDetailActivity.this);
                    }
                }));
    }

    /**
     * Requests the question list with the token, the id and the question method kept by setValue;
     * results arrive on the main thread.
     */
    private void getQuestionAnsweringAnswerList() {
        HttpLayer.getInstance().getTrainCourseApi().
                getQuestionAnsweringAnswerList(
                        SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, mQuestionMethod
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> data, String succMessage) {
                        if (!isCreate()) {
                            return;
                        }

                        // A null or empty list does nothing: no event, no navigation and no
                        // message.
                        if (data != null && data.size() > 0) {
                            // The questions travel in the event, while the bundle carries only the
                            // answering flag and the id.
                            EventBusUtils.post(new SelfTestEvent(data, false));
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_answering", true);
                            bundle.putString("id", mId);
                            jumpActivity(
                                    DailyTestActivity.class, bundle, false
                            );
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
                        // Unlike onFailed, this branch also ends the login through LoginTask.
                        LoginTask.ExitLogin(QuestionAnsweringDetailActivity.this);
                    }
                }));
    }

}
