/*
 * Shows one personal ranking list for a month, quarter or year, chosen by the "title" argument, in
 * a RecyclerView wrapped by an XRefreshView. initData wires the views and the refresh listener,
 * and lazyLoad starts a refresh. The listener then calls getPersonalRank with the page counter and
 * the date in mData. Pages of 20 rows are requested: load-more raises the counter, and a failed
 * load-more rolls it back. Every network callback returns early when isCreate() is false, before
 * touching any view.
 */
package com.zalvivan.safetrain.ui.Integral;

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
import com.zalvivan.safetrain.ui.Integral.adapter.RankPersonAdapter;
import com.zalvivan.safetrain.ui.Integral.bean.RankPersonBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 排行界面
 */
public class RankFragment extends BaseLawsFragment {

    /**
     * 全局变量
     */
    private boolean mInitEmptyView;
    /**
     * Page number sent as "current". It is 1 after a refresh, rises with each load-more and drops
     * again when that load-more fails.
     */
    private int mPageNum = 1;
    /**
     * Date string from which the period number sent to the server is computed; replaced by
     * refresh.
     */
    private String mData;
    private RecyclerView mRankRecyclerView;
    private RankPersonAdapter mRankPersonAdapter;
    private XRefreshView mXRefreshView;
    /**
     * Rank type from getInstance: "m", "q" or "y", compared case-insensitively.
     */
    private String mRankType;


    /**
     * Stores the rank type under "title", the key initData reads.
     */
    public static RankFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        RankFragment rankFragment = new RankFragment();
        bundle.putString("title", id);
        rankFragment.setArguments(bundle);

        return rankFragment;
    }

    @Override
    protected void initData(View view) {
        if (getArguments()!=null){
            mRankType = getArguments().getString("title");
        }
        // The initial date comes from DataUtils.getCurrentData30(0), kept as a string because the
        // period helpers parse text.
        mData = String.valueOf(DataUtils.getCurrentData30(0));
        mXRefreshView = view.findViewById(R.id.mXRefreshViewViewpager);
        mRankRecyclerView = view.findViewById(R.id.rank_RecyclerView);
        mRankPersonAdapter  = new RankPersonAdapter(getActivity());
        // Base-class setup binds the adapter, list and refresh view; the listener follows in
        // setLinearLayout.
        initRecyclerView(mXRefreshView, mRankRecyclerView, mRankPersonAdapter, true, true, true, 0);
        setLinearLayout();
    }

    /**
     * 设置线性布局
     */
    private void setLinearLayout() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with refresh=true, which makes the success
                // callback reset the load-complete state.
                mPageNum = 1;
                getPersonalRank(mPageNum,mData,true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the Runnable runs, so the delayed request asks for the next
                // page: after page 1 it sends 2.
                mPageNum++;
                // The request fires 200 ms later on this thread's looper, with refresh=false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPersonalRank(mPageNum,mData,false);
                    }
                }, 200);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Starts the refresh view, whose onRefresh callback sends the first request once the base
        // class calls lazyLoad.
        mXRefreshView.startRefresh();
    }

    /**
     * 请求个人排行数据
     */
    private void getPersonalRank(int current,String time,boolean refresh){
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        requestMap.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // The page number and a fixed page size of "20" (sent as a string) drive paging. The total
        // returned by the server decides when paging ends.
        requestMap.put("current",current);
        requestMap.put("size", String.valueOf(20));
        // Period key by type: "m" sends intMonth, "q" intQuarterly and "y" intYear, each derived
        // from the same date; other types send none.
        if (mRankType.equalsIgnoreCase("m")){
            requestMap.put("intMonth",DataUtils.getMonthOfYear(time));
        }else if (mRankType.equalsIgnoreCase("q")){
            requestMap.put("intQuarterly",DataUtils.getQuarterOfYear(time));
        }else if (mRankType.equalsIgnoreCase("y")){
            requestMap.put("intYear",DataUtils.getYearOfYear(time));
        }
        // Runs on the io scheduler and delivers on the main thread, where the callbacks below
        // update the views.
        HttpLayer.getInstance().getIntegralApi().getPersonalRank( SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RankPersonBean>>() {
                    @Override
                    public void onSucccess(int total, List<RankPersonBean> rankPersonBeans, String msg) {

                        // Skips all view work when isCreate() is false, as each callback here
                        // does.
                        if (!isCreate()){
                            return;
                        }

                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        if (refresh){
                            mXRefreshView.setLoadComplete(false);
                        }
                        mRankPersonAdapter.setData(rankPersonBeans, refresh);
                        // Paging ends when the adapter count reaches total. With total 45, after
                        // pages of 20, 20 and 5 the count is 45 and load-more is switched off;
                        // after two pages (40), only the loading indicator stops.
                        if (mRankPersonAdapter.getAdapterItemCount() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {

                        if (!isCreate()){
                            return;
                        }
                        // Both indicators are stopped, whichever kind of load failed.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // A failed load-more rolls the counter back. If page 3 fails, mPageNum
                        // returns to 2, and the next load-more asks for page 3 again.
                        if (!refresh) {
                            mPageNum--;
                        }
                        // Gets the flag as it stood before this failure (false right after a
                        // success), then marks it true for later failures.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int nextCode, String nextMessage) {

                        if (!isCreate()){
                            return;
                        }
                        // No tip is shown here; the user is logged out directly.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }

    /**
     * Used by the parent screen to apply a picked date. It stores the page and date and starts a
     * refresh, after which onRefresh resets the page to 1.
     */
    public void refresh(int pageNum,String data){
        mPageNum = pageNum;
        mData = data;
        mXRefreshView.startRefresh();
    }


    /**
     * 载入布局
     * @return
     */
    @Override
    protected int initLayout() {
        // Same layout as the department list.
        return R.layout.fragment_rank_list;
    }

}
