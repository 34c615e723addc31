/*
 * Fetches the personal ranking page by page into a pull-to-refresh list backed by
 * RankPersonAdapter. Refreshing (on lazyLoad, refresh or pull-down) asks for page 1 and replaces
 * the rows, and load-more requests the following page one second later and appends it. The request
 * body carries unit and user ids, page, size 20 and a month, quarter or year filter chosen from
 * the rank type and derived from the stored date. The page index and date live in fields shared by
 * the listener, the callbacks and refresh.
 */
package com.dev.safetrain.ui.Integral;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.adapter.RankPersonAdapter;
import com.dev.safetrain.ui.Integral.bean.RankPersonBean;
import com.dev.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.StringUtil;
import com.dev.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends BaseLawsFragment {
    private XRefreshView mXRefreshView;
    /**
     * Comes from the "title" argument and is compared case-insensitively with m, q and y; other
     * values add no period filter, and a missing argument leaves it null so the request throws.
     */
    private String mRankType;//排名格式
    private RecyclerView mRankRecyclerView;
    private RankPersonAdapter mRankPersonAdapter;
    /**
     * Starts at 1, goes up before each load-more, comes back down when that load-more fails, and
     * returns to 1 on pull-down.
     */
    private int mPageNum=1;
    private String mData;

    public static RankFragment getInstance(String vind) {
        Bundle fragmentBundle = new Bundle();
        RankFragment fragment = new RankFragment();
        fragmentBundle.putString("title", vind);
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mRankType = getArguments().getString("title");
        }
        // Initial date for the period filter, taken from ToolUtil.getCurrentData30(0); refresh may
        // replace it.
        mData=String.valueOf(ToolUtil.getCurrentData30(0));
        mXRefreshView = (XRefreshView) view.findViewById(R.id.mXRefreshViewViewpager);
        mRankRecyclerView = (RecyclerView) view.findViewById(R.id.rank_RecyclerView);
        mRankPersonAdapter = new RankPersonAdapter(getActivity());
        initRecyclerView(mXRefreshView,mRankRecyclerView,mRankPersonAdapter,true,true,true,0);
        setLinearLayout();

    }
    private void setLinearLayout() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1 with the refresh flag, which makes the
                // success callback clear existing rows.
                mPageNum = 1;
                getPersonalRank(mPageNum,mData,true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onLoadMore(boolean isSilence) {
                // Raising the page first makes the delayed call ask for the next page; the date is
                // read when the runnable fires after 1000 ms.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {//延时操作
                        getPersonalRank(mPageNum,mData,false);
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
    protected void lazyLoad() {
        mXRefreshView.startRefresh();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void getPersonalRank(int pageNum,String date,boolean boo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        paramsMap.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        paramsMap.put("current", pageNum);
        paramsMap.put("size", String.valueOf(20));
        // For instance "m" or "M" adds intMonth derived from date, while an unmatched type sends
        // only ids, page and size.
        if (mRankType.equalsIgnoreCase("m")) {//月
            paramsMap.put("intMonth", DataUtils.getMonthOfYear(date));
        } else if (mRankType.equalsIgnoreCase("q")) {//季度
            paramsMap.put("intQuarterly", DataUtils.getQuarterOfYear(date));
        } else if (mRankType.equalsIgnoreCase("y")) {//年
            paramsMap.put("intYear", DataUtils.getYearOfYear(date));
        }
        // Work runs on the io scheduler and callbacks come back on the main thread, where the
        // refresh view and adapter may be touched.
        HttpLayer.getInstance().getIntegralApi().getPersonalRank(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RankPersonBean>>() {
                    @Override
                    public void onSucccess(int pageCount, List<RankPersonBean> rankPersonBeens, String msg) {
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh reopens loading and empties the adapter before adding rows, so
                        // earlier pages and an earlier "all loaded" state are dropped.
                        if(boo){//是刷新
                            mXRefreshView.setLoadComplete(false);
                            mRankPersonAdapter.clear();
                        }
                        mRankPersonAdapter.setData(rankPersonBeens);
                        // Loading is marked complete only once the adapter count equals pageCount
                        // exactly; with pageCount 30, 20 rows just end the load-more spinner and
                        // reaching 30 closes loading.
                        if(mRankPersonAdapter.getAdapterItemCount()==pageCount){
                            mXRefreshView.setLoadComplete(true);
                        }else{
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int i, String msg) {//非正常返回
                        // Both refresh and load-more indicators are stopped whichever request
                        // failed.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        if(!boo){//加载更多失败，回退页码
                            // Restores the index raised by onLoadMore: a failed page 4 drops it to
                            // 3, so the next load-more retries page 4.
                            mPageNum--;
                        }
                        if(StringUtil.stringNotNull(msg)){
                            ToolUtil.showTip(getActivity(),msg);
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Shows msg and logs out; the page index and refresh indicators are left
                        // as they are.
                        ToolUtil.showTip(getActivity(),msg);
                        LoginTask.ExitLogin(getActivity());
                    }
        }));
    }

    /**
     * Takes the caller's page and date and starts the refresh view; the date then also governs
     * later load-more requests.
     */
    public void refresh(int currentPage, String date){//外界通知刷新数据
        mPageNum=currentPage;
        mData=date;
        mXRefreshView.startRefresh();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_rank_list;
    }
}
