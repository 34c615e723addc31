/*
 * Searches the user's own questions by the text in the name field and shows the results as a paged
 * list that grows by pull-up loading. A search, from the icon or the keyboard's search action,
 * cancels any queued load-more, resets mPageNum to 1 and requests with isRefresh true, so a
 * successful reply clears the adapter first. A pull-up increments mPageNum and posts a request one
 * second later with isRefresh false, so its results are added without clearing. Both paths share
 * mPageNum, the page size of 20 and mIsFistError. Tapping a row opens MyAnswerListActivity with
 * that row's id.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.adapter.MyQuestionAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMyProblemListActivity extends BaseActivity {

    @BindView(R.id.search_image)
    ImageView searchImage;

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.cancel_image)
    ImageView cancelImage;

    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.XRefreshView)
    XRefreshView liveXRefreshView;

    private MyQuestionAdapter mMyQuestionAdapter;

    /**
     * Starts false, is set true after each failed request and false after each success, and is
     * passed to recycleViewShow before being updated, so that call sees whether the request before
     * this one had also failed.
     */
    private boolean mIsFistError = false;

    /**
     * Runs the delayed load-more requests; searches and onDestroy drop its queued callbacks so a
     * stale page request cannot run after a new search or after the screen is gone.
     */
    private final Handler mLoadMoreHandler = new Handler();

    @Override
    protected void onDestroy() {
        // The null token removes every queued callback, so a pending load-more cannot call
        // getMyQuestionList once the activity is being destroyed.
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void toBack() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_live_search;
    }


    @Override
    public void InitUI() {
        liveXRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the search field and sets the window to keep the soft keyboard visible, so
        // typing can start at once.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEt.setText("");
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The queued load-more is cancelled before the reset; otherwise it would still run
                // afterwards with mPageNum at 1 and isRefresh false, adding page 1 a second time.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getMyQuestionList(true);
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden and focus cleared, then the same reset as the search
                    // icon follows.
                    hideSoftKeyboard(SearchMyProblemListActivity.this, nameEt);
                    nameEt.clearFocus();
                    mLoadMoreHandler.removeCallbacksAndMessages(null);
                    mPageNum = 1;
                    getMyQuestionList(true);
                    return true;
                }
                return false;
            }
        });

    }


    private void setLineLayout() {
        // Pull-up loading is on and pull-down refresh is turned off below, so later pages come
        // only from onLoadMore and a fresh list only from a search.
        liveXRefreshView.setPullLoadEnable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mMyQuestionAdapter = new MyQuestionAdapter(SearchMyProblemListActivity.this);
        mMyQuestionAdapter.setOnItemClickListen(new MyQuestionAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerCenterListBean model) {
                // Taps that isFastClick reports as too quick are ignored, so the answer screen is
                // not opened twice.
                if (isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                jumpActivity(MyAnswerListActivity.class, bundle, false);
            }
        });
        mRecycleView.setAdapter(mMyQuestionAdapter);
        mMyQuestionAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        liveXRefreshView.setPullRefreshEnable(false);
        liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request is sent; onFailed decrements it for
                // load-more calls, so a failed page 3 leaves mPageNum at 2 and the next pull asks
                // for page 3 again.
                mPageNum++;
                // The one-second delay is held by mLoadMoreHandler so that a search or onDestroy
                // can cancel it.
                mLoadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyQuestionList(false);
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

    /**
     * Sends the search text, page mPageNum and page size 20 with the saved token, runs the call on
     * the io scheduler and handles the reply on the main thread. When isRefresh is true, success
     * clears the old rows and re-enables load-more. When it is false, failure rolls the page
     * counter back.
     */
    private void getMyQuestionList(boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        // Page size is sent as a string and current as the int page; setValue compares the row
        // count against the returned total to decide whether more pages remain.
        param.put("size", String.valueOf(20));
        param.put("current", mPageNum);
        param.put("name", nameEt.getText().toString());
        HttpLayer.getInstance().getLiveApi().getMyQuestionList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer
                        .createRequestBody(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new
                        RxHttpResult.PageHttpCallback<List<AnswerCenterListBean>>() {

                    @Override
                    public void onSucccess(int total, List<AnswerCenterListBean> question, String
                            msg) {
                        // Returns without touching views when isCreate reports false, since the
                        // reply can arrive after the screen has closed.
                        if (!isCreate())
                            return;
                        stopRefresh();
                        if (isRefresh) {
                            // A new search re-enables load-more, which an earlier complete result
                            // may have switched off, and drops the old rows before the new ones
                            // are set.
                            liveXRefreshView.setLoadComplete(false);
                            mMyQuestionAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, question);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        stopRefresh();
                        if (!isRefresh)
                            mPageNum--;
                        // recycleViewShow receives whether the previous request had also failed;
                        // the flag is updated only after this call.
                        recycleViewShow(liveXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        // Shows the message and calls LoginTask.ExitLogin; unlike the other two
                        // callbacks it does not check isCreate first.
                        showTip(msg);
                        LoginTask.ExitLogin(SearchMyProblemListActivity.this);
                    }
                }));
    }

    /**
     * Hides the empty view, shows the list and hands the page to the adapter, then compares
     * getDataSize with the server total: at 45 of 45 loading is marked complete, while at 40 of 45
     * only the current load-more is stopped so another pull can fetch more.
     */
    private void setValue(int total, List<AnswerCenterListBean> question) {
        liveXRefreshView.enableEmptyView(false);
        liveXRefreshView.setVisibility(View.VISIBLE);
        mMyQuestionAdapter.setData(question);
        if (mMyQuestionAdapter.getDataSize() == total) {
            liveXRefreshView.setLoadComplete(true);
        } else {
            liveXRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // Calls stopRefresh only when the view is bound and load-more has not already been
        // stopped.
        if (liveXRefreshView != null && !liveXRefreshView.isStopLoadMore()) {
            liveXRefreshView.stopRefresh();
        }
    }

    /**
     * Makes the field focusable in touch mode, requests focus and sets the window's soft-input
     * state to always visible, so the keyboard opens on that field.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
