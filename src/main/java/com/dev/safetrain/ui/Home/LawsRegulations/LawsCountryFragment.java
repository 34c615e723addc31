/*
 * Shows one category of laws and regulations as a paged, pull-to-refresh list and opens a detail
 * screen when a row is tapped. newInstance stores the category in the arguments, initData reads it
 * into mTab after wiring the list, and lazyLoad shows a skeleton and starts a refresh. Refresh and
 * load-more both go through getLegislationList, which posts the page, page size, unitSn and mTab,
 * then fills the adapter on the main thread. mPageNum is shared: refresh resets it to 1, load-more
 * advances it, and a failed load-more rolls it back.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.ActivityUtils;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.LawsRegislationAdapter;
import com.dev.safetrain.ui.Home.bean.LegislationBean;
import com.dev.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  国家政策,地方政策,行业法规,企业法规Fragment
 */


public class LawsCountryFragment extends BaseLawsFragment {
    /**
     * Placeholder rows drawn over the list by skeleton() until they are hidden.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;//骨架屏
    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private LawsRegislationAdapter mLawsRegislationAdapter;
    /**
     * 1-based page sent as "current"; only the refresh, load-more and failure paths change it.
     */
    private int mPageNum = 1;//当前页数
    /**
     * Category code from the "tab" argument, sent as typeCode and passed on as "name" to the
     * detail screen; stays null when no arguments were set.
     */
    private String mTab;

    public static LawsCountryFragment newInstance(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        LawsCountryFragment fragment = new LawsCountryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_laws_regulations;
    }

    @Override
    protected void initData(View view) {
        mXRefreshView = view.findViewById(R.id.laws_XRefreshView);
        mRecyclerView = view.findViewById(R.id.laws_RecyclerView);
        mLawsRegislationAdapter = new LawsRegislationAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mLawsRegislationAdapter, true,
                true, true, 0);
        setLinearLayout();
        initXRefreshView();
        // mTab is only filled here, so it is set before lazyLoad can start a request.
        if (null != getArguments()) {
            mTab = getArguments().getString("tab");
        }
    }

    @SuppressLint("WrongConstant")
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1 and, through isClean, replaces what the
                // adapter holds.
                mPageNum = 1;
                getLegislationList(mPageNum, true);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Advanced before the request so the delayed call asks for the next page; onFailed
                // undoes this if that page fails.
                mPageNum++;
                // Waits one second before asking for the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLegislationList(mPageNum, false);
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

        mLawsRegislationAdapter.setOnItemClickListen(new LawsRegislationAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean mLegislationBean) {//跳转到法律法规详情页面
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + mLegislationBean.getId());
                bundle.putString("name", mTab);
                ActivityUtils.jumpActivity(getActivity(), LawsRegulationsDetailActivity.class, bundle, false);
            }
        });
    }


    /**
     * 获取法律法规数据源
     *
     * @param page    页数
     * @param isClean 是否清空已有数据
     */
    public void getLegislationList(final int page, final boolean isClean) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("current", String.valueOf(page));//页数
        // 20 rows per page; with a total of 45, pages 1, 2 and 3 bring 20, 20 and 5 rows.
        pageMap.put("size", String.valueOf(20));//条数
        pageMap.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        pageMap.put("typeCode", mTab);//类型(country,local,industry,enterprise
        pageMap.put("dataType", "2");//法规
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(pageMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                    @Override
                    public void onSucccess(int total, List<LegislationBean> data, String message) {
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        if (isClean) {
                            // Clears the end-of-list state left by an earlier load so load-more
                            // works again after a refresh.
                            mXRefreshView.setLoadComplete(false);
                            mLawsRegislationAdapter.clear();
                        }
                        mLawsRegislationAdapter.setData(data);
                        // Once the adapter's row count equals the server's total, load-more is
                        // turned off; with total 45 and pages piling up, that happens after page
                        // 3, while pages 1 and 2 only stop the load-more spinner.
                        if (mLawsRegislationAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);//全部数据加载完毕
                        } else {
                            mXRefreshView.stopLoadMore();//加载完成调用
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Rolls back only a load-more whose page is still current: if page 3
                        // failed and mPageNum is 3, it drops to 2 so the next load-more asks for 3
                        // again; if a refresh has meanwhile reset it to 1, nothing changes.
                        if (!isClean && mPageNum == page) {
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        skeleton();
        // Starts the pull-to-refresh, which reaches onRefresh and loads page 1.
        mXRefreshView.startRefresh();
    }

    /**
     * 骨架屏动画效果设置
     */
    private void skeleton() {
        //骨架屏设置
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mLawsRegislationAdapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(R.layout.recycleview_articel_video_skeleton)
                .count(8)
                .show();

        // Hides the skeleton after 500 ms whatever the request's state, so page 1 may still be
        // loading when the placeholders go.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500L);
    }
}
