/*
 * Lists a user's special training courses 20 per page, with pull-to-refresh, load-more and a tap
 * to open a course. initData builds the adapter in card mode and wires the listeners. lazyLoad and
 * onRefresh reset the inherited mPageNum to 1 and replace the data. onLoadMore advances mPageNum
 * and fetches one second later, appending to the list. Each successful response compares the
 * adapter's size with the server's total to decide whether more pages remain, and a failed
 * load-more steps mPageNum back so the same page is asked for again.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainCourseDetailActivity;
import com.zalvivan.safetrain.ui.Home.adapter.SpecialTrainListAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OneManSpecialTrainListFragment extends BaseLawsFragment {

    private SpecialTrainListAdapter mAdapter;

    private XRefreshView mPhaseShiftXRefreshView;
    private RecyclerView mPhaseShiftRecyclerView;

    private String userSn;

    /**
     * initData reads userSn back under the same key; it is sent with every page request and
     * forwarded to the detail screen.
     */
    public static OneManSpecialTrainListFragment getInstance(String userSn) {
        Bundle bundle = new Bundle();
        bundle.putString("userSn", userSn);
        OneManSpecialTrainListFragment Examination = new OneManSpecialTrainListFragment();
        Examination.setArguments(bundle);
        return Examination;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_special_train;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            userSn = getArguments().getString("userSn");
        }

        mPhaseShiftXRefreshView = view.findViewById(R.id.phase_shift_XRefreshView);
        mPhaseShiftRecyclerView = view.findViewById(R.id.phase_shift_RecyclerView);

        mAdapter = new SpecialTrainListAdapter(getActivity());
        mAdapter.setOneManOneCard(true);
        initRecyclerView(mPhaseShiftXRefreshView, mPhaseShiftRecyclerView, mAdapter, true);
        // setListener uses mAdapter and the refresh view, so it has to run after both are assigned
        // above.
        setListener();


    }

    public void setListener() {
        mAdapter.setOnItemClickListen(new SpecialTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, TrainCourseModel model) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // The detail screen receives the tapped course's id together with this fragment's
                // userSn.
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("userSn", userSn);
                jumpActivity(OneManOneCardTrainCourseDetailActivity.class, bundle, false);
            }
        });
        mPhaseShiftXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. isRefresh true makes the success handler clear the
                // adapter and re-open load-more.
                mPageNum = 1;
                getTrainCourseCardTrainList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, and onFailed undoes it. If page 3
                // fails, mPageNum goes back to 2, and the next load-more asks for 3 again.
                mPageNum++;
                // The Handler is created on the thread running the listener, and the fetch starts
                // 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTrainCourseCardTrainList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }


        });
    }

    @Override
    protected void lazyLoad() {
        mPageNum = 1;
        getTrainCourseCardTrainList(true);
    }

    private void getTrainCourseCardTrainList(final boolean isRefresh) {
        // The page size is fixed at 20, and the response also carries the total item count used
        // below.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseCardTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mPageNum, 20, userSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainCourseModel>>() {
                    @Override
                    public void onSucccess(int total, List<TrainCourseModel> dataList, String desc) {
                        if (!isCreate()) {
                            return;
                        }
                        mPhaseShiftXRefreshView.enableEmptyView(false);
                        mPhaseShiftXRefreshView.stopRefresh();
                        if (isRefresh) {
                            // Re-enables load-more in case an earlier response had marked the list
                            // complete.
                            mPhaseShiftXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }

                        mAdapter.setData(dataList);

                        // Equality with the server total ends paging. With total 45, pages of 20,
                        // 20 and 5 leave 45 items and load-more is closed. After two pages, 40
                        // differs from 45, so only the load-more animation is stopped.
                        if (mAdapter.getDataSize() == total) {
                            mPhaseShiftXRefreshView.setLoadComplete(true);

                        } else {
                            mPhaseShiftXRefreshView.stopLoadMore();
                        }


                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // Only a failed load-more rolls the page back; a failed refresh stays at
                        // page 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        // Both indicators are stopped because the failure can come from either a
                        // refresh or a load-more.
                        mPhaseShiftXRefreshView.stopRefresh();
                        mPhaseShiftXRefreshView.stopLoadMore();
                        recycleViewShow(mPhaseShiftXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String desc) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(desc);
                        // This path leaves mPageNum untouched, shows the message and passes the
                        // host activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

}
