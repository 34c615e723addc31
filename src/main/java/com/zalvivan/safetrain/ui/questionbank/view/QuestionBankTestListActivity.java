/*
 * Shows a paged list of question-bank labels from the server, with the total question count above
 * it. BindView fetches the count and the first page. Pull-to-refresh resets the page counter
 * mPageNum to 1, and load-more advances it before fetching. getQuestionsBankLabelList and the
 * resume reload both depend on that counter. Tapping a label opens QuestionBankTestActivity and
 * sets mIsFirst, so each later onResume reloads page 1.
 */
package com.zalvivan.safetrain.ui.questionbank.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.questionbank.adapter.QuestionBankTestListAdapter;
import com.zalvivan.safetrain.ui.questionbank.bean.QuestionBankLabelBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionBankTestListActivity extends BaseActivity {
    @BindView(R.id.questionnaire_xRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.questionnaire_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.question_count)
    BoldFontTextView questionCount;
    private QuestionBankTestListAdapter mAdapter;
    /**
     * Starts false, so the first onResume does not fetch again after BindView has already loaded
     * page 1. Once a label has been opened it is never set back to false, so every later resume
     * triggers a reload.
     */
    private Boolean mIsFirst = false;

    @Override
    public int setLayout() {
        return R.layout.activity_question_bank_label_list;
    }

    @Override
    public void InitUI() {
        initTitle("题库练习", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
        // The adapter is created here because setListener attaches the item-click listener to
        // mAdapter.
        mAdapter = new QuestionBankTestListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
    }

    @Override
    public void BindView() {
        getQuestionCount();
        getQuestionsBankLabelList(true);
    }

    @Override
    public void SystemStatus() {
//设置SDK系统状态栏颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirst) {
            // Resets to page 1 before the refresh-style fetch, so the list is rebuilt from the
            // start rather than continuing from the last loaded page.
            mPageNum = 1;
            getQuestionsBankLabelList(true);
        }
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListen(new QuestionBankTestListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, QuestionBankLabelBean bean) {
                // The tap is ignored whenever ClickUtil.isFastClick() returns false.
                if (!ClickUtil.isFastClick()) return;
                mIsFirst = true;
                Bundle bundle = new Bundle();
                // The chosen label is the only data passed to the test screen, under the key
                // "label".
                bundle.putString("label", bean.getLabel());
                jumpActivity(QuestionBankTestActivity.class, bundle, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getQuestionsBankLabelList(true);
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                // The page number advances at once, but the request runs 1000 ms later on a
                // Handler. If that request fails, onFailed steps the counter back.
                mPageNum++;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionsBankLabelList(false);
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
    public void toBack() {
        finish();
    }

    /**
     * 题库标签列表
     */
    public void getQuestionsBankLabelList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // The request body is a map: "current" carries the page number and "size" fixes the page
        // at 20 items.
        map.put("current", mPageNum);
        map.put("size", 20);
        HttpLayer.getInstance().getSelfTestApi().getQuestionsBankLabelList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<QuestionBankLabelBean>>() {
                    @Override
                    public void onSucccess(int total, List<QuestionBankLabelBean> list, String msg) {
                        // Every callback returns early when isCreate() is false, so no view is
                        // touched in that state.
                        if (!isCreate()) return;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh empties the adapter and clears the load-complete flag, so a
                        // list that had reached its end can page again.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(list);
                        // Paging ends once the adapter holds as many items as the server's total.
                        // For example, with total 45, pages of 20, 20 and 5 bring the count to 45
                        // and set load-complete, while 40 only stops the load-more spinner.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        HideLoading();
                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // A failed load-more rolls the counter back so the next pull asks for the
                        // same page. For example, if page 3 fails, mPageNum returns to 2 and the
                        // next load-more requests 3 again. Refreshes and page 1 are left
                        // unchanged.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        HideLoading();
                        // This error path logs the user out through LoginTask instead of showing a
                        // tip.
                        LoginTask.ExitLogin(QuestionBankTestListActivity.this);
                    }
                }));
    }

    /**
     * 查询题目总数
     */
    private void getQuestionCount() {
        HttpLayer.getInstance().getSelfTestApi().getQuestionCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String count, String msg) {
                        if (!isCreate()) return;
                        // The label is only updated for a non-empty count, so an empty reply
                        // leaves the layout's existing text.
                        if (!DataUtils.isEmpty(count)) questionCount.setText("题目总数量：" + count + "题");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // After showing the message, this path also logs the user out.
                        LoginTask.ExitLogin(QuestionBankTestListActivity.this);
                    }
                }));
    }
}
