/*
 * Shows how the people of one unit are progressing on one training item: completed, incomplete and
 * not-joined counts, a completion percentage and a per-user list. InitUI reads itemId, trainId and
 * timeLength from the intent and builds the adapter. setListener uses that adapter, so InitUI must
 * run first. BindView starts the fetch, and getDetail fills every counter and the list in one
 * callback. Pull-to-refresh clears the list and fetches again, and tapping a user opens
 * UserLearningDetailActivity with the same ids plus that user's userSn.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.CircleProgressBar;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftContentLearnAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftLearnDetailBean;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LearningDetailActivity extends BaseActivity {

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
    @BindView(R.id.no_join_max)
    RegularFontTextView noJoinMax;
    @BindView(R.id.passing_progress_bar)
    CircleProgressBar passingProgressBar;
    /**
     * Completion percentage text, with one decimal place.
     */
    @BindView(R.id.value)
    RegularFontTextView value;
    @BindView(R.id.userList)
    RecyclerView userList;
    @BindView(R.id.userList_XRefreshView)
    XRefreshView mUserListXRefreshView;


    private String itemId;
    private String trainId;
    /**
     * Minutes shown in the heading and passed on to the per-user screen. ContentFragment sends "0"
     * in place of null.
     */
    private String timeLength;
    private OnePhaseOneShiftContentLearnAdapter mOnePhaseOneShiftContentLearnAdapter;

    @Override
    public void InitUI() {
        // Without extras, all three values stay null, and the ids are sent that way in the
        // request.
        if (getIntent().getExtras() != null) {
            itemId = getIntent().getExtras().getString("itemId");
            trainId = getIntent().getExtras().getString("trainId");
            timeLength = getIntent().getExtras().getString("timeLength");
        }
        initTitle("学习情况", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        mOnePhaseOneShiftContentLearnAdapter = new OnePhaseOneShiftContentLearnAdapter(this);
        initRecyclerView(mUserListXRefreshView, userList, mOnePhaseOneShiftContentLearnAdapter, false, true, true, 0);
        // The heading is set once here; getDetail never changes it.
        mTimeView.setText("规定时间：" + timeLength + "分钟; ");
    }

    @Override
    public void BindView() {
        // First fetch; pull-to-refresh repeats the same call.
        getDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xffffffff);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Relies on the adapter built in InitUI. Passes the same itemId, trainId and timeLength
        // on, adding the tapped user's userSn and type "2".
        mOnePhaseOneShiftContentLearnAdapter.setOnItemClickListen((type, onePhaseOneShiftContentLearnBean) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("trainId", trainId);
            bundle.putString("timeLength",timeLength);
            bundle.putString("userSn", onePhaseOneShiftContentLearnBean.getUserSn());
            bundle.putString("type","2");
            jumpActivity(UserLearningDetailActivity.class, bundle, false);
        });

        mUserListXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Clears the old rows first, so the response replaces them instead of being
                // appended. stopRefresh in either callback ends the refresh state.
                mOnePhaseOneShiftContentLearnAdapter.clear();
                getDetail();
            }

            // Only onRefresh() drives any work; the other listener hooks are left empty.
            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }


        });
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_learning_detail;
    }

    /**
     * Builds the request body from itemId and trainId, sends it with the stored token on the io
     * scheduler and handles the result on the main thread.
     */
    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("trainId", trainId);
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer.getInstance().getTrainApi().postDossierItemLearnList(token, params)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OnePhaseOneShiftLearnDetailBean>() {
            @Override
            public void onSucccess(OnePhaseOneShiftLearnDetailBean onePhaseOneShiftLearnDetailBean, String msg) {
                // Returns early when isCreate() returns false, so a late response does not touch
                // the views.
                if (!isCreate()) {
                    return;
                }
                mUserListXRefreshView.stopRefresh();
                mNumberPersonView.setText("单位：" + onePhaseOneShiftLearnDetailBean.getAllCount() + "人");
                // Each ring uses allCount as its maximum. The finished ring and the passing ring
                // both show completeCount.
                mFinishedProgressBar.setMaxProgress(onePhaseOneShiftLearnDetailBean.getAllCount());
                mFinishedProgressBar.setmProgress(onePhaseOneShiftLearnDetailBean.getCompleteCount());
                mUnfinishProgressBar.setMaxProgress(onePhaseOneShiftLearnDetailBean.getAllCount());
                mUnfinishProgressBar.setmProgress(onePhaseOneShiftLearnDetailBean.getNoCompleteCount());
                mNoJoinProgressBar.setMaxProgress(onePhaseOneShiftLearnDetailBean.getAllCount());
                mNoJoinProgressBar.setmProgress(onePhaseOneShiftLearnDetailBean.getNoJoinCount());
                passingProgressBar.setMaxProgress(onePhaseOneShiftLearnDetailBean.getAllCount());
                passingProgressBar.setmProgress(onePhaseOneShiftLearnDetailBean.getCompleteCount());
                mFinishedValueView.setText(onePhaseOneShiftLearnDetailBean.getCompleteCount()+"");
                mFinishedMaxView.setText("/"+onePhaseOneShiftLearnDetailBean.getAllCount());
                mUnfinishValueView.setText(onePhaseOneShiftLearnDetailBean.getNoCompleteCount()+"");
                mUnfinishMaxView.setText("/"+onePhaseOneShiftLearnDetailBean.getAllCount());
                mNoJoinValueView.setText(onePhaseOneShiftLearnDetailBean.getNoJoinCount()+"");
                noJoinMax.setText("/"+onePhaseOneShiftLearnDetailBean.getAllCount());
                // Percentage is completeCount / allCount * 100 with one decimal, e.g. 3 of 8 gives
                // 0.375, shown as "37.5". An allCount of 0 is replaced by 1 so the ratio stays
                // finite, and 0 of 0 shows "0.0".
                DecimalFormat df = new DecimalFormat("0.0");
                float finish = Float.parseFloat(onePhaseOneShiftLearnDetailBean.getCompleteCount() + "");
                float all = Float.parseFloat((onePhaseOneShiftLearnDetailBean.getAllCount() == 0 ? 1 : onePhaseOneShiftLearnDetailBean.getAllCount()) + "");
                float percentWhole = finish / all;
                value.setText(df.format(percentWhole * 100.0F));
                // Fills the per-user list; on refresh the adapter was cleared first.
                mOnePhaseOneShiftContentLearnAdapter.setData(onePhaseOneShiftLearnDetailBean.getUserList());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) {
                    return;
                }
                // Shows the message, ends the refresh and passes the refresh view to
                // recycleViewShow.
                showTip(msg);
               mUserListXRefreshView.stopRefresh();
                recycleViewShow(mUserListXRefreshView);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) {
                    return;
                }
                // Shows the message, then hands off to LoginTask.ExitLogin.
                ToolUtil.showTip(LearningDetailActivity.this, msg);
                LoginTask.ExitLogin(LearningDetailActivity.this);
            }
        }));
    }
}
