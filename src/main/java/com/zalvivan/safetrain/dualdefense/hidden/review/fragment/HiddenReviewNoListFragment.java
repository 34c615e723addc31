/*
 * Shows the paged list of hidden troubles still awaiting review (request state 1), with a number
 * search box, pull-to-refresh and load-more. Search, the first lazy load and each later resume all
 * call startRefresh, whose onRefresh resets the inherited page counter to 1 and asks for page one.
 * Load-more raises the counter and fetches after a one-second delay. Responses append to the
 * adapter, clearing it first on refresh, and the running count against the server total decides
 * when load-more ends. Tapping a row opens the details screen in review mode.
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
 * Description:待复查列表
 */
public class HiddenReviewNoListFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private HiddenReviewListAdapter mAdapter;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    /**
     * False until a failure has been reported since the last success. Its value is handed to
     * recycleViewShow, and then it is set true.
     */
    private boolean mInitEmptyView;
    /**
     * Set once the first lazy load has run. After that, every onResume refreshes the list again,
     * for example on returning from the details screen.
     */
    private boolean mIsFirst = false;
    /**
     * Holds pending delayed load-more requests so onRefresh can drop them.
     */
    private final Handler mLoadMoreHandler = new Handler();


    public static HiddenReviewNoListFragment getInstance() {
        Bundle bundle = new Bundle();
        HiddenReviewNoListFragment fragment = new HiddenReviewNoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = (XRefreshView) rootView.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = (ImageView) rootView.findViewById(R.id.search_image);
        mSearchEt = (EditText) rootView.findViewById(R.id.name_et);
        // False puts every row in pending mode, so taps reach examine.
        mAdapter = new HiddenReviewListAdapter(getActivity(), false);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
        setListener();
    }

    private void setListener() {

        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();
                // Searching reuses the refresh path, so the typed number is read when onRefresh
                // builds the request for page one.
                mXRefreshView.startRefresh();
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus();
                    mXRefreshView.startRefresh();
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListen(new HiddenReviewListAdapter.OnItemClickListen() {

            @Override
            public void detail(int position, HiddenReviewModel model) {
                if (!ClickUtil.isFastClick()) {
                }
            }

            @Override
            public void examine(int position, HiddenReviewModel model) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //复查审核
                Bundle b = new Bundle();
                // The record's sn identifies it to the details screen, and is_review false opens
                // it for reviewing rather than viewing.
                b.putString("sn", model.getHiddenTroubleSn());
                b.putBoolean("is_review",false);
                jumpActivity(HiddenReviewDetailsActivity.class, b, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any load-more still waiting out its one-second delay, so it cannot
                // append a later page after the list has been reset to page one.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getHiddenReviewList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is raised before the request. If this page fails, onFailed lowers it
                // again, so the next load-more retries the same page.
                mPageNum++;
                mLoadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHiddenReviewList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first visible load goes through startRefresh, so the header shows and onRefresh
        // resets to page one.
        mXRefreshView.startRefresh();
        mIsFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mIsFirst){
            mXRefreshView.startRefresh();
        }
    }

    private void getHiddenReviewList(final boolean isRefresh) {
        Map map = new HashMap();
        // The body mixes value types: page and state as numbers, size as the string "20", and
        // number as the raw search text, which may be empty.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("state", 1);
        map.put("number", mSearchEt.getText().toString());

        HttpLayer.getInstance().getDualDefenseApi().getHiddenReviewList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenReviewModel>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenReviewModel> data, String msg) {
                        // Results arriving after the fragment's view is gone are dropped.
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh re-enables load-more and empties the list before page one is
                        // appended.
                        if (isRefresh) {
                            //下拉刷新
                            mXRefreshView.setLoadComplete(false);
                            //隐患列表重置
                            mAdapter.clear();
                        }

                        mAdapter.setData(data);
                        // Example with total 45 and 20 per page: after pages one and two the
                        // adapter holds 40, so load-more stays on. Page three brings it to 45,
                        // equal to total, and load-more is closed.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Rolls back the load-more increment before the view check, so the counter
                        // stays right even when the fragment is gone. A refresh, or page one, is
                        // never lowered.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // The first failure after a success passes false; later ones pass true.
                        recycleViewShow(mXRefreshView, mInitEmptyView);//显示空白页面
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Errors reported here end the session through LoginTask.ExitLogin after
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
