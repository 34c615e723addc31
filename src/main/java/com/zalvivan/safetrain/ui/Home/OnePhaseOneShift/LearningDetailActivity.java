/*
 * Shows how people in the user's unit are progressing on one training item, using itemId, trainId
 * and timeLength from the intent extras. BindView starts two separate requests. getDetail fills
 * the summary counts, the four progress rings and the completion percentage. Starting the list's
 * refresh view drives getTrainingLearnList through the listener set in setListener, fetching 20
 * users per page on the shared mPageNum counter, and a failed load-more steps that counter back.
 * Tapping a user opens UserLearningDetailActivity with the same ids, the user's userSn and type
 * "2".
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftContentLearnAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftLearnDetailBean;
import com.zalvivan.safetrain.ui.Home.bean.UserListBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 一期两训：学习情况
 */
public class LearningDetailActivity extends BaseActivity {
    /**
     * Both ids come from the extras and are sent with the summary request, the list request and
     * the per-user screen; they stay null when the intent has no extras.
     */
    private String itemId;
    private String trainId;

    /**
     * Required time in minutes as a string, shown in mTimeView and forwarded to the per-user
     * screen; ContentFragment sends "0" in place of null.
     */
    private String timeLength;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.number_person)
    RegularFontTextView mNumberPersonView;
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
    @BindView(R.id.no_join_progress_bar_learn)
    CircleProgressBar mNoJoinProgressBar;
    @BindView(R.id.no_join_value)
    RegularFontTextView mNoJoinValueView;
    /**
     * Holds the completion percentage computed in getDetail, set as a bare number without a
     * percent sign.
     */
    @BindView(R.id.value)
    RegularFontTextView value;
    @BindView(R.id.no_join_max)
    RegularFontTextView noJoinMax;
    /**
     * Driven by the completed count, the same value as mFinishedProgressBar.
     */
    @BindView(R.id.passing_progress_bar)
    CircleProgressBar passingProgressBar;

    @BindView(R.id.userList)
    RecyclerView userList;
    @BindView(R.id.userList_XRefreshView)
    XRefreshView mUserListXRefreshView;
    private OnePhaseOneShiftContentLearnAdapter mOnePhaseOneShiftContentLearnAdapter;
    /**
     * Set to false after every successful list load and to true after each failure. So the first
     * failure after a success, or before any load, passes false to recycleViewShow, and a repeated
     * failure passes true.
     */
    private boolean mInitEmptyView;

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_learning_detail;
    }

    @Override
    public void InitUI() {
        // Each extra read here is null when its key is missing.
        if (getIntent().getExtras() != null) {
            this.itemId = getIntent().getExtras().getString("itemId");
            this.trainId = getIntent().getExtras().getString("trainId");
            this.timeLength = getIntent().getExtras().getString("timeLength");
        }

        initTitle("学习情况", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mOnePhaseOneShiftContentLearnAdapter = new OnePhaseOneShiftContentLearnAdapter(this);
        // The adapter must exist before setListener registers its click handler on it.
        initRecyclerView(mUserListXRefreshView, userList, mOnePhaseOneShiftContentLearnAdapter, true);
        // Example: a timeLength of "30" shows the required time as 30 minutes.
        mTimeView.setText("规定时间：" + timeLength + "分钟; ");

    }

    @Override
    public void BindView() {
        // getDetail and the list refresh run independently; the list data comes from onRefresh in
        // the listener set in setListener.
        getDetail();
        mUserListXRefreshView.startRefresh();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mOnePhaseOneShiftContentLearnAdapter.setOnItemClickListen((position, userListBean) -> {
            // Continues only when ClickUtil.isFastClick() returns true.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("trainId", trainId);
            bundle.putString("timeLength", timeLength);
            bundle.putString("userSn", userListBean.getUserSn());
            // The per-user screen gets the same item, training and time values, plus the tapped
            // user's userSn and type "2".
            bundle.putString("type", "2");
            jumpActivity(UserLearningDetailActivity.class, bundle, false);
        });
        mUserListXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and tells getTrainingLearnList that this is a
                // refresh.
                mPageNum = 1;
                getTrainingLearnList(mPageNum, true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request so that it is the page sent; onFailed
                // steps it back if that load fails.
                mPageNum++;
                // The Handler uses the calling thread's Looper and delays the load by 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTrainingLearnList(mPageNum, false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 获取学习情况统计
     */
    private void getDetail() {
        // Sends only itemId and trainId; the response carries the total, completed, not-completed
        // and not-joined counts.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("trainId", trainId);
        HttpLayer.getInstance()
                .getTrainApi()
                .postDossierItemLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OnePhaseOneShiftLearnDetailBean>() {

                    @Override
                    public void onSucccess(OnePhaseOneShiftLearnDetailBean data, String msg) {
                        if (!isCreate()) return;
                        // Also stops the list's refresh view, even though the list has its own
                        // request.
                        mUserListXRefreshView.stopRefresh();
                        mNumberPersonView.setText("单位：" + data.getAllCount() + "人");
                        // Every ring uses the total as its maximum, so each one shows its count as
                        // a share of everyone.
                        mFinishedProgressBar.setMaxProgress(data.getAllCount());
                        mFinishedProgressBar.setmProgress(data.getCompleteCount());
                        mUnfinishProgressBar.setMaxProgress(data.getAllCount());
                        mUnfinishProgressBar.setmProgress(data.getNoCompleteCount());
                        mNoJoinProgressBar.setMaxProgress(data.getAllCount());
                        mNoJoinProgressBar.setmProgress(data.getNoJoinCount());

                        passingProgressBar.setMaxProgress(data.getAllCount());
                        passingProgressBar.setmProgress(data.getCompleteCount());

                        mFinishedValueView.setText(data.getCompleteCount() + "");
                        mFinishedMaxView.setText("/" + data.getAllCount());
                        mUnfinishValueView.setText(data.getNoCompleteCount() + "");
                        mUnfinishMaxView.setText("/" + data.getAllCount());
                        mNoJoinValueView.setText(data.getNoJoinCount() + "");
                        noJoinMax.setText("/" + data.getAllCount());

                        // Percentage with one decimal place. Example: 7 completed of 20 gives
                        // 0.35, shown as 35.0, and 1 of 3 gives 33.333, shown as 33.3. A total of
                        // 0 is divided as 1, so 0 of 0 shows 0.0 instead of NaN.
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                        // Both counts become floats through their string form before dividing, so
                        // this is not integer division.
                        float num = Float.parseFloat(data.getCompleteCount() + "") / Float.parseFloat((data.getAllCount() == 0 ? 1 : data.getAllCount()) + "");
                        value.setText(df.format(num * 100));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        ToolUtil.showTip(LearningDetailActivity.this, msg);
                        LoginTask.ExitLogin(LearningDetailActivity.this);
                    }
                }));
    }

    /**
     * 获取单位学习情况列表
     *
     * @param page
     * @param isRefresh 是否刷新
     */
    private void getTrainingLearnList(int page, boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        // unitSn comes from the stored user info; current is the page number, and size is the page
        // size 20, sent as a string.
        params.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        params.put("itemId", itemId);
        params.put("trainId", trainId);
        params.put("current", page);
        params.put("size", String.valueOf(20));
        // createRequestBody turns params into the request body, and the page callback receives the
        // server's total count with each page.
        HttpLayer.getInstance()
                .getTrainApi()
                .getTrainingLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserListBean>>() {

                    @Override
                    public void onSucccess(int totalCount, List<UserListBean> data, String msg) {
                        // A success resets the empty-view flag and hides the empty view before the
                        // data is shown.
                        mInitEmptyView = false;
                        mUserListXRefreshView.enableEmptyView(false);
                        mUserListXRefreshView.stopRefresh();
                        if (isRefresh)
                            mUserListXRefreshView.setLoadComplete(false);
                        mOnePhaseOneShiftContentLearnAdapter.setData(data, isRefresh);
                        // The list is complete when the adapter's item count reaches totalCount.
                        // Example: with totalCount 45 and pages of 20 added one after another,
                        // counts of 20 and 40 only stop the footer, and 45 after the third page
                        // marks the list complete.
                        if (mOnePhaseOneShiftContentLearnAdapter.getAdapterItemCount() == totalCount) {
                            mUserListXRefreshView.setLoadComplete(true);
                        } else {
                            mUserListXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Refresh and load-more are stopped only when isStopLoadMore() reports
                        // false.
                        if (!mUserListXRefreshView.isStopLoadMore()) {
                            mUserListXRefreshView.stopRefresh();
                            mUserListXRefreshView.stopLoadMore();
                        }
                        // A message is shown only when StringUtil.stringNotNull accepts it.
                        if (StringUtil.stringNotNull(msg))
                            ToolUtil.showTip(LearningDetailActivity.this, msg);
                        // A failed load-more steps the page back so the next attempt asks for the
                        // same page. The equality check leaves the counter alone if a refresh has
                        // reset it to 1 meanwhile. Example: page 3 fails, mPageNum goes from 3 to
                        // 2, and the next load-more requests 3 again.
                        if (!isRefresh && mPageNum == page)
                            mPageNum--;
                        recycleViewShow(mUserListXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // The message is shown before LoginTask.ExitLogin is called with this
                        // activity.
                        ToolUtil.showTip(LearningDetailActivity.this, msg);
                        LoginTask.ExitLogin(LearningDetailActivity.this);
                    }
                }));
    }
}
