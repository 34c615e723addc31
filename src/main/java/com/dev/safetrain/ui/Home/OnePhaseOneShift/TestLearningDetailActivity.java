/*
 * Shows one exam paper's results within a training: a header with time and scores, three circular
 * counters, and a list of users. InitUI reads the ids from the launching Intent and builds the
 * adapter. onResume clears the list and calls getDetail, so every return to the screen reloads it,
 * and a pull-down refresh does the same. getDetail fills the header views and the adapter from a
 * single response. Tapping a user opens the exam screen and posts an event carrying the paper id,
 * that user's number and the training id.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.ActivityUtils;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.CircleProgressBar;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftTestLearnAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftExamDetailBean;
import com.dev.safetrain.ui.examination.BaseExaminationActivity;
import com.dev.safetrain.ui.examination.event.TrainExamEvent;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TestLearningDetailActivity extends BaseActivity {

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
    @BindView(R.id.userList_XRefreshView)
    XRefreshView mUserListXRefreshView;
    /**
     * Paper and training ids come from the "itemId" and "trainId" extras. Both stay null when the
     * activity is started without extras.
     */
    private String examPaperId;
    private String trainId;
    private String timeLength;
    private String classHours;

    private OnePhaseOneShiftTestLearnAdapter mOnePhaseOneShiftTestLearnAdapter;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            examPaperId = getIntent().getExtras().getString("itemId");
            trainId = getIntent().getExtras().getString("trainId");
            classHours = getIntent().getExtras().getString("classHours");
            timeLength = getIntent().getExtras().getString("timeLength");
        }
        initTitle("考试情况", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        mOnePhaseOneShiftTestLearnAdapter = new OnePhaseOneShiftTestLearnAdapter(this);
        initRecyclerView(mUserListXRefreshView, userList, mOnePhaseOneShiftTestLearnAdapter, false, true, true, 0);
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_test_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUserListXRefreshView != null) {
            mUserListXRefreshView.enableEmptyView(false);
        }
        // Clearing before getDetail makes the list show only the fresh response, not old rows with
        // new ones appended.
        if (mOnePhaseOneShiftTestLearnAdapter != null) {
            mOnePhaseOneShiftTestLearnAdapter.clear();
        }
        getDetail();
    }

    @Override
    public void SystemStatus() {
        // Fully transparent status bar colour, with white as the second colour argument.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mOnePhaseOneShiftTestLearnAdapter.setOnItemClickListen(new OnePhaseOneShiftTestLearnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftExamDetailBean.UserListBean bean) {
                // Ignores rapid repeat taps, as reported by isFastClick.
                if (isFastClick()) return;
                ActivityUtils.jumpActivity(TestLearningDetailActivity.this, BaseExaminationActivity.class, false);
                // Mode 2 event: unlike the fragment's mode 3 it also carries the tapped user's
                // number and the training id. It is posted right after the exam screen is
                // launched, and no Intent extras are passed.
                EventBusUtils.post(new TrainExamEvent(2, examPaperId, true, bean.getUserSn(), trainId));
            }
        });
        mUserListXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied first so the reload replaces the rows rather than
                // appending to them.
                mOnePhaseOneShiftTestLearnAdapter.clear();
                getDetail();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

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

    private void getDetail() {
        // Both ids go into a map body. A null id is stored in the map as a null value, not
        // skipped.
        HashMap<String, Object> map = new HashMap<>();
        map.put("examPaperId", examPaperId);
        map.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postDossierItemExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OnePhaseOneShiftExamDetailBean>() {
                    @Override
                    public void onSucccess(OnePhaseOneShiftExamDetailBean bean, String msg) {
                        // Each callback returns at once unless isCreate() is true; every view
                        // update below runs only after that check.
                        if (!isCreate()) {
                            return;
                        }
                        if (mUserListXRefreshView != null) {
                            // Stops the refresh spinner that a pull-down may have started.
                            mUserListXRefreshView.stopRefresh();
                        }
                        mTimeView.setText("规定时间：" + bean.getTime() + "分钟；" + " 及格" + bean.getPassScore() + "分；" + " 总分" + bean.getScore() + "分；");
                        // All three rings share allCount as their maximum. For example, allCount
                        // 20, completeCount 12, noJoinCount 5 and qualifiedCount 7 give rings at
                        // 12/20, 5/20 and 7/20.
                        mFinishedProgressBar.setMaxProgress(bean.getAllCount());
                        mUnfinishProgressBar.setMaxProgress(bean.getAllCount());
                        passingProgressBar.setMaxProgress(bean.getAllCount());

                        mFinishedProgressBar.setmProgress(bean.getCompleteCount());
                        mUnfinishProgressBar.setmProgress(bean.getNoJoinCount());
                        passingProgressBar.setmProgress(bean.getQualifiedCount());

                        // Prefixing an empty string turns each count into its text form.
                        mFinishedValueView.setText("" + bean.getCompleteCount());
                        mFinishedMaxView.setText("/" + bean.getAllCount());

                        mUnfinishValueView.setText("" + bean.getNoJoinCount());
                        mUnfinishMaxView.setText("/" + bean.getAllCount());

                        mNoJoinValueView.setText("" + bean.getAverage());

                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        Float qualifiedCount = Float.parseFloat("" + bean.getQualifiedCount());
                        // An allCount of zero is replaced by 1, so the division below cannot
                        // produce NaN or infinity. With zero counts the label reads "0.0".
                        Float allCount = Float.parseFloat(bean.getAllCount() == 0 ? "1" : "" + bean.getAllCount());

                        // Pass rate as a percentage with one decimal. qualifiedCount 7 and
                        // allCount 20 give 7 / 20 * 100 = 35, shown as "35.0".
                        value.setText(decimalFormat.format((qualifiedCount / allCount) * 100));

                        // The adapter gets the user list last, after the whole header is filled.
                        mOnePhaseOneShiftTestLearnAdapter.setData(bean.getUserList());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On failure the message is shown and recycleViewShow is called with the
                        // refresh view.
                        showTip(msg);
                        recycleViewShow(mUserListXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        ToolUtil.showTip(TestLearningDetailActivity.this, msg);
                        // This error path shows a tip and calls LoginTask.ExitLogin with this
                        // activity.
                        LoginTask.ExitLogin(TestLearningDetailActivity.this);
                    }
                }));
    }
}
