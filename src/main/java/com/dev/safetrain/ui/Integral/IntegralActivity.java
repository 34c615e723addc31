/*
 * Shows the signed-in user's points: monthly, quarterly and annual totals, a points figure with a
 * record list, and links to the detail, ranking and description screens. Every onResume calls
 * getIntegrationUserRecord, so the figures reload each time the screen comes back to the front.
 * Tapping a record routes on its numeric type: types 1–4 open ArticleVideoLearnActivity, and type
 * 5 first fetches the daily-test questions. Each network callback checks isCreate() before
 * touching views. A failure shows the server message; a next-error also logs the user out through
 * LoginTask.
 */
package com.dev.safetrain.ui.Integral;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.ArticleVideoLearnActivity;
import com.dev.safetrain.ui.Integral.adapter.IntegralRecordAdapter;
import com.dev.safetrain.ui.Integral.bean.IntegralBean;
import com.dev.safetrain.ui.dailtest.DailyTestActivity;
import com.dev.safetrain.ui.selftest.event.SelfTestEvent;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    /**
     * Left empty because this screen loads its data in onResume rather than at bind time.
     */
    @Override
    public void BindView() {
    }

    @BindView(R.id.integral_description)
    BoldFontTextView mIntegralDescriptionView;
    @BindView(R.id.monthly_integral)
    BoldFontTextView mMonthlyIntegralView;
    @BindView(R.id.integral_subsidiary)
    LinearLayout mIntegralSubsidiaryView;
    @BindView(R.id.quarter_integral)
    BoldFontTextView mQuarterIntegralView;
    @BindView(R.id.annual_integral)
    BoldFontTextView mAnnualIntegralView;
    @BindView(R.id.check_ranking)
    LinearLayout mCheckRankingView;
    @BindView(R.id.internal_number)
    RegularFontTextView mInternalNumberView;
    @BindView(R.id.internal_recyclerView)
    RecyclerView mInternalRecyclerView;
    private IntegralRecordAdapter mIntegralRecordAdapter;

    /**
     * Builds the record adapter here, and setListener relies on it, since it registers the
     * item-click callback on this adapter.
     */
    @Override
    public void InitUI() {
        // Nested scrolling is off and the list takes focus. The list is then laid out and focused
        // as part of the screen rather than scrolling on its own.
        mInternalRecyclerView.setNestedScrollingEnabled(false);
        mInternalRecyclerView.setFocusable(true);
        mInternalRecyclerView.setFocusableInTouchMode(true);
        mInternalRecyclerView.requestFocus();
        mIntegralRecordAdapter = new IntegralRecordAdapter(this);
        initRecyclerView(null, mInternalRecyclerView, mIntegralRecordAdapter, false, false, true, 0);
    }


    @Override
    public void SystemStatus() {
        // Uses a fully transparent status-bar colour, so the layout shows behind the status bar on
        // this screen.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mIntegralRecordAdapter.setOnItemClickListen(new IntegralRecordAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, IntegralBean.IntegrationUserRecordsBean bean) {
                // Types 1 and 2 both open ArticleVideoLearnActivity with "type" = "1", and types 3
                // and 4 open it with "type" = "2". Type 5 instead requests the daily-test list.
                // Any other type is ignored, for example a record of type 6 does nothing when
                // tapped.
                if (bean.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    jumpActivity(ArticleVideoLearnActivity.class, bundle, false);
                } else if (bean.getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    jumpActivity(ArticleVideoLearnActivity.class, bundle, false);
                } else if (bean.getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    jumpActivity(ArticleVideoLearnActivity.class, bundle, false);
                } else if (bean.getType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    jumpActivity(ArticleVideoLearnActivity.class, bundle, false);
                } else if (bean.getType() == 5) {
                    getDailyTestList();
                }
            }
        });
        mIntegralSubsidiaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(IntegralDetailActivity.class, false);
            }
        });
        mCheckRankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(RankActivity.class, false);
            }
        });
        mIntegralDescriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(IntegralDescriptionActivity.class, false);

            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_integral;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in InitUI refreshes the totals after the user returns
        // from a learning or test screen.
        getIntegrationUserRecord();
    }


    /**
     * 查询积分流水
     */
    private void getIntegrationUserRecord() {
        // The request body carries only the user's unitSn and userSn, and the token goes
        // separately as the first argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getIntegralApi().getIntegrationUserRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<IntegralBean>() {
                    @Override
                    public void onSucccess(IntegralBean bean, String message) {
                        // The reply can arrive after the activity has been torn down. Returning
                        // early keeps the callbacks from writing to views that are no longer
                        // valid.
                        if (!isCreate())
                            return;
                        // The score is concatenated into a String, so setText receives text and
                        // never a numeric value it could treat as a resource id.
                        mMonthlyIntegralView.setText(bean.getMonthTotalScore() + "");
                        mQuarterIntegralView.setText(bean.getQuarterlyTotalScore() + "");
                        mAnnualIntegralView.setText(bean.getYearTotalScore() + "");
                        // Shows the total followed by the points unit label, e.g. a total of 12 is
                        // shown as "12积分".
                        mInternalNumberView.setText(bean.getDateTotalScore() + "积分");
                        mIntegralRecordAdapter.setData(bean.getIntegrationUserRecords());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                        // Unlike onFailed, this path also ends the session via LoginTask.ExitLogin
                        // after showing the message.
                        LoginTask.ExitLogin(IntegralActivity.this);
                    }
                }));

    }

    /**
     * 查询每日一测题目列表
     */
    private void getDailyTestList() {
        HttpLayer.getInstance().getSelfTestApi().getDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> list, String message) {
                        if (!isCreate())
                            return;
                        // A null or empty question list ends here silently: no event is posted,
                        // nothing opens and no tip is shown.
                        if (list != null && list.size() > 0) {
                            // The questions are handed to the test screen through a SelfTestEvent
                            // on the event bus, not through jumpActivity's arguments. The event is
                            // posted before the jump.
                            EventBusUtils.post(new SelfTestEvent(list, false));
                            jumpActivity(DailyTestActivity.class, false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                        LoginTask.ExitLogin(IntegralActivity.this);
                    }
                }));
    }

    /**
     * Empty, so the toBack hook from BaseActivity does nothing on this screen.
     */
    @Override
    public void toBack() {

    }
}
