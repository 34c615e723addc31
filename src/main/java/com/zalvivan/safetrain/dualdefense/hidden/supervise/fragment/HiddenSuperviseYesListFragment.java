/*
 * Shows a paged, searchable list of HiddenSuperviseModel records requested with state 2, and opens
 * HiddenSuperviseDetailsActivity for a chosen record. initData binds the views, builds a
 * HiddenSuperviseListAdapter with its flag set to true, and hands it to the base class's
 * initRecyclerView. setListener sends search, pull-to-refresh and delayed load-more into
 * getHiddenSuperviseList, all driving the shared mPageNum counter from the base class. lazyLoad
 * triggers the first refresh and sets mIsFirst, and from then on every onResume reloads page 1.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseDetailsActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.HiddenSuperviseListAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.HiddenSuperviseModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenSuperviseYesListFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;

    private ImageView mSearchImg;
    private EditText mSearchEt;

    /**
     * Passed to recycleViewShow when a request fails. Each success resets it to false, and each
     * handled failure sets it to true.
     */
    private boolean mInitEmptyView;

    /**
     * Stays false until lazyLoad runs, so an onResume before the first load sends no request.
     */
    private boolean mIsFirst = false;

    private HiddenSuperviseListAdapter mAdapter;


    public static HiddenSuperviseYesListFragment getInstance() {
        Bundle bundle = new Bundle();
        HiddenSuperviseYesListFragment fragment = new HiddenSuperviseYesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = (XRefreshView) view.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = (ImageView) view.findViewById(R.id.search_image);
        mSearchEt = (EditText) view.findViewById(R.id.name_et);

        mAdapter = new HiddenSuperviseListAdapter(getActivity(), true);

        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);

        setListener();
    }

    private void setListener() {

        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtil.isFastClick() returns true, which throttles
                // repeated taps.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The keyboard is closed and focus cleared, and the page is reset to 1 so a new
                // search replaces the list instead of extending it.
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();
                mPageNum = 1;
                getHiddenSuperviseList(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus();
                    mPageNum = 1;
                    getHiddenSuperviseList(true);
                    return true;
                }
                return false;
            }
        });

        // Only detail acts: it opens the details screen with the record's hidden-trouble serial
        // number under the key "sn".
        mAdapter.setOnItemClickListen(new HiddenSuperviseListAdapter.OnItemClickListen() {
            @Override
            public void detail(int pos, HiddenSuperviseModel bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("sn", bean.getHiddenTroubleSn());
                jumpActivity(HiddenSuperviseDetailsActivity.class, bundle, false);
            }

            @Override
            public void examine(int pos, HiddenSuperviseModel bean) {
                if (!ClickUtil.isFastClick()) {

                }
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getHiddenSuperviseList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter moves forward immediately, while the request waits one second on a
                // Handler tied to the calling thread. A failed request undoes the increment in
                // onFailed.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHiddenSuperviseList(false);
                    }
                }, 1000);
            }
        });

    }


    @Override
    protected void lazyLoad() {
        mXRefreshView.startRefresh();
        mIsFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first lazy load, each return to this fragment, for example from the details
        // screen, fetches page 1 again.
        if (mIsFirst) {
            mPageNum = 1;
            getHiddenSuperviseList(true);
            mIsFirst = true;
        }

    }

    //隐患督办列表
    private void getHiddenSuperviseList(final boolean isRefresh) {
        // Sends the current page, a page size of 20 as a string, state filter 2, and the search
        // box text as "number". The text is read on every call, so paging follows whatever the box
        // holds at that moment.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("state", 2);
        map.put("number", mSearchEt.getText().toString());
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // can update views. The request carries the saved login token.
        HttpLayer.getInstance().getDualDefenseApi().getHiddenSuperviseList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenSuperviseModel>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenSuperviseModel> data, String msg) {
                        // Skips all view updates when isCreate() reports false.
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Refresh empties the adapter and re-enables load-more first; a load-more
                        // result is appended to the rows already shown.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);

                        // Compares the row count with the server total. For a total of 30, the
                        // first page leaves 20 rows and load-more stays open; the second page
                        // brings 30 and marks loading complete.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // A failed load-more always steps the counter back by one, for example
                        // from 3 to 2, so the next load-more requests page 3 again. Here the step
                        // happens before the refresh view is stopped.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // The earlier flag value is passed in before the flag is set to true.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // After showing the message, this path calls LoginTask.ExitLogin with the
                        // hosting activity instead of resetting the refresh view.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected int initLayout() {
        // Shares its layout with HiddenSuperviseNoListFragment, which looks up the same view ids.
        return R.layout.fragment_rectification_list;
    }

}
