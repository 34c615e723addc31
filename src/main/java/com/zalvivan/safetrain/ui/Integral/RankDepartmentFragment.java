/*
 * Shows one department ranking list in a RecyclerView wrapped by an XRefreshView; the "title"
 * argument picks whether it covers a month, a quarter or a year. initData reads that argument and
 * a starting date, builds the adapter and registers the refresh listener. lazyLoad then starts a
 * refresh, and the listener's onRefresh callback sends the ranking request. The RxJava callbacks
 * update the adapter and the refresh view on the main thread. mData holds the date every request
 * is built from, and the parent screen can replace it through refresh.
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
import com.zalvivan.safetrain.ui.Integral.adapter.RankDepartmentAdapter;
import com.zalvivan.safetrain.ui.Integral.bean.RankPersonBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 排行界面
 */
public class RankDepartmentFragment extends BaseLawsFragment {

    /**
     * 全局变量
     */
    private boolean mInitEmptyView;
    /**
     * Page counter: reset to 1 by a pull-down refresh and raised by one on each load-more. It is
     * passed to getDepartmentRank, but the request body sends page 1 whatever its value.
     */
    private int mPageNum = 1;
    /**
     * Date string from which the month, quarter or year sent to the server is derived; set in
     * initData and replaced through refresh.
     */
    private String mData;
    private RecyclerView mRankRecyclerView;
    private RankDepartmentAdapter mRankDepartmentAdapter;
    private XRefreshView mXRefreshView;
    /**
     * One of "m", "q" or "y" as passed to getInstance, matched case-insensitively in
     * getDepartmentRank to choose the period key.
     */
    private String mRankType;


    /**
     * Stores the rank type under the "title" argument key, which initData reads back into
     * mRankType.
     */
    public static RankDepartmentFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        RankDepartmentFragment rankFragment = new RankDepartmentFragment();
        bundle.putString("title", id);
        rankFragment.setArguments(bundle);

        return rankFragment;
    }

    @Override
    protected void initData(View view) {
        if (getArguments()!=null){
            mRankType = getArguments().getString("title");
        }
        // The initial date comes from DataUtils.getCurrentData30(0), turned into a string because
        // the period helpers take text.
        mData = String.valueOf(DataUtils.getCurrentData30(0));
        mXRefreshView = view.findViewById(R.id.mXRefreshViewViewpager);
        mRankRecyclerView = view.findViewById(R.id.rank_RecyclerView);
        mRankDepartmentAdapter  = new RankDepartmentAdapter(getActivity());
        // The base class wires the refresh view, list and adapter together before setLinearLayout
        // attaches the listener.
        initRecyclerView(mXRefreshView, mRankRecyclerView, mRankDepartmentAdapter, true, true, true, 0);
        setLinearLayout();
    }

    /**
     * 设置线性布局
     */
    private void setLinearLayout() {
        // Only the no-argument onRefresh and onLoadMore act; the other callbacks are left empty.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // A pull-down refresh restarts at page 1 and passes refresh=true, so the success
                // callback resets the load-complete state.
                mPageNum = 1;
                getDepartmentRank(mPageNum, mData, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is raised before the delayed request, so the Runnable reads the new
                // value.
                mPageNum++;
                // The request is posted one second later on a Handler bound to this thread's
                // looper. refresh=false makes the success callback skip resetting the
                // load-complete state.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDepartmentRank(mPageNum, mData, false);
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


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Hands control to the refresh view, whose onRefresh callback issues the request. Data is
        // therefore fetched only when the base class calls lazyLoad.
        mXRefreshView.startRefresh();
    }

    /**
     * 请求部门排行数据
     */
    private void getDepartmentRank(int current,String time,boolean refresh){
        HashMap<String, Object> requestMap = new HashMap<>();
        // Unit and user serial numbers are read from the stored login info on every call, so they
        // follow the user currently logged in.
        requestMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        requestMap.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // Page index and size are fixed at 1 and "-1" (a string); the current argument does not
        // reach the request body.
        requestMap.put("current",1);
        requestMap.put("size", String.valueOf(-1));
        // The period key follows mRankType: "m" sends intMonth, "q" sends intQuarterly and "y"
        // sends intYear, each computed by DataUtils from the same date. Any other type sends no
        // period key.
        if (mRankType.equalsIgnoreCase("m")){
            requestMap.put("intMonth",DataUtils.getMonthOfYear(time));
        }else if (mRankType.equalsIgnoreCase("q")){
            requestMap.put("intQuarterly",DataUtils.getQuarterOfYear(time));
        }else if (mRankType.equalsIgnoreCase("y")){
            requestMap.put("intYear",DataUtils.getYearOfYear(time));
        }
        // The token goes with the call. The request runs on the io scheduler and results are
        // observed on the main thread, so the callbacks can touch views directly.
        HttpLayer.getInstance().getIntegralApi().getDepartmentRank( SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RankPersonBean>>() {
                    @Override
                    public void onSucccess(int total, List<RankPersonBean> rankPersonBeans, String msg) {
                        // A success clears the flag, so the next failure calls recycleViewShow
                        // with false again.
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Only a fresh load re-enables loading more, and it does so before the
                        // adapter receives the rows.
                        if (refresh){
                            mXRefreshView.setLoadComplete(false);
                        }
                        mRankDepartmentAdapter.setData(rankPersonBeans, refresh);
                        // The list counts as complete once the adapter holds as many items as the
                        // server total. With total 12 and 12 items, load-more is switched off;
                        // with 12 of 30, only the load-more animation stops.
                        if (mRankDepartmentAdapter.getAdapterItemCount() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {

                        // Refresh always stops; load-more stops only while it has not already been
                        // stopped.
                        mXRefreshView.stopRefresh();
                        if (!mXRefreshView.isStopLoadMore()){
                            mXRefreshView.stopLoadMore();
                        }
                        // A tip appears only when StringUtil.stringNotNull accepts the message.
                        if (StringUtil.stringNotNull(errorMessage)) {
                            ToolUtil.showTip(getActivity(), errorMessage);
                        }
                        // recycleViewShow gets the flag as it was before this failure: false on
                        // the first failure after a success, true on later ones. The flag is set
                        // to true only afterwards.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int nextCode, String nextMessage) {
                        // Shows the server message, then logs the user out through
                        // LoginTask.ExitLogin.
                        ToolUtil.showTip(getActivity(), nextMessage);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }

    /**
     * Called by the parent screen after a date is picked. It stores the page and date, then starts
     * a refresh so the listener requests data for the new date; onRefresh itself resets mPageNum
     * to 1.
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
        // Uses the same fragment_rank_list layout as the personal ranking list.
        return R.layout.fragment_rank_list;
    }

}
