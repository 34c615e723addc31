/*
 * Fragment listing award records for one person, given by userSn in its arguments, in a paged list
 * with pull-to-refresh and load-more. initData finds the views, builds the adapter and attaches
 * the listeners, and lazyLoad makes the first request. Refresh and load-more drive the fragment's
 * own mPageNum through getAward, which takes the page as an argument. A delayed load-more is
 * dropped if a refresh has reset the counter in the meantime, and a failed load-more restores the
 * counter to the page before the one that failed.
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

/**
 * 奖励
 */
public class AwardFragment extends BaseLawsFragment {
    /**
     * Starts at 1 so the first lazyLoad asks for page one; refresh resets it to 1 and load-more
     * raises it before each delayed request.
     */
    private int mPageNum = 1;
    private XRefreshView mXRefreshViewViewpager;
    private RecyclerView mRankRecyclerView;
    private OneManOneCardAwardListAdapter mOneManOneCardAwardListAdapter;
    /**
     * Read from the arguments in initData; null if the fragment was built without them.
     */
    private String userSn;

    /**
     * 获取 Fragment 实例
     *
     * @param title
     * @param userSn
     */
    public static AwardFragment getInstance(String title,String userSn) {
        // Fragment arguments are restored when the fragment is re-created, so title and userSn
        // travel in this bundle rather than in fields.
        Bundle bundle = new Bundle();
        AwardFragment shareholderAgreementFragment = new AwardFragment();
        bundle.putString("title", title);
        bundle.putString("userSn",userSn);
        shareholderAgreementFragment.setArguments(bundle);
        return shareholderAgreementFragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initData(View view) {
        if (getArguments()!=null){
            userSn=getArguments().getString("userSn");
        }
        mXRefreshViewViewpager = view.findViewById(R.id.mXRefreshViewViewpager);
        mRankRecyclerView = view.findViewById(R.id.rank_RecyclerView);

        mOneManOneCardAwardListAdapter = new OneManOneCardAwardListAdapter(getActivity());
        initRecyclerView(mXRefreshViewViewpager, mRankRecyclerView, mOneManOneCardAwardListAdapter, true, true, true, 0);
        // Listeners go on only after the refresh view and adapter exist, because setListener uses
        // the refresh view.
        setListener();
    }

    @Override
    protected void lazyLoad() {
        // Passes the current counter, 1 on a first load, as a refresh so the adapter starts empty.
        getAward(mPageNum, true);
    }

    private void setListener() {
        //刷新
        mXRefreshViewViewpager.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getAward(mPageNum, true);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the delayed request; getAward receives this page when the
                // Runnable runs one second later, unless a refresh has restarted from page 1 since.
                final int page = ++mPageNum;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Example: the counter is at 2 and load-more makes page 3. A refresh
                        // before the second is up resets it to 1, so 3 != 1 and this request is
                        // skipped.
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

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    private void getAward(int pageNum, boolean isRefresh) {
        // 16 is only the initial capacity for the four entries that follow.
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("userSn",userSn);
        map.put("current", pageNum);
        map.put("size", String.valueOf(20));
        // rptype is sent fixed as "1" for this list and passed unchanged to getCardRp.
        map.put("rptype", String.valueOf(1));
        HttpLayer.getInstance().getCardApi().getCardRp(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OneManOneCardAwardBean>>() {
                    @Override
                    public void onSucccess(int count, List<OneManOneCardAwardBean> lists, String message) {
                        mXRefreshViewViewpager.enableEmptyView(false);
                        mXRefreshViewViewpager.stopRefresh();
                        // On refresh the old rows are cleared and load-more re-enabled before the
                        // page is added, so page 1 replaces the list rather than extending it.
                        if (isRefresh) {
                            mXRefreshViewViewpager.setLoadComplete(false);
                            mOneManOneCardAwardListAdapter.clear();
                        }
                        mOneManOneCardAwardListAdapter.setData(lists);
                        // Load-more ends once the adapter holds as many rows as the server's
                        // count. E.g. count 25: page 1 gives 20 and loading continues; page 2 adds
                        // 5 and the list is marked complete.
                        if (mOneManOneCardAwardListAdapter.getDataSize() == count) {
                            mXRefreshViewViewpager.setLoadComplete(true);
                        } else {
                            mXRefreshViewViewpager.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isRefresh) {
                            // The counter is set from the requested page rather than decremented.
                            // If page 3 fails, mPageNum becomes 2 even if it changed meanwhile,
                            // and the next load-more retries page 3.
                            mPageNum = pageNum - 1;
                        }
                        mXRefreshViewViewpager.stopRefresh();
                        mXRefreshViewViewpager.stopLoadMore();
                        recycleViewShow(mXRefreshViewViewpager);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Shows the server message, then leaves through LoginTask.ExitLogin with
                        // the host activity as context.
                        ToolUtil.showTip(getActivity(),message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_award;
    }
}
