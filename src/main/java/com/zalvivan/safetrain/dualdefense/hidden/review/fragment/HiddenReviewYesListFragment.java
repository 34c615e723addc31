/*
 * Shows the paged list of hidden troubles that have already been reviewed (request state 2), with
 * number search, pull-to-refresh and load-more. Unlike the pending list, search and each resume
 * after the first lazy load call getHiddenReviewList directly for page one instead of going
 * through startRefresh. A delayed load-more is skipped rather than cancelled when the page counter
 * has moved on. Responses append to the adapter, clearing it first on a page-one load, and the row
 * count against the server total decides when load-more ends. Tapping a row opens the details
 * screen in view mode.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review.fragment;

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
import com.zalvivan.safetrain.dualdefense.hidden.review.HiddenReviewDetailsActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.adapter.HiddenReviewListAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.review.model.HiddenReviewModel;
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

/**
 * Description:已复查列表
 */
public class HiddenReviewYesListFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private HiddenReviewListAdapter mAdapter;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    /**
     * Tracks whether a failure was already reported since the last success. It is passed to
     * recycleViewShow and then set true.
     */
    private boolean mInitEmptyView;
    /**
     * Becomes true after the first lazy load; from then on each onResume reloads page one.
     */
    private boolean mIsFirst = false;


    public static HiddenReviewYesListFragment getInstance() {
        Bundle bundle = new Bundle();
        HiddenReviewYesListFragment fragment = new HiddenReviewYesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = (XRefreshView) rootView.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = (ImageView) rootView.findViewById(R.id.search_image);
        mSearchEt = (EditText) rootView.findViewById(R.id.name_et);
        // True puts every row in reviewed mode without the review button, so taps reach detail.
        mAdapter = new HiddenReviewListAdapter(getActivity(), true);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
        setListener();
    }

    private void setListener() {

        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();
                // Setting page one before the call matters, because getHiddenReviewList reads
                // mPageNum as it builds the body. It also makes any pending load-more skip its
                // request.
                mPageNum = 1;
                getHiddenReviewList(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus();
                    mPageNum = 1;
                    getHiddenReviewList(true);
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListen(new HiddenReviewListAdapter.OnItemClickListen() {

            @Override
            public void detail(int position, HiddenReviewModel model) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //查看详情
                Bundle b = new Bundle();
                // is_review true opens the details screen for viewing an already reviewed record,
                // identified by its sn.
                b.putString("sn", model.getHiddenTroubleSn());
                b.putBoolean("is_review",true);
                jumpActivity(HiddenReviewDetailsActivity.class, b, false);
            }

            @Override
            public void examine(int position, HiddenReviewModel model) {
                if (!ClickUtil.isFastClick()) {
                }
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getHiddenReviewList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mPageNum++;
                // Snapshot of the page this load-more is for, compared after the delay.
                final int page = mPageNum;
                // Each load-more posts on a fresh Handler, so nothing cancels it; the page check
                // inside does that job instead. Example: the counter goes from 1 to 2, then a
                // search resets it to 1 within the second. Since 1 differs from 2, no request is
                // sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search or refresh meanwhile has gone back to page 1.
                        if (mPageNum == page)
                            getHiddenReviewList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Drives the refresh header; its onRefresh loads page one.
        mXRefreshView.startRefresh();
        mIsFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mIsFirst){
            // Calls the loader directly rather than startRefresh, so returning from the details
            // screen reloads page one.
            mPageNum = 1;
            getHiddenReviewList(true);
            mIsFirst = true;
        }
    }

    private void getHiddenReviewList(final boolean isRefresh) {
        Map map = new HashMap();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        // State 2 selects reviewed records; the pending list sends 1 with an otherwise identical
        // body.
        map.put("state", 2);
        map.put("number", mSearchEt.getText().toString());

        HttpLayer.getInstance().getDualDefenseApi().getHiddenReviewList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenReviewModel>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenReviewModel> data, String msg) {
                        // Responses arriving after the view is gone are dropped.
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A page-one load re-enables load-more and empties the list before
                        // appending.
                        if (isRefresh) {
                            //下拉刷新
                            mXRefreshView.setLoadComplete(false);
                            //隐患列表重置
                            mAdapter.clear();
                        }

                        mAdapter.setData(data);
                        // Once the appended count equals total (for example 20 + 20 + 5 against a
                        // total of 45), load-more is closed. Otherwise only the load-more footer
                        // is stopped.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; page-one loads leave the counter alone.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Gets false on the first failure after a success and true on later ones.
                        recycleViewShow(mXRefreshView, mInitEmptyView);//显示空白页面
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Errors reported here log the user out through LoginTask.ExitLogin after
                        // showing the message.
                        showTip(msg);
                        //掉登陆
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_rectification_list;
    }
}
