/*
 * Shows the exam papers of one training as a pull-to-refresh list, for a trainId passed in through
 * the fragment arguments. lazyLoad starts a refresh, and the refresh listener calls
 * getContentList. On success, a refresh first clears the adapter, then the server list goes to
 * setValue, which decides whether load-more is finished. Tapping an item either opens the exam
 * screen and posts a TrainExamEvent with the paper id, or opens TestLearningDetailActivity with
 * the paper's id, score and time length plus the trainId.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftTestAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftContentBean;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 【一期一档】-> 【试题】
 */
public class TestFragment extends BaseLawsFragment {
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private OnePhaseOneShiftTestAdapter mOnePhaseOneShiftTestAdapter;
    /**
     * Training id read from the arguments in initData; it stays null when the fragment has no
     * arguments, and it is sent both to the list request and to the detail screen.
     */
    private String trainId;

    /**
     * Stores trainId in the argument Bundle under the same "trainId" key that initData reads, so
     * the value is kept when the system recreates the fragment from its arguments.
     */
    public static TestFragment getInstance(String trainId) {
        Bundle bundle = new Bundle();
        TestFragment fragment = new TestFragment();
        bundle.putString("trainId", trainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_one_phase_one_shift;
    }

    @Override
    protected void initData(View view) {
        // Without arguments trainId stays null, and the request is still sent with it.
        if (getArguments() != null) {
            trainId = getArguments().getString("trainId");
        }
        xRefreshView = view.findViewById(R.id.fragment_XRefreshView);
        recyclerView = view.findViewById(R.id.fragment_RecyclerView);
        // The adapter must exist before initValue registers its click listener, which is why
        // initValue runs last.
        mOnePhaseOneShiftTestAdapter = new OnePhaseOneShiftTestAdapter(getActivity());
        initRecyclerView(xRefreshView, recyclerView, mOnePhaseOneShiftTestAdapter, true);
        initValue();
    }

    private void initValue() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the page counter to 1 and asks getContentList to clear the
                // adapter before the new items are added.
                mPageNum = 1;
                getContentList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mPageNum++;
                // The fetch runs one second later through a Handler bound to the looper of the
                // thread that called onLoadMore; isRefresh is false, so the current items are
                // kept.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getContentList(false);
                    }
                }, 1000);
            }
        });

        mOnePhaseOneShiftTestAdapter.setOnItemClickListen(new OnePhaseOneShiftTestAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean) {
                // The click is ignored whenever ClickUtil.isFastClickTwo() returns false.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                // The exam screen is started first and the event with mode 3, the paper id and
                // true is posted afterwards, so the paper id reaches that screen through the event
                // bus rather than through the launch call.
                ActivityUtils.jumpActivity(getActivity(), BaseExaminationActivity.class, false);
                EventBusUtils.post(new TrainExamEvent(3, bean.getId(), true));
            }

            @Override
            public void toLearnDetail(int position, OnePhaseOneShiftContentBean.ExamPaperBean bean) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                // The detail screen reads these four extras by the same keys; classHours is filled
                // from the paper's score.
                Intent intent = new Intent(getActivity(), TestLearningDetailActivity.class);
                intent.putExtra("itemId", bean.getId());
                intent.putExtra("trainId", trainId);
                intent.putExtra("classHours", bean.getScore());
                intent.putExtra("timeLength", bean.getTimeLength());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // startRefresh drives the listener's onRefresh, so the first load goes through the same
        // path as a pull-down refresh.
        xRefreshView.startRefresh();
    }

    /**
     * The request is made on an io thread and its result is delivered on the main thread; every
     * callback returns early when isCreate() is false, so no view is touched then.
     */
    private void getContentList(boolean isRefresh) {
        HttpLayer.getInstance().getTrainApi().postTDossierExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftContentBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftContentBean> getResponse, String msg) {
                        if (!isCreate())
                            return;
                        stopRefresh();
                        // Only a refresh clears the adapter and reopens load-more; a load-more
                        // response goes to setValue on top of the current items.
                        if (isRefresh) {
                            xRefreshView.setLoadComplete(false);
                            mOnePhaseOneShiftTestAdapter.clear();
                        }
                        setValue(getResponse.size(), getResponse);
                    }

                    @Override
                    public void onFailed(int error, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // A failure stops the refresh animation and keeps the items already shown.
                        stopRefresh();
                        recycleViewShow(xRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String mag) {
                        if (!isCreate())
                            return;
                        ToolUtil.showTip(getActivity(), mag);
                        // A next-error shows its message and then passes the activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Load-more is marked complete when the adapter's item count after setData equals the size of
     * this response; for example, after a refresh clears the adapter and 8 papers arrive, the
     * count is 8 and load-more is closed. Otherwise only the load-more animation is stopped.
     */
    private void setValue(int responseSize, List<OnePhaseOneShiftContentBean> body) {
        // The empty view is switched off and the list made visible on every successful load,
        // including an empty response.
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        mOnePhaseOneShiftTestAdapter.setData(body);
        if (mOnePhaseOneShiftTestAdapter.getDataSize() == responseSize) {
            xRefreshView.setLoadComplete(true);
        } else {
            xRefreshView.stopLoadMore();
        }
    }

    /**
     * The refresh is stopped only when the view exists and isStopLoadMore() is false.
     */
    private void stopRefresh() {
        if (xRefreshView != null && !xRefreshView.isStopLoadMore())
            xRefreshView.stopRefresh();
    }
}
