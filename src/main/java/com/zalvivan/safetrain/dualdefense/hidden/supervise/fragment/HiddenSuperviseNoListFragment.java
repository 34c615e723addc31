/*
 * Shows a paged, searchable list of HiddenSuperviseModel records requested with state 1, and opens
 * HiddenSuperviseReportActivity for a chosen record. initData finds the views and wires a
 * HiddenSuperviseListAdapter through the base class's initRecyclerView. setListener then routes
 * search, pull-to-refresh and load-more into getHiddenSuperviseList. Every request shares the base
 * class's mPageNum counter: refresh and search reset it to 1, load-more advances it, and a failed
 * load-more moves it back. lazyLoad starts the first refresh and sets mIsFirst, after which each
 * onResume reloads page 1.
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
import com.zalvivan.safetrain.dualdefense.hidden.supervise.HiddenSuperviseReportActivity;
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

public class HiddenSuperviseNoListFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;

    private ImageView mSearchImg;
    private EditText mSearchEt;

    /**
     * Value handed to recycleViewShow when a request fails. Each success sets it to false, and
     * each handled failure sets it to true.
     */
    private boolean mInitEmptyView;

    /**
     * Stays false until lazyLoad runs, so any onResume before the first load sends no request.
     */
    private boolean mIsFirst=false;

    private HiddenSuperviseListAdapter mAdapter;


    public static HiddenSuperviseNoListFragment getInstance(){
        Bundle bundle = new Bundle();
        HiddenSuperviseNoListFragment fragment = new HiddenSuperviseNoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = (XRefreshView) view.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = (ImageView) view.findViewById(R.id.search_image);
        mSearchEt = (EditText) view.findViewById(R.id.name_et);

        mAdapter = new HiddenSuperviseListAdapter(getActivity(), false);

        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);

        setListener();
    }

    private void setListener() {

        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes ahead only when ClickUtil.isFastClick() returns true, which
                // throttles repeated taps.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The keyboard is hidden and focus cleared, then the query restarts at page 1 so
                // results for a new search term replace the old list instead of being appended.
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

        // Only examine acts: it opens the report screen with the record's hidden-trouble serial
        // number under the key "sn".
        mAdapter.setOnItemClickListen(new HiddenSuperviseListAdapter.OnItemClickListen() {
            @Override
            public void detail(int pos, HiddenSuperviseModel bean) {
                if (!ClickUtil.isFastClick()) {

                }
            }

            @Override
            public void examine(int pos, HiddenSuperviseModel bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("sn", bean.getHiddenTroubleSn());
                jumpActivity(HiddenSuperviseReportActivity.class, bundle, false);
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
                // The page number is advanced at once, but the request runs one second later on a
                // Handler created on the calling thread. If that request fails, onFailed steps the
                // number back.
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

        // Once the first lazy load has happened, each return to this fragment fetches the list
        // again from page 1, for example after coming back from the report screen.
        if (mIsFirst) {
            mPageNum = 1;
            getHiddenSuperviseList(true);
            mIsFirst = true;
        }

    }

    //隐患督办列表
    private void getHiddenSuperviseList(final boolean isRefresh) {
        // Request fields are the page number, a fixed page size of 20 sent as a string, state
        // filter 1, and the search box text as "number". The text is read fresh on each call, so a
        // load-more uses whatever the box holds at that moment.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("state", 1);
        map.put("number", mSearchEt.getText().toString());
        // The call runs on the io scheduler and its callbacks arrive on the main thread, so they
        // can touch views directly. The token comes from the application's saved login data.
        HttpLayer.getInstance().getDualDefenseApi().getHiddenSuperviseList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenSuperviseModel>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenSuperviseModel> data, String msg) {
                        // Returns early when isCreate() reports false, leaving the views
                        // untouched.
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh clears the adapter and re-enables load-more before the new
                        // page is added; a load-more only appends.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);

                        // Loading stops for good once the adapter holds as many rows as the
                        // server's total. With a total of 45, pages of 20 give 20 and then 40
                        // (stopLoadMore), and then 45, which marks loading complete.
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
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Rolls back the page that onLoadMore advanced, so the next load-more asks
                        // for the same page again; the check keeps the counter at 1 or above. For
                        // example, a failure on page 3 leaves it at 2.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        // The earlier flag value is passed in first, and only then is the flag set
                        // to true for the next failure.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // Unlike onFailed, this path does not touch the refresh view. After
                        // showing the message it calls LoginTask.ExitLogin with the hosting
                        // activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected int initLayout() {
        // Same layout as HiddenSuperviseYesListFragment, which looks up the same view ids.
        return R.layout.fragment_rectification_list;
    }

}
