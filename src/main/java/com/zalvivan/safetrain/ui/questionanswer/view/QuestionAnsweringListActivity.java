/*
 * Shows a paged list of question-answering activities from the training-course API, with
 * pull-to-refresh, delayed load-more, a search button, and taps on an item that open its detail
 * screen. InitUI builds the adapter and hands it to the refresh view, BindView makes the first
 * request, and setListener wires clicks and refresh callbacks, so setListener relies on InitUI
 * having created mAdapter first. Every request goes through getQuestionAnsweringList, which reads
 * the inherited page counter mPageNum and either replaces or appends the adapter data. Once the
 * screen has been paused, each later onResume reloads page 1.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.questionanswer.adapter.QuestionAnsweringListAdapter;
import com.zalvivan.safetrain.ui.questionanswer.bean.QuestionAnsweringModel;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题活动列表
 */
public class QuestionAnsweringListActivity extends BaseActivity {
    @BindView(R.id.mSearchButton)
    RelativeLayout mSearchButton;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    private QuestionAnsweringListAdapter mAdapter;
    /**
     * Set to true on every onPause and never reset. The first onResume, before any pause,
     * therefore skips reloading and leaves BindView's request alone, while every later resume
     * reloads page 1.
     */
    private boolean mIsFirst = false;

    @Override
    public void InitUI() {
        initTitle("答题活动", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mAdapter = new QuestionAnsweringListAdapter(this);
        initRecyclerView(XRefreshView, mRecycleView, mAdapter, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirst) {
            // Going back to page 1 before a refresh load clears and refills the adapter, so
            // changes made on another screen show when the user returns.
            mPageNum = 1;
            getQuestionAnsweringList(true);
        }
    }

    @Override
    public void BindView() {
        getQuestionAnsweringList(true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_question_answer;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick stops a quick double tap from opening the search screen twice.
                if (isFastClick()) {
                    return;
                }
                jumpActivity(SearchQuestionAnsweringListActivity.class, false);
            }
        });
        mAdapter.setOnItemClickListen(new QuestionAnsweringListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, QuestionAnsweringModel model) {
                if (isFastClick()) {
                    return;
                }
                // The detail screen receives the selected item's id under the "id" key.
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                jumpActivity(QuestionAnsweringDetailActivity.class, bundle, false);
            }
        });

        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                mPageNum = 1;
                getQuestionAnsweringList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page counter only goes up when the delayed runnable runs, 1000 ms after the
                // load-more gesture, and the request then appends page mPageNum.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getQuestionAnsweringList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Requests page mPageNum with 20 items per page. With isRefresh true the adapter is cleared
     * before the result is added, and with false the result is appended. Callbacks run on the main
     * thread because of observeOn.
     */
    private void getQuestionAnsweringList(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        // size is sent as the string "20", while current is sent as the number mPageNum.
        params.put("size", String.valueOf(20));
        HttpLayer.getInstance().getTrainCourseApi().getQuestionAnsweringList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionAnsweringModel>>() {
                    @Override
                    public void onSucccess(int total, List<QuestionAnsweringModel> dataList, String msg) {
                        // The response can arrive after the activity is gone, and returning when
                        // isCreate() is false keeps the views from being touched.
                        if (!isCreate()) {
                            return;
                        }
                        XRefreshView.enableEmptyView(false);
                        XRefreshView.setVisibility(View.VISIBLE);
                        XRefreshView.stopRefresh();
                        if (isRefresh) {
                            // A refresh first reopens load-more, which an earlier last page may
                            // have closed with setLoadComplete(true).
                            XRefreshView.setLoadComplete(false);
                            mAdapter.clear(); // 先清空数据
                        }
                        mAdapter.setData(dataList);

                        // Example with total 45 and pages of 20: after page 1 the adapter holds
                        // 20, so load-more stays open, and after page 2 it holds 40. Page 3 brings
                        // it to 45, which equals total, so the footer switches to the finished
                        // state. An empty first page with total 0 also ends loading at once.
                        if (mAdapter.getDataSize() == total) { // 最后一页设置到底部样式
                            XRefreshView.setLoadComplete(true);
                        } else {
                            XRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        XRefreshView.stopRefresh();
                        XRefreshView.stopLoadMore();
                        // A failed load-more rolls the counter back. If page 3 fails, mPageNum
                        // drops to 2 and the next load-more asks for page 3 again, while a failed
                        // refresh keeps page 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        recycleViewShow(XRefreshView);
                    }

                    @Override
                    public void onNextError(int errCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the server message, then calls LoginTask.ExitLogin with this
                        // activity.
                        showTip(message);
                        LoginTask.ExitLogin(QuestionAnsweringListActivity.this);
                    }
                }));
    }
}
