/*
 * Lists award ranking entries for one user inside a fragment, fetched page by page with a size of
 * 20 and rptype 1. getInstance packs title and userSn into the arguments. initData reads userSn,
 * finds the views, builds the adapter and wires the refresh listener, and lazyLoad starts the
 * first fetch. The listener and getAward's callbacks share mPageNum: a pull refresh clears the
 * adapter and restarts at page 1, load-more advances the counter, and a failed load-more rolls it
 * back only if nothing else has moved it.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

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
import com.zalvivan.safetrain.ui.Home.adapter.OneManOneCardAwardListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAwardBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AwardFragment extends BaseLawsFragment {

    private OneManOneCardAwardListAdapter mOneManOneCardAwardListAdapter;
    /**
     * The next page to request, counted from 1, which is where the first load and every refresh
     * start.
     */
    private int mPageNum = 1;
    private RecyclerView mRankRecyclerView;
    private String userSn;
    private XRefreshView mXRefreshViewViewpager;

    @Override
    protected int initLayout() {
        return R.layout.fragment_award;
    }

    @Override
    protected void initData(View view) {
        // Without arguments userSn stays null and is sent in the request as null.
        if (getArguments() != null) {
            userSn =  getArguments().getString("userSn");
        }

        mXRefreshViewViewpager = view.findViewById(R.id.mXRefreshViewViewpager);
        mRankRecyclerView = view.findViewById(R.id.rank_RecyclerView);
        mOneManOneCardAwardListAdapter = new OneManOneCardAwardListAdapter(getActivity());
        initRecyclerView(mXRefreshViewViewpager, mRankRecyclerView, mOneManOneCardAwardListAdapter, true, true, true, 0);

        setListener();
    }

    @Override
    protected void lazyLoad() {
        // Requests whatever page the counter holds at that moment, marked as a refresh.
        getAward(mPageNum, true);
    }

    public static AwardFragment getInstance(String title, String userSn) {
        Bundle bundle = new Bundle();
        AwardFragment ff = new AwardFragment();
        bundle.putString("title", title);
        bundle.putString("userSn",userSn);
        ff.setArguments(bundle);
        return ff;
    }

    private void setListener() {
        mXRefreshViewViewpager.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared here, before the request is sent, because the success
                // callback never clears. Without this, page 1 would be added again after the old
                // rows.
                mXRefreshViewViewpager.setLoadComplete(false);
                mPageNum = 1;
                mOneManOneCardAwardListAdapter.clear();
                getAward(mPageNum, true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the delayed call, so the request one second later asks for the
                // next page, unless a refresh has restarted from page 1 since.
                final int page = ++mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: page 1 is shown, load-more sets mPageNum to 2, then a pull
                        // refresh sets it to 1 inside the second. The Runnable sees 2 != 1 and
                        // returns, so page 2 is not added on top of the refreshed list.
                        if (page != mPageNum) return;
                        getAward(page, false);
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

    //奖励排行
    private void getAward(int pageNum, boolean isRefresh) {
        // Each call builds its own map, so concurrent calls do not share parameters.
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("userSn",userSn);
        map.put("current", pageNum);
        map.put("size", String.valueOf(20));
        map.put("rptype", String.valueOf(1));

        HttpLayer.getInstance().getCardApi().getCardRp(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAwardBean>>() {
                    @Override
                    public void onSucccess(int total, List<OneManOneCardAwardBean> list, String message) {
                        mXRefreshViewViewpager.enableEmptyView(false);
                        mXRefreshViewViewpager.stopRefresh();
                        // New rows go into whatever the adapter already holds; onRefresh has
                        // emptied it before a refresh request.
                        mOneManOneCardAwardListAdapter.setData(list);
                        // Example with a total of 45: after two pages the adapter holds 40, so
                        // only the footer stops. After page 3 it holds 45, which equals the total,
                        // so load-more is switched off.
                        if (mOneManOneCardAwardListAdapter.getDataSize() == total) {
                            mXRefreshViewViewpager.setLoadComplete(true);
                        } else {
                            mXRefreshViewViewpager.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The step back happens only if the counter still points at the failed
                        // page. If load-more for page 3 fails while mPageNum is 3, it drops to 2.
                        // If a refresh has reset it to 1 in the meantime, 1 != 3 and it is left
                        // alone.
                        if (!isRefresh && mPageNum == pageNum) {
                            mPageNum--;
                        }
                        mXRefreshViewViewpager.stopRefresh();
                        mXRefreshViewViewpager.stopLoadMore();
                        recycleViewShow(mXRefreshViewViewpager);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Shows the server message via ToolUtil, then hands the host activity to
                        // LoginTask.ExitLogin; the refresh indicators are not touched here.
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
