/*
 * Shows one category of laws and regulations as a paged list with pull-to-refresh and load-more.
 * The category string arrives in the arguments bundle under "tab", is copied into mTab by
 * initData, and is sent as typeCode with every page request. lazyLoad starts a refresh, which
 * resets mPageNum to 1, and each load-more advances it. getLegislationList sends the request on an
 * IO thread and updates the adapter and the refresh view on the main thread. A skeleton
 * placeholder covers the list briefly after the first layout, and tapping a row opens
 * LawsRegulationsDetailActivity with the item id and the category.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.LawsRegislationAdapter;
import com.zalvivan.safetrain.ui.Home.bean.LegislationBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawsCountryFragment extends BaseLawsFragment {
    private RecyclerView mRecyclerView;
    private LawsRegislationAdapter mLawsRegislationAdapter;
    private XRefreshView mXRefreshView;
    /**
     * One-based index of the page most recently requested: onRefresh sets it to 1, onLoadMore
     * raises it before the request, and a failed load-more lowers it again.
     */
    private int mPageNum = 1;

    private RecyclerViewSkeletonScreen skeletonScreen;

    private String mTab;

    /**
     * The category travels in the arguments bundle rather than a constructor parameter, so it
     * survives when the framework recreates the fragment through its no-argument constructor.
     */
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
    protected void initData(View root) {
        mXRefreshView = (XRefreshView) root.findViewById(R.id.laws_XRefreshView);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.laws_RecyclerView);
        mLawsRegislationAdapter = new LawsRegislationAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mLawsRegislationAdapter, true, true, true, 0);
        setLinearLayout();
        initXRefreshView();

        // Without arguments mTab stays null, and that null is then put into the request map as
        // typeCode and into the detail bundle as name.
        if (getArguments() != null) {
            mTab = getArguments().getString("tab");
        }
    }

    /**
     * adapter布局
     */
    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // Passing refresh=true makes the success callback clear the old rows and re-enable
                // load-more before the new page is added.
                mPageNum = 1;
                getLegislationList(mPageNum, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised before the request is sent; if the request fails,
                // onFailed lowers it again so the next load-more asks for the same page.
                mPageNum++;
                getLegislationList(mPageNum, false);

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        mLawsRegislationAdapter.setOnItemClickListen(new LawsRegislationAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationBean bean) {
                // Returns without opening anything unless ClickUtil.isFastClick() is true.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("name", mTab);
                ActivityUtils.jumpActivity(getActivity(), LawsRegulationsDetailActivity.class, bundle,false);
            }
        });
    }


    /**
     * Builds the request body from the page number, a fixed page size of 10, the stored user's
     * unitSn, the category in mTab and dataType "2", and sends the stored token alongside it; for
     * example, page 3 is sent as current "3" and size "10".
     */
    public void getLegislationList(int pageNum, boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(pageNum));
        map.put("size", String.valueOf(10));
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        map.put("typeCode", mTab);
        map.put("dataType", "2");
        HttpLayer.getInstance()
                .getLawsRegulationsApi()
                .getLegislationList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LegislationBean>>() {
                    @Override
                    public void onSucccess(int total, List<LegislationBean> response, String msg) {
                        // Every successful response hides the empty view and shows the list, even
                        // when the page has no rows.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // On refresh, load-more is re-enabled and the old rows are cleared, so
                        // that setData starts from an empty adapter.
                        if (refresh) {
                            mXRefreshView.setLoadComplete(false);
                            mLawsRegislationAdapter.clear();
                        }
                        mLawsRegislationAdapter.setData(response);
                        // total is the item count reported with the response. Load-more is marked
                        // complete only when the adapter's size equals it exactly; for example,
                        // with a total of 23 and pages of 10, that happens once the adapter holds
                        // 23 rows. Otherwise only the loading footer is stopped.
                        if (mLawsRegislationAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Only a failed load-more rolls the page back, and only if mPageNum still
                        // equals the page that was requested. A refresh or a later load-more that
                        // has already changed mPageNum is therefore left alone; for example, a
                        // failed page 3 with mPageNum at 3 goes back to 2.
                        if (!refresh && mPageNum == pageNum) {
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        // An onNextError from the response wrapper ends the login session through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        // The skeleton is bound only after the refresh view's first layout pass, and the listener
        // removes itself on that first call, so the placeholder is shown once. Below API 16 the
        // older removeGlobalOnLayoutListener is used, because removeOnGlobalLayoutListener does
        // not exist there.
        mXRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                skeleton();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mXRefreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mXRefreshView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Starts a refresh; the listener's onRefresh then loads page 1.
        mXRefreshView.startRefresh();
    }

    private void skeleton() {
        // Binds a placeholder of 8 rows, built from the skeleton layout, over the RecyclerView in
        // place of the real adapter.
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
        // The placeholder is hidden 500 ms later, whether or not the first page has arrived.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟
                skeletonScreen.hide();
            }
        }, 500);
    }
}
