/*
 * Shows one user's work history as a list that loads 20 entries per page from the card API, for
 * the userSn taken from the launching intent's extras. BindView and pull-to-refresh both set the
 * inherited page counter to 1 and request with isRefresh true, which clears the adapter. Load-more
 * raises the counter and asks for the next page a second later. Each reply is handled on the main
 * thread: success appends rows and decides whether more pages remain, and failure steps the
 * counter back.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardWorkListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardWorkBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作经历
 */
public class WorkHistoryActivity extends BaseActivity {
    @BindView(R.id.work_history_RecyclerView)
    RecyclerView mWorkHistoryRecyclerView;

    @BindView(R.id.work_history_xRefreshView)
    XRefreshView mWorkHistoryXRefreshView;

    /**
     * 列表适配器
     */
    private OneManOneCardWorkListAdapter mOneManOneCardWorkListAdapter;
    private String userSn;

    /**
     * Holds the delayed load-more requests, so a refresh can cancel any that are still pending.
     */
    private final Handler mLoadMoreHandler = new Handler();

    @Override
    public int setLayout() {
        return R.layout.activity_work_history;
    }

    @Override
    public void InitUI() {
        initTitle("工作经历", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mOneManOneCardWorkListAdapter = new OneManOneCardWorkListAdapter(this);
        initRecyclerView(mWorkHistoryXRefreshView, mWorkHistoryRecyclerView, mOneManOneCardWorkListAdapter, true, true, true, 0);
        // Without extras, userSn stays null and is sent as null in every request.
        if (getIntent().getExtras() != null) {
            userSn = getIntent().getExtras().getString("userSn");
        }
    }

    @Override
    public void BindView() {
        mPageNum = 1;
        getList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mWorkHistoryXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Dropping a pending load-more here stops it from running after the counter is
                // reset and appending a later page onto the fresh first page.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter moves now, before the delayed fetch, so onFailed is what steps it
                // back if that page fails.
                mPageNum++;
                mLoadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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

    private void getList(final boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // current is the page number and size is the page length, 20, sent as a string.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("userSn", userSn);
        HttpLayer.getInstance().getCardApi()
                .getCardWork(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardWorkBean>>() {
                    @Override
                    public void onSucccess(int total, List<OneManOneCardWorkBean> data, String msg) {
                        // Returns before touching any view when isCreate() is false, so a reply
                        // that arrives after the screen is gone is dropped.
                        if (!isCreate()) return;
                        mWorkHistoryXRefreshView.enableEmptyView(false);
                        mWorkHistoryXRefreshView.stopRefresh();

                        // Only a refresh clears the old rows and re-enables load-more; a load-more
                        // appends to what is shown.
                        if (isRefresh) {
                            mWorkHistoryXRefreshView.setLoadComplete(false);
                            mOneManOneCardWorkListAdapter.clear();
                        }

                        mOneManOneCardWorkListAdapter.setData(data);
                        // Loading stops once the adapter holds total rows. With total 45, the
                        // pages bring the size to 20, 40 and 45, and only the third marks loading
                        // complete.
                        if (mOneManOneCardWorkListAdapter.getDataSize() == total) {
                            mWorkHistoryXRefreshView.setLoadComplete(true);
                        } else {
                            mWorkHistoryXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        // Only a failed load-more undoes its increment, and the guard keeps the
                        // counter at 1 or more. This runs before the isCreate check, so the
                        // counter is corrected even when the screen is gone.
                        if (!isRefresh && mPageNum > 1) mPageNum--;
                        if (!isCreate()) return;
                        showTip(errMsg);
                        mWorkHistoryXRefreshView.stopRefresh();
                        mWorkHistoryXRefreshView.stopLoadMore();
                        recycleViewShow(mWorkHistoryXRefreshView);
                    }

                    @Override
                    public void onNextError(int errorCode, String err) {
                        // This error path shows the message and then passes this activity to
                        // LoginTask.ExitLogin.
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(WorkHistoryActivity.this);
                    }
                }));
    }
}
