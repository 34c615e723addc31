/*
 * Shows the people of a course class, chosen by the id from the fragment's arguments, as a list
 * paged 20 at a time. lazyLoad and pull-to-refresh fetch page 1 and replace the rows. Load-more
 * raises the inherited page counter mPageNum and, one second later, fetches that page. Each
 * success compares the adapter's row count with the total the server reports to decide whether
 * more pages remain. A failed load-more lowers the counter again, so the next attempt asks for the
 * same page.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment;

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
import com.zalvivan.safetrain.ui.Home.adapter.SpecialTrainPersonListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.SpecialTrainPresonModel;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 人员列表 fragment
 */
public class SpecialTrainPersonFragment extends BaseLawsFragment {
    private XRefreshView mPhaseShiftXRefreshView;
    private RecyclerView mPhaseShiftRecyclerView;
    private SpecialTrainPersonListAdapter mAdapter;

    public static SpecialTrainPersonFragment getInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        SpecialTrainPersonFragment fragment = new SpecialTrainPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String mId;

    @Override
    protected void initData(View rootView) {
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
        mPhaseShiftXRefreshView = (XRefreshView) rootView.findViewById(R.id.phase_shift_XRefreshView);
        mPhaseShiftRecyclerView = (RecyclerView) rootView.findViewById(R.id.phase_shift_RecyclerView);

        // The adapter is created and the listener attached here, before lazyLoad starts the first
        // request.
        mAdapter = new SpecialTrainPersonListAdapter(getActivity());
        initRecyclerView(mPhaseShiftXRefreshView, mPhaseShiftRecyclerView, mAdapter, true);
        setListener();
    }

    public void setListener() {
        mPhaseShiftXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1; passing true makes the callback clear the old
                // rows.
                mPageNum = 1;
                getTrainCoursePersonList(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The page number is raised before the request and lowered again in onFailed. The
                // fetch is posted with a 1000 ms delay through a Handler bound to the calling
                // thread's looper.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTrainCoursePersonList(false);
                    }
                }, 1000);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        mPageNum = 1;
        getTrainCoursePersonList(true);
    }

    /**
     * 拿数据
     */
    private void getTrainCoursePersonList(boolean isRefresh) {
        // current carries the page number as a number, courseClassId the id and size the string
        // 20; HttpLayer.createRequestBody turns the map into the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("courseClassId", mId);
        map.put("size", String.valueOf(20));
        HttpLayer.getInstance().getTrainCourseApi().getTrainCoursePersonList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<SpecialTrainPresonModel>>() {
                    @Override
                    public void onSucccess(int total, List<SpecialTrainPresonModel> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Hides the empty view and stops the pull-down spinner after every
                        // success, whether it came from a refresh or a load-more.
                        mPhaseShiftXRefreshView.enableEmptyView(false);
                        mPhaseShiftXRefreshView.stopRefresh();
                        // A refresh turns load-more back on in case an earlier response marked it
                        // complete, and clears the rows before the new page is added.
                        if (isRefresh) {
                            mPhaseShiftXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // When the adapter holds exactly total rows, load-more is switched off;
                        // otherwise only the load-more footer is stopped so the user can pull
                        // again. With total 45, reaching 45 rows ends loading while 40 rows does
                        // not.
                        if (mAdapter.getDataSize() == total) {
                            mPhaseShiftXRefreshView.setLoadComplete(true);
                        } else {
                            mPhaseShiftXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Undoes the increment from onLoadMore, and does so before the isCreate
                        // check, so the counter is corrected even when the view is gone; a refresh
                        // already set the page to 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        if (!isCreate()) {
                            return;
                        }
                        // Both spinners are stopped because the failed request may have been
                        // either a refresh or a load-more.
                        showTip(msg);
                        mPhaseShiftXRefreshView.stopRefresh();
                        mPhaseShiftXRefreshView.stopLoadMore();
                        recycleViewShow(mPhaseShiftXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the message and passes the host activity to LoginTask.ExitLogin;
                        // the spinners are not stopped here.
                        showTip(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_special_train_user;
    }


}
