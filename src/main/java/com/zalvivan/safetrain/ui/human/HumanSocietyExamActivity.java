/*
 * Drives a practice hub screen for one question category: it loads the user's progress for the
 * category from the "type" extra, lets the user clear that progress, and fetches question lists
 * for special, random, not-done and wrong-answer practice. Each request carries the stored login
 * token and mSpecialType, runs on RxJava's io scheduler and reports on the main thread through
 * RxHttpResult callbacks. A non-empty question list is posted on the event bus as a SelfTestEvent,
 * and PostPracticeActivity is then started. The mock button instead opens
 * BaseExaminationListActivity directly. Once a practice has been started from here, mIsFirst makes
 * every later onResume reload the progress.
 */
package com.zalvivan.safetrain.ui.human;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.selftest.PostPracticeActivity;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeProcessCountBean;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HumanSocietyExamActivity extends BaseActivity {

    @BindView(R.id.clear_btn)
    TextView clearBtn;
    @BindView(R.id.progress_exam)
    ProgressBar progressExam;
    @BindView(R.id.special_btn)
    Button specialBtn;
    @BindView(R.id.mock_btn)
    Button mockBtn;
    @BindView(R.id.random_btn)
    Button randomBtn;
    @BindView(R.id.no_done_btn)
    Button noDoneBtn;
    @BindView(R.id.error_btn)
    Button errorBtn;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.progress_tv)
    TextView progressTv;

    /**
     * Category code read from the launching intent's "type" extra. It stays null when the intent
     * has no extras and is then sent as null in every request and bundle.
     */
    private String mSpecialType;

    /**
     * Total question count from the last successful progress load. The clear callback reuses it to
     * rebuild the label, so a clear that succeeds before any load shows "0/0".
     */
    private int mAllCount = 0;

    /**
     * Stays false until starHumanSocietyExam runs and is never cleared afterwards, so onResume
     * reloads progress only after a practice screen has been opened from here.
     */
    private boolean mIsFirst; //上一页退出时候，重新掉创建调用接口

    @Override
    public void InitUI() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mSpecialType = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void BindView() {
        // The first progress load happens here; onResume repeats it only once mIsFirst is set.
        getPracticeSchedule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirst) {
            getPracticeSchedule();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_human_test;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which isFastClick() returns true are dropped before any request or
                // navigation is made.
                if (isFastClick()) return;
                deletePracticeSchedule();
            }
        });
        specialBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isFastClick()) return;
                geSpecialTestList();
            }
        });
        mockBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isFastClick()) return;
                // Mock exams make no question request here: the list screen gets examPagerType
                // "4", a fixed title, the isHuman flag and the category.
                Bundle bundle = new Bundle();
                bundle.putString("examPagerType", "4");
                bundle.putString("name", "模拟考试");
                bundle.putBoolean("isHuman", true);
                bundle.putString("type", mSpecialType);
                jumpActivity(BaseExaminationListActivity.class, bundle, false);
            }
        });
        randomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                // The three practice buttons share getThreeTestList and differ only in the code
                // passed: randomBtn sends "0", noDoneBtn "1" and errorBtn "2". The same code
                // reaches PostPracticeActivity as examType.
                getThreeTestList("0");
            }
        });
        noDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                getThreeTestList("1");
            }
        });
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                getThreeTestList("2");
            }
        });
    }

    /**
     * Asks the server to clear this category's practice progress. On success the bar and label are
     * reset locally without a reload, using the last known mAllCount. A failure only shows the
     * message, while onNextError shows it and then calls LoginTask.ExitLogin.
     */
    private void deletePracticeSchedule() {
        HttpLayer.getInstance().getSelfTestApi().deletePracticeSchedule(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mSpecialType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String resp, String msg) {
                // Every callback in this class returns first when isCreate() is false, so a late
                // response touches no view.
                if (!isCreate()) return;
                progressExam.setProgress(0);
                progressTv.setText("0/" + mAllCount);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(HumanSocietyExamActivity.this);
            }
        }));
    }

    /**
     * Loads the practiced and total counts for the category. For example, a response of 12
     * practiced out of 50 sets mAllCount to 50, the bar's max to 50 and the label to "12/50".
     */
    private void getPracticeSchedule() {
        HttpLayer.getInstance().getSelfTestApi().getPracticeSchedule(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mSpecialType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BasePracticeProcessCountBean>() {
            @Override
            public void onSucccess(BasePracticeProcessCountBean resp, String msg) {
                if (!isCreate()) return;
                // A null body leaves the bar, the label and mAllCount unchanged.
                if (resp == null) return;
                mAllCount = resp.getAllCount();
                progressExam.setProgress(resp.getPracticedCount());
                progressExam.setMax(mAllCount);
                progressTv.setText(resp.getPracticedCount() + "/" + resp.getAllCount());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(HumanSocietyExamActivity.this);
            }
        }));
    }

    /**
     * Fetches the special-practice list and starts practice with examType "3". A successful but
     * null or empty list does nothing at all. A failure with an empty message falls back to a
     * fixed tip.
     */
    private void geSpecialTestList() {
        HttpLayer.getInstance().getSelfTestApi().geSpecialTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mSpecialType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
            @Override
            public void onSucccess(List<BasePracticeBean> resp, String msg) {
                if (!isCreate()) return;
                if (resp != null && resp.size() > 0) {
                    starHumanSocietyExam(resp, true, mSpecialType, "3");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                if (TextUtils.isEmpty(msg)) {
                    showTip("暂无题目!");
                } else {
                    showTip(msg);
                }
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(HumanSocietyExamActivity.this);
            }
        }));
    }

    /**
     * type is final because the anonymous callback reads it to forward the same code as examType.
     */
    private void getThreeTestList(final String type) {
        HttpLayer.getInstance().getSelfTestApi().getThreeTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), type, mSpecialType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
            @Override
            public void onSucccess(List<BasePracticeBean> resp, String msg) {
                if (!isCreate()) return;
                if (resp != null && resp.size() > 0) {
                    starHumanSocietyExam(resp, true, mSpecialType, type);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                if (TextUtils.isEmpty(msg)) {
                    showTip("暂无题目!");
                } else {
                    showTip(msg);
                }
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(HumanSocietyExamActivity.this);
            }
        }));
    }

    /**
     * The question list reaches the practice screen as a SelfTestEvent posted before the activity
     * starts, while the bundle carries only flags and codes. mIsFirst is set first so that
     * returning here refreshes the progress.
     */
    private void starHumanSocietyExam(List<BasePracticeBean> resp, boolean isHuman, String specialType, String type) {
        mIsFirst = true;
        EventBusUtils.post(new SelfTestEvent(resp, true));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHuman", isHuman);
        bundle.putString("specialType", specialType);
        bundle.putString("examType", type);
        jumpActivity(PostPracticeActivity.class, bundle, false);
    }

    @Override
    public void toBack() {

    }
}
