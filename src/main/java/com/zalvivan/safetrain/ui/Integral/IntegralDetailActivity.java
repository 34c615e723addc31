/*
 * Shows a horizontal strip of daily integral bars and, below it, the records of one selected day.
 * BindView reads total_score from the intent, then getHistogramRecord fetches the bar data with
 * the saved token. On success it preselects entry 29 and loads that day's records through
 * getHistogramRecordDetail. Tapping a bar recenters the strip on it, updates the score and day
 * labels, reloads the records and redraws both the old and the new bar, with beforPosition
 * remembering the previous one. Every network callback returns early when isCreate() reports
 * false.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.CenterLayoutManager;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.adapter.CartBarAdapter;
import com.zalvivan.safetrain.ui.Integral.adapter.CartBarRecordAdapter;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailBean;
import com.zalvivan.safetrain.ui.Integral.bean.MonthDetailListBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity {

    @BindView(R.id.daily_integral)
    TextView mDailyIntegralView;
    @BindView(R.id.day)
    RegularFontTextView mDayView;
    @BindView(R.id.detail_RecyclerView)
    RecyclerView mDetailRecyclerView;
    @BindView(R.id.cartbar)
    RecyclerView mCartBarView;
    private CartBarAdapter mCartBarAdapter;
    private CartBarRecordAdapter mCartBarRecordAdapter;
    /**
     * Comes from the total_score extra, is 0 when absent, and is handed to the bar adapter
     * together with the day list.
     */
    private int mTotalScore;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Index of the currently selected bar; it starts at 29 to match the entry preselected after
     * the first load.
     */
    int beforPosition = 29;

    @Override
    public void InitUI() {
        initTitle("积分明细", getResources().getDrawable(R.mipmap.back_black)
                , getResources().getColor(R.color.white)
                , getResources().getColor(R.color.color_333333));
        mCartBarAdapter = new CartBarAdapter(this);
        centerLayoutManager = new CenterLayoutManager(this);
        // The strip scrolls sideways, and this same manager performs the smooth recentering in the
        // click handler.
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mCartBarView.setLayoutManager(centerLayoutManager);
        mCartBarView.setAdapter(mCartBarAdapter);
        mCartBarView.setNestedScrollingEnabled(false);
        mCartBarRecordAdapter = new CartBarRecordAdapter(this);
        initRecyclerView(null, mDetailRecyclerView, mCartBarRecordAdapter, false, false, true, 0);

    }

    @Override
    public void BindView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTotalScore = getIntent().getIntExtra("total_score", 0);

        }
        getHistogramRecord();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // The lambda parameter shadows the field, so beforPosition here is the tapped index and
        // this.beforPosition is the previously selected one.
        mCartBarAdapter.setOnItemClickListen((beforPosition, bean) -> {
            mCartBarAdapter.setThisPosition(beforPosition);
            centerLayoutManager.smoothScrollToPosition(mCartBarView, new RecyclerView.State(), beforPosition);
            mDailyIntegralView.setText(bean.getScore() + "");
            mDayView.setText(bean.getIntDay() + "");
            getHistogramRecordDetail(bean.getIntDay());
            // Both the tapped bar and the previous bar are redrawn before the field is updated.
            // For example, tapping 12 while 29 is selected refreshes 12, then 29, then stores 12;
            // updating the field first would refresh 12 twice and leave 29 unrefreshed.
            mCartBarAdapter.notifyItemChanged(beforPosition);
            mCartBarAdapter.notifyItemChanged(this.beforPosition);
            this.beforPosition = beforPosition;
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 本月积分柱形
     *
     */
    private void getHistogramRecord() {
        // Requests the daily scores with the stored token on the io scheduler and delivers the
        // result on the main thread.
        HttpLayer.getInstance().getIntegralApi()
                .getHistogramRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MonthDetailBean>() {
                    @Override
                    public void onSucccess(MonthDetailBean bean, String desc) {
                        if (!isCreate())
                            return;
                        mCartBarAdapter.setData(bean.getIntegrationUsers(),mTotalScore);
                        // Entry 29 is shown and loaded first, matching the starting value of
                        // beforPosition; the response must hold at least 30 entries, or get throws
                        // IndexOutOfBoundsException.
                        mDailyIntegralView.setText(bean.getIntegrationUsers().get(29).getScore()+"");
                        mDayView.setText(bean.getIntegrationUsers().get(29).getIntDay()+"");
                        getHistogramRecordDetail(bean.getIntegrationUsers().get(29).getIntDay());
                        // Jumps without animation so that the preselected bar is in view.
                        mCartBarView.scrollToPosition(29);
                    }

                    @Override
                    public void onFailed(int status, String desc) {
                        if (!isCreate())
                            return;
                        showTip(desc);
                    }

                    @Override
                    public void onNextError(int flag, String desc) {
                        if (!isCreate())
                            return;
                        showTip(desc);
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with this
                        // activity after showing the message.
                        LoginTask.ExitLogin(IntegralDetailActivity.this);
                    }
                }));
    }

    /**
     * 点击某天的积分明细
     * @param date
     */
    private void getHistogramRecordDetail(String date) {
        // Fetches one day's records for the date string, which comes from getIntDay of a bar
        // entry.
        HttpLayer.getInstance().getIntegralApi()
                .getHistogramRecordDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<MonthDetailListBean>>() {
                    @Override
                    public void onSucccess(List<MonthDetailListBean> bean, String desc) {
                        if (!isCreate())
                            return;
                        // The previous day's records are cleared before the new list is set, so
                        // the two days never mix.
                        mCartBarRecordAdapter.clear();
                        mCartBarRecordAdapter.setData(bean);
                    }

                    @Override
                    public void onFailed(int status, String desc) {
                        if (!isCreate())
                            return;
                        showTip(desc);
                        // Emptying the list on failure keeps records of an earlier day from
                        // showing under the newly set day labels.
                        mCartBarRecordAdapter.clear();
                    }

                    @Override
                    public void onNextError(int flag, String desc) {
                        if (!isCreate())
                            return;
                        showTip(desc);
                        LoginTask.ExitLogin(IntegralDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_integral_detail;
    }
}
