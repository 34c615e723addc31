/*
 * Shows a horizontal bar chart of daily scores, and below it the point records for the selected
 * day. BindView requests the chart data and preselects index 29. That index shows its score and
 * day and loads its detail list. Tapping another bar centres it, shows its values and loads that
 * day's records. The field beforPosition remembers the previously selected bar, so both the old
 * and the new bar are redrawn. Detail results replace the list on success and clear it on failure.
 */
package com.dev.safetrain.ui.Integral;

import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.CenterLayoutManager;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.adapter.CartBarAdapter;
import com.dev.safetrain.ui.Integral.adapter.CartBarRecordAdapter;
import com.dev.safetrain.ui.Integral.bean.MonthDetailBean;
import com.dev.safetrain.ui.Integral.bean.MonthDetailListBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.cartbar)
    RecyclerView mCartBarView;
    @BindView(R.id.day)
    RegularFontTextView mDayView;
    @BindView(R.id.daily_integral)
    TextView mDailyIntegralView;
    @BindView(R.id.detail_RecyclerView)
    RecyclerView mDetailRecyclerView;
    private CartBarAdapter mCartBarAdapter;
    private CartBarRecordAdapter mCartBarRecordAdapter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Index of the selected bar. It starts at 29 to match the bar that getHistogramRecord
     * preselects, so the first tap redraws the right previous bar.
     */
    int beforPosition = 29;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void InitUI() {
        initTitle("积分明细", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mCartBarAdapter = new CartBarAdapter(this);
        // CenterLayoutManager is horizontal here, and the click handler uses it to smooth-scroll a
        // tapped bar into place.
        centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCartBarView.setLayoutManager(centerLayoutManager);
        mCartBarView.setAdapter(mCartBarAdapter);
        mCartBarView.setNestedScrollingEnabled(false);
        mCartBarRecordAdapter = new CartBarRecordAdapter(this);
        initRecyclerView(null, mDetailRecyclerView, mCartBarRecordAdapter, false, false, true, 0);
    }

    @Override
    public void BindView() {
        getHistogramRecord();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mCartBarAdapter.setOnItemClickListen(new CartBarAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int beforPosition, MonthDetailBean.IntegrationUsersBean bean) {
                centerLayoutManager.smoothScrollToPosition(mCartBarView, new RecyclerView.State(), beforPosition);
                mDailyIntegralView.setText(bean.getScore() + "");
                mDayView.setText(bean.getIntDay() + "");
                getHistogramRecordDetail(bean.getIntDay());
                // Notifies the tapped item first and then the old selection. The old index is read
                // before the field is overwritten, e.g. tapping 25 while 29 is selected redraws 25
                // and 29, then stores 25.
                mCartBarAdapter.notifyItemChanged(beforPosition);
                mCartBarAdapter.notifyItemChanged(IntegralDetailActivity.this.beforPosition);
                IntegralDetailActivity.this.beforPosition = beforPosition;
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.activity_integral_detail;
    }


    @Override
    public void toBack() {
        finish();
    }

    /**
     * 获取每天积分柱状图数据
     */
    private void getHistogramRecord() {
        HttpLayer.getInstance().getIntegralApi().getHistogramRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MonthDetailBean>() {
                    @Override
                    public void onSucccess(MonthDetailBean bean, String message) {
                        if (!isCreate())
                            return;
                        // The second argument 100 is passed through to the adapter unchanged.
                        mCartBarAdapter.setData(bean.getIntegrationUsers(), 100);
                        // Requires at least 30 entries: index 29 is read directly, and a shorter
                        // list throws IndexOutOfBoundsException in this callback.
                        mDailyIntegralView.setText(bean.getIntegrationUsers().get(29).getScore() + "");
                        mDayView.setText(bean.getIntegrationUsers().get(29).getIntDay() + "");
                        // Loads the records for the preselected day, so the lower list matches the
                        // bar shown at start.
                        getHistogramRecordDetail(bean.getIntegrationUsers().get(29).getIntDay());
                        // Jumps without animation to the preselected bar so it is visible on first
                        // display.
                        mCartBarView.scrollToPosition(29);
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
                        LoginTask.ExitLogin(IntegralDetailActivity.this);
                    }
                }));
    }

    /**
     * 获取每日积分流水
     */
    private void getHistogramRecordDetail(String day) {
        HttpLayer.getInstance().getIntegralApi().getHistogramRecordDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<MonthDetailListBean>>() {
                    @Override
                    public void onSucccess(List<MonthDetailListBean> list, String message) {
                        if (!isCreate())
                            return;
                        // Clears before setting, so the list holds only the records of the
                        // requested day. When taps overlap, the reply that arrives last decides
                        // what is shown.
                        mCartBarRecordAdapter.clear();
                        mCartBarRecordAdapter.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate())
                            return;
                        showTip(message);
                        // Failure also empties the list, so an earlier day's records never appear
                        // under the newly selected day.
                        mCartBarRecordAdapter.clear();
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        // On this path the list is left as it was, and the user is logged out.
                        showTip(message);
                        LoginTask.ExitLogin(IntegralDetailActivity.this);
                    }
                }));
    }

}
