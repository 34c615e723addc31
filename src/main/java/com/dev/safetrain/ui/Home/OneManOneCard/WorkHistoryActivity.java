/*
 * Shows one user's work history as a paged list with pull-to-refresh and load-more. The user id
 * comes from the launching intent's extras, and BindView requests page 1. The refresh listener
 * either resets to page 1 or advances the page and fetches after a one-second delay. Every fetch
 * goes through getList, whose callbacks replace or append the adapter's items, decide whether more
 * pages remain, and roll the inherited page counter mPageNum back when a load-more fails.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OneManOneCardWorkListAdapter;
import com.dev.safetrain.ui.Home.bean.OneManOneCardWorkBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：一人一卡-工作经历-列表
 */
public class WorkHistoryActivity extends BaseActivity {

    @BindView(R.id.work_history_RecyclerView)
    RecyclerView mWorkHistoryRecyclerView;
    @BindView(R.id.work_history_xRefreshView)
    XRefreshView mWorkHistoryXRefreshView;
    private OneManOneCardWorkListAdapter mOneManOneCardWorkListAdapter;

    /**
     * Stays null if the activity was started without extras; getList sends it as-is in every
     * request, so it must be set before the first fetch.
     */
    private String userSn;

    /**
     * Holds the delayed load-more posts so that a refresh can cancel them before they run.
     */
    private final Handler mLoadMoreHandler = new Handler();

    @Override
    public int setLayout() {
        return R.layout.activity_work_history;
    }

    @Override
    public void InitUI() {
        initTitle("工作经历", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        //获取适配器
        mOneManOneCardWorkListAdapter = new OneManOneCardWorkListAdapter(WorkHistoryActivity.this);
        // The adapter is created first because it is handed to initRecyclerView here.
        initRecyclerView(mWorkHistoryXRefreshView, mWorkHistoryRecyclerView, mOneManOneCardWorkListAdapter, true, true, true, 0);
        if (getIntent().getExtras() != null) {
            this.userSn = getIntent().getExtras().getString("userSn");
        }

    }

    @Override
    public void BindView() {
        // Starting at page 1 with refresh=true makes the first request clear the list and ask for
        // the first page.
        mPageNum = 1;
        //加载工作经历列表
        getList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        //刷新加载更多监听
        mWorkHistoryXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // Drops any pending delayed load-more (null removes all callbacks and messages),
                // so it cannot fire after the reset and append a later page onto the fresh list.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                //加载工作经历列表
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter advances before the delayed fetch, and getList's failure callbacks
                // decrement it again. For example, on page 3 a load-more makes it 4; if that
                // request fails it returns to 3, so the next attempt asks for page 4 again.
                mPageNum++;
                mLoadMoreHandler.postDelayed(new Runnable() {
                    public void run() {
                        //加载工作经历列表
                        getList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }


    //----------------------------接口-------------------------//

    /**
     * 分页查询工作经历列表（一人一卡）
     */
    private void getList(boolean refresh) {
        // Sends the page number as an int and the page size as the string "20", so every page
        // holds at most 20 items.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("current", mPageNum);
        requestData.put("size", String.valueOf(20));
        requestData.put("userSn", this.userSn);
        HttpLayer.getInstance().getCardApi().getCardWork(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardWorkBean>>() {

                    @Override
                    public void onSucccess(int total, List<OneManOneCardWorkBean> mTrainList, String msg) {
                        // When isCreate() is false the callback returns before touching any view;
                        // the other callbacks use the same guard.
                        if (!isCreate()) return;
                        //初始化列表
                        mWorkHistoryXRefreshView.enableEmptyView(false);
                        mWorkHistoryXRefreshView.stopRefresh();
                        // A refresh re-enables loading and empties the adapter before adding the
                        // new page, while a load-more appends to what is already there.
                        if (refresh) {
                            mWorkHistoryXRefreshView.setLoadComplete(false);
                            mOneManOneCardWorkListAdapter.clear();
                        }
                        mOneManOneCardWorkListAdapter.setData(mTrainList);
                        // Ends paging once the adapter holds exactly the server's total. With
                        // total 45, pages of 20, 20 and 5 reach 45 and loading is marked complete;
                        // after two pages the size is 40, so stopLoadMore only ends the spinner
                        // and keeps load-more available.
                        if (mOneManOneCardWorkListAdapter.getDataSize() == total) {
                            mWorkHistoryXRefreshView.setLoadComplete(true);
                        } else {
                            mWorkHistoryXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // Only load-more advanced the counter, so only it is rolled back; a
                        // refresh stays on page 1.
                        if (!refresh) mPageNum--;
                        showTip(msg);
                        mWorkHistoryXRefreshView.stopRefresh();
                        mWorkHistoryXRefreshView.stopLoadMore();
                        //初始化列表
                        recycleViewShow(mWorkHistoryXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        // Rolls the page back and shows the message like onFailed, then passes
                        // this activity to LoginTask.ExitLogin.
                        if (!refresh) mPageNum--;
                        showTip(msg);
                        LoginTask.ExitLogin(WorkHistoryActivity.this);
                    }
                }));
    }


}
