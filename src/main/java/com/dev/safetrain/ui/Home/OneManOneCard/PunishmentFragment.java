/*
 * Shows one user's records in a paged pull-to-refresh list, asking the card API for 20 rows per
 * page with rptype 2. The user key comes from the argument bundle set by getInstance and is read
 * back in initData. lazyLoad and pull-to-refresh restart at page 1 and replace the list, while
 * load-more advances the mPageNum counter and appends. Responses are handled on the main thread.
 * Success ends paging once the adapter holds as many items as the server's total, and a failed
 * load-more rolls the counter back so the same page is asked for again.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.annotation.SuppressLint;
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
import com.dev.safetrain.ui.Home.adapter.OneManOneCardAwardListAdapter;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAwardBean;
import com.dev.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.dev.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PunishmentFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;

    private String userSn;

    private OneManOneCardAwardListAdapter mOneManOneCardPunishmentListAdapter;

    /**
     * Both values go into the argument bundle so they are still there when the fragment is
     * re-created. This class reads back only the userSn key.
     */
    public static PunishmentFragment getInstance(String title, String userSn) {
        Bundle bundle = new Bundle();
        PunishmentFragment oneManOneCardAwardListFragment = new PunishmentFragment();
        bundle.putString("title", title);
        bundle.putString("userSn", userSn);
        oneManOneCardAwardListFragment.setArguments(bundle);
        return oneManOneCardAwardListFragment;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_award;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initData(View view) {
        // Without arguments, userSn stays null and goes into the request map as null.
        if (getArguments() != null) {
            userSn = getArguments().getString("userSn");
        }
        mXRefreshView = view.findViewById(R.id.mXRefreshViewViewpager);
        mRecyclerView = view.findViewById(R.id.rank_RecyclerView);

        // The adapter has to exist before setListener runs, because the refresh listener and the
        // response callbacks write to it.
        mOneManOneCardPunishmentListAdapter = new OneManOneCardAwardListAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mOneManOneCardPunishmentListAdapter, true, true, true, 0);
        setListener();
    }

    @Override
    protected void lazyLoad() {
        // The first load uses isRefresh true, so it clears whatever the adapter already holds
        // before adding page 1.
        mPageNum = 1;
        getPunishment(mPageNum, true);
    }

    private void setListener() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onRefresh() {
                // Resetting to 1 also cancels any delayed load-more that is still waiting, because
                // its captured page no longer equals mPageNum.
                mPageNum = 1;
                getPunishment(mPageNum, true);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances at once, but the request runs 1000 ms later for the
                // page taken here, unless a refresh has restarted from page 1 since.
                final int page = ++mPageNum;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Example: mPageNum is 3 and load-more takes page 4, then a refresh sets
                        // mPageNum to 1; when the runnable fires, 4 != 1, so it returns without a
                        // request.
                        if (page != mPageNum) return;
                        getPunishment(page, false);

                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private void getPunishment(int Page, boolean isRefresh) {

        // current goes in as an int, while size and rptype go in as strings. The page size of 20
        // decides how many pages it takes to reach totalCount.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("current", Page);
        map.put("size", String.valueOf(20));
        map.put("rptype", String.valueOf(2));

        HttpLayer.getInstance()
                .getCardApi()
                .getCardRp(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAwardBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<OneManOneCardAwardBean> entites, String msg) {
                        // Any success hides the empty view, even when the page has no rows.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // On a refresh, setLoadComplete(false) turns load-more back on after an
                        // earlier full load switched it off. clear drops the old rows before page
                        // 1 is added.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mOneManOneCardPunishmentListAdapter.clear();
                        }
                        mOneManOneCardPunishmentListAdapter.setData(entites);

                        // Example: totalCount 45. After pages 1 and 2 the adapter holds 40, so
                        // stopLoadMore leaves paging open. Page 3 adds 5, making 45, and load-more
                        // is marked complete.
                        if (mOneManOneCardPunishmentListAdapter.getAdapterItemCount() == totalCount) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int status_code, String msg) {
                        // Example: mPageNum is 2 and load-more asks for page 3, which fails. The
                        // counter drops back to 2, so the next load-more asks for 3 again. If a
                        // refresh has reset the counter to 1 in the meantime, Page != mPageNum and
                        // the counter is left alone.
                        if (!isRefresh && Page == mPageNum) {
                            mPageNum = Page - 1;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int status_code, String msg) {
                        // This path shows the server message and runs the logout routine. It
                        // neither rolls back the page counter nor stops the refresh view.
                        ToolUtil.showTip(getActivity(), msg);

                        LoginTask.ExitLogin(getActivity());

                    }
                }));
    }
}
