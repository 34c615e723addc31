/*
 * Shows how the participants of a training did on one exam paper. InitUI reads the paper id and
 * trainId from the Intent extras and sets up the user list, and BindView then calls getDetail. The
 * server's summary fills a line with the time and scores, three circular progress rings with their
 * counts, a pass percentage and the per-user list. Tapping a user opens the exam screen and posts
 * a TrainExamEvent with mode 2, the paper id, that user's number and the trainId.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftTestLearnAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TestLearningDetailActivity extends BaseActivity {
    /**
     * These fields are assigned from the layout by id through
     * TestLearningDetailActivity_ViewBinding before they are used.
     */
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.finished_progress_bar)
    CircleProgressBar mFinishedProgressBar;
    @BindView(R.id.finished_value)
    RegularFontTextView mFinishedValueView;
    @BindView(R.id.finished_max)
    RegularFontTextView mFinishedMaxView;
    @BindView(R.id.unfinish_progress_bar)
    CircleProgressBar mUnfinishProgressBar;
    @BindView(R.id.unfinish_value)
    RegularFontTextView mUnfinishValueView;
    @BindView(R.id.unfinish_max)
    RegularFontTextView mUnfinishMaxView;
    @BindView(R.id.no_join_value)
    RegularFontTextView mNoJoinValueView;
    @BindView(R.id.passing_progress_bar)
    CircleProgressBar passingProgressBar;
    @BindView(R.id.value)
    RegularFontTextView value;
    @BindView(R.id.userList)
    RecyclerView userList;
    /**
     * Filled from the Intent extras in InitUI; without extras they stay null, and examPaperId and
     * trainId are then put into the request map as null values.
     */
    private String examPaperId;
    private String trainId;
    private String classHours;
    private String timeLength;
    private OnePhaseOneShiftTestLearnAdapter mOnePhaseOneShiftTestLearnAdapter;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            // The keys match those TestFragment puts into its Intent.
            examPaperId = getIntent().getExtras().getString("itemId");
            trainId = getIntent().getExtras().getString("trainId");
            classHours = getIntent().getExtras().getString("classHours");
            timeLength = getIntent().getExtras().getString("timeLength");
        }
        initTitle("考试情况", getResources().getDrawable(R.mipmap.back_black)
                , getResources().getColor(R.color.white)
                , getResources().getColor(R.color.black));
        // A vertical linear layout gives one row per user; the adapter is created here so that
        // setListener and the success callback can use it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userList.setLayoutManager(linearLayoutManager);
        mOnePhaseOneShiftTestLearnAdapter = new OnePhaseOneShiftTestLearnAdapter(this);
        userList.setAdapter(mOnePhaseOneShiftTestLearnAdapter);
    }

    @Override
    public void BindView() {
        // The detail request is sent each time BindView runs, and the views are filled only when
        // it returns.
        getDetail();
    }

    @Override
    public void SystemStatus() {
        // The status bar is given a fully transparent colour, and setSystemStatus is called with
        // both flags true.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_test_detail;
    }

    @Override
    public void setListener() {
        // The listener needs the adapter created in InitUI, so setListener must run after InitUI.
        mOnePhaseOneShiftTestLearnAdapter.setOnItemClickListen(new OnePhaseOneShiftTestLearnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftExamDetailBean.UserListBean bean) {
                // The tap is ignored whenever ClickUtil.isFastClickTwo() returns false.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                ActivityUtils.jumpActivity(TestLearningDetailActivity.this, BaseExaminationActivity.class, false);
                // The event, posted after the exam screen is started, carries mode 2, the paper
                // id, true, the tapped user's number and this screen's trainId.
                EventBusUtils.post(new TrainExamEvent(2, examPaperId, true, bean.getUserSn(), trainId));
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getDetail() {
        // The request body is a map that holds only the paper id and the training id.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("examPaperId", examPaperId);
        paramsMap.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postDossierItemExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OnePhaseOneShiftExamDetailBean>() {
                    @Override
                    public void onSucccess(OnePhaseOneShiftExamDetailBean getResponse, String msg) {
                        if (!isCreate())
                            return;
                        // The three numbers are inserted in order as time in minutes, pass score
                        // and total score.
                        mTimeView.setText("规定时间：" + getResponse.getTime() + "分钟； " + "及格" + getResponse.getPassScore() + "分； " + "总分" + getResponse.getScore() + "分；");
                        // All three rings use the total count as their maximum. The passing ring
                        // is filled with the qualified count, and the unfinished ring with the
                        // no-join count.
                        mFinishedProgressBar.setMaxProgress(getResponse.getAllCount());
                        mUnfinishProgressBar.setMaxProgress(getResponse.getAllCount());
                        passingProgressBar.setMaxProgress(getResponse.getAllCount());
                        mFinishedProgressBar.setmProgress(getResponse.getCompleteCount());
                        mUnfinishProgressBar.setmProgress(getResponse.getNoJoinCount());
                        passingProgressBar.setmProgress(getResponse.getQualifiedCount());
                        // Counts are shown as a value and "/max" pair; for example, 12 completed
                        // out of 20 gives "12" and "/20".
                        mFinishedValueView.setText(getResponse.getCompleteCount() + "");
                        mFinishedMaxView.setText("/" + getResponse.getAllCount());
                        mUnfinishValueView.setText(getResponse.getNoJoinCount() + "");
                        mUnfinishMaxView.setText("/" + getResponse.getAllCount());
                        // This view is filled with the average from the response, not with a
                        // count.
                        mNoJoinValueView.setText(getResponse.getAverage() + "");
                        DecimalFormat df = new DecimalFormat("0.0");
                        // The pass percentage is the qualified count over the total count times
                        // 100, with one decimal place. A total of 0 is replaced by 1, so the value
                        // stays a finite number: 0 of 0 gives "0.0" and 7 of 20 gives "35.0".
                        value.setText(df.format(Float.parseFloat(getResponse.getQualifiedCount() + "") / Float.parseFloat((getResponse.getAllCount() == 0 ? 1 : getResponse.getAllCount()) + "") * 100));
                        // The per-user rows come from getUserList and go to the adapter after all
                        // summary views are filled.
                        mOnePhaseOneShiftTestLearnAdapter.setData(getResponse.getUserList());
                    }

                    @Override
                    public void onFailed(int error, String msg) {
                        if (!isCreate())
                            return;
                        // A failed request only shows the message, and the summary views keep
                        // whatever they showed before.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String mag) {
                        if (!isCreate())
                            return;
                        ToolUtil.showTip(TestLearningDetailActivity.this, mag);
                        // A next-error shows its message and then passes this activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(TestLearningDetailActivity.this);
                    }
                }));
    }
}
