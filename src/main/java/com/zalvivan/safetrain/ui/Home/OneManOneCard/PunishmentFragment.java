/*
 * Shows one user's punishment records as a paged list inside a pull-to-refresh view. getInstance
 * stores a title and the userSn in the fragment arguments. initData reads the userSn back, finds
 * the views, builds the adapter and wires the refresh listener, and lazyLoad fetches page 1.
 * getPunishment posts userSn, the page, a size of 20 and rptype "2" to getCardRp. Its callbacks
 * clear, fill or finish the list and adjust the inherited page counter mPageNum. The list reuses
 * the award list adapter and the fragment_award layout.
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

public class PunishmentFragment extends BaseLawsFragment {

    private XRefreshView mXRefreshView;
    private RecyclerView mRecyclerView;
    private OneManOneCardAwardListAdapter mOneManOneCardPunishmentListAdapter;

    private String userSn;

    /**
     * Both values go into the arguments, but this class reads back only userSn.
     */
    public static PunishmentFragment getInstance(String title,String userSn) {
        Bundle bundle = new Bundle();
        PunishmentFragment sf = new PunishmentFragment();
        bundle.putString("title", title);
        bundle.putString("userSn", userSn);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void initData(View view) {

        // Without arguments, userSn stays null and is sent as null in every request.
        if (getArguments() != null) {
            userSn = getArguments().getString("userSn");
        }

        mXRefreshView = (XRefreshView) view.findViewById(R.id.mXRefreshViewViewpager);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rank_RecyclerView);
        mOneManOneCardPunishmentListAdapter = new OneManOneCardAwardListAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mOneManOneCardPunishmentListAdapter, true,true,true,0);

        setListener();
    }

    @Override
    protected void lazyLoad() {

        // Each lazy load starts over at page 1 as a refresh, so any rows already shown are
        // cleared.
        mPageNum = 1;
        getPunishment(mPageNum,true);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_award;
    }


    private void setListener() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

                mPageNum = 1;
                getPunishment(mPageNum, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page is advanced now, and the delayed Runnable requests the page captured
                // here when it runs 1000 ms later, unless a refresh has restarted from page 1.
                mPageNum++;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (page != mPageNum) return;
                        getPunishment(page,false);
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
     * As in the search screen, the parameter mPageNum shadows the inherited counter, and
     * PunishmentFragment.this.mPageNum reaches the field.
     */
    private void getPunishment(final int mPageNum, final boolean isRefresh) {


        HashMap<String, Object> params = new HashMap<>();
        params.put("userSn",userSn);
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("rptype", String.valueOf(2));

        HttpLayer.getInstance().getCardApi().getCardRp(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAwardBean>>() {
                    @Override
                    public void onSucccess(int total, List<OneManOneCardAwardBean> result, String msg) {


                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();

                        // A refresh re-enables load-more and clears the old rows before the new
                        // page is set. A success never changes the page counter.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mOneManOneCardPunishmentListAdapter.clear();
                        }

                        mOneManOneCardPunishmentListAdapter.setData(result);
                        // Load-more ends when the adapter's item count equals total. With a total
                        // of 25, a count of 20 keeps load-more on, and a count of 25 marks it
                        // complete.
                        if (mOneManOneCardPunishmentListAdapter.getAdapterItemCount() == total) {

                            mXRefreshView.setLoadComplete(true);
                        } else {

                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed load-more sets the counter to one below the page it asked for,
                        // whatever the counter holds now, so the next load-more repeats that page.
                        // A failed refresh leaves the counter unchanged.
                        if (!isRefresh) {
                            PunishmentFragment.this.mPageNum = mPageNum - 1;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This shows the message through ToolUtil and logs out with the host
                        // activity.
                        ToolUtil.showTip(getActivity(), msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
