/*
 * Lets the user start one of two quizzes, each fetched with the saved login token: the post-test
 * questions or the error-list questions. A non-empty result is posted as a SelfTestEvent, flagged
 * true for the post test and false for the error list, and then PostPracticeActivity is opened to
 * read it. An empty or null list opens nothing. Failures show the server message, or a
 * no-questions tip when that message is empty. onNextError also logs the user out.
 */
package com.dev.safetrain.ui.selftest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.selftest.event.SelfTestEvent;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelfTestActivity extends BaseActivity {
    @BindView(R.id.mPostTestBt)
    RelativeLayout mPostTestBt;
    @BindView(R.id.mErrorTestBt)
    RelativeLayout mErrorTestBt;
    /**
     * Set in onDestroy; late network callbacks check it and return without touching the UI.
     */
    private boolean mIsFinish;


    @Override
    public int setLayout() {
        return R.layout.activity_self_test;
    }

    @Override
    public void InitUI() {
        mIsFinish = false;
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);
    }

    @Override
    public void BindView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Each button fetches its own list. OnSingleClickListener wraps each handler.
        mErrorTestBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                jumError(view);
            }
        });
        mPostTestBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                jumPost(view);
            }
        });
    }

    /**
     * Unlike PostPracticeActivity, the title bar's back action here finishes at once.
     */
    @Override
    public void toBack() {
        finish();
    }

    public void jumPost(View view) {
        getDailyTest();
    }

    public void jumError(View view) {
        getErrorTestList();

    }

    /**
     * Requests the post-test questions and passes a non-empty result on to PostPracticeActivity.
     */
    private void getDailyTest() {
        HttpLayer.getInstance().getSelfTestApi().getPostTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> basePracticeBeans, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        if (basePracticeBeans != null && basePracticeBeans.size() > 0) {
                            // The event is posted before the activity starts. PostPracticeActivity
                            // subscribes to it as sticky, so the event is still delivered once
                            // that activity registers.
                            EventBusUtils.post(new SelfTestEvent(basePracticeBeans, true));
                            jumpActivity(PostPracticeActivity.class, false);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        // An empty error message falls back to a fixed no-questions tip.
                        if (TextUtils.isEmpty(errorMsg)) {
                            showTip("暂无题目!");
                        } else {
                            showTip(errorMsg);
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(SelfTestActivity.this);
                    }
                }));
    }

    /**
     * Follows the same flow as getDailyTest but uses the error-list endpoint and passes false in
     * the event. That flag makes PostPracticeActivity upload through postWrongList.
     */
    private void getErrorTestList() {
        HttpLayer.getInstance().getSelfTestApi().getErrorTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> basePracticeBeans, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        if (basePracticeBeans != null && basePracticeBeans.size() > 0) {
                            EventBusUtils.post(new SelfTestEvent(basePracticeBeans, false));
                            jumpActivity(PostPracticeActivity.class, false);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            showTip("暂无题目!");
                        } else {
                            showTip(errorMsg);
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(SelfTestActivity.this);
                    }

                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which is where the layout from setLayout is expected
        // to be in place.
        ButterKnife.bind(this);

    }

}
