/*
 * Shows the user's own questions as a paged list, filtered by the state given to newInstance and
 * by an optional search name. initData reads the state and wires the views, adapter, item clicks
 * and refresh listener; lazyLoad then shows a skeleton once and starts the refresh view. Refresh
 * and searchName reset mPageNum to 1 and cancel any queued load-more before fetching. Load-more
 * raises the page and fetches after a delay. Each response goes to the adapter, after clearing it
 * on a refresh, and setValue closes load-more once the adapter holds the reported total.
 */
package com.zalvivan.safetrain.ui.mutual.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.andview.refreshview.XRefreshView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.adapter.MyQuestionAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;
import com.zalvivan.safetrain.ui.mutual.view.MyAnswerListActivity;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionFragment extends BaseLawsFragment {

    private RecyclerView mRecyclerView;

    private XRefreshView mXRefreshView;

    /**
     * Sent as "state" in every request. It stays null when the fragment has no arguments.
     */
    private String mState;

    /**
     * Passed to recycleViewShow on each failure and then set true, and reset on success. The first
     * failure after a success therefore passes false, and later failures in a row pass true.
     */
    private boolean mIsFistError=false;

    /**
     * 适配器
     */
    private MyQuestionAdapter mMyQuestionAdapter;

    /**
     * Replaced each time skeleton runs.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * 实例方法化
     */
    public static MyQuestionFragment newInstance(String state) {
        Bundle args = new Bundle();
        // The key "state" must match the one read in initData. The state passed in is sent with
        // every request.
        args.putString("state", state);
        MyQuestionFragment fragment = new MyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mState = getArguments().getString("state");
        }
        initView(view);
    }

    @Override
    protected void lazyLoad() {
        // The listener removes itself after the first layout pass, so the skeleton is shown only
        // once. The version check picks the older removal method below Jelly Bean.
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
        mXRefreshView.startRefresh();
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mXRefreshView = (XRefreshView) view.findViewById(R.id.xRefreshView);
        mMyQuestionAdapter = new MyQuestionAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mMyQuestionAdapter, true, true, true, 0);
        //关闭默认刷新动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initValue();
    }


    private void initValue() {

        mMyQuestionAdapter.setOnItemClickListen(new MyQuestionAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerCenterListBean bean) {
                // The detail screen opens only when isFastClick returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The question's id is the only thing the answer list screen receives.
                bundle.putString("id", bean.getId());
                jumpActivity(MyAnswerListActivity.class, bundle, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Drops a queued delayed load-more. Without this, a runnable posted before the
                // refresh would still fire after mPageNum is reset and fetch with that page.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getMyQuestionList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. onFailed rolls it back if this load
                // fails, so a retry asks for the same page.
                mPageNum++;
                mLoadMoreHandler.postDelayed(new Runnable() {
                    public void run() {
                        getMyQuestionList(false);
                    }
                }, 1000);//暂停1s加载更多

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
     * The search term sent as "name". It stays null until searchName is called and is kept for all
     * later requests, load-more included.
     */
    private String mName;
    /**
     * Holds the delayed load-more runnables so that refresh and search can cancel them.
     */
    private final Handler mLoadMoreHandler = new Handler();

    /**
     * Resets paging the same way as a pull-to-refresh, so results for a new name always start
     * again from page 1.
     */
    public void searchName(String name){
        mName=name;
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        mPageNum = 1;
        getMyQuestionList(true);
    }

    private void getMyQuestionList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // The page size of 20 is sent as a string, while "current" is sent as an int.
        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        map.put("name",mName);
        map.put("state",mState);
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they update views and the adapter.
        HttpLayer.getInstance().getLiveApi().getMyQuestionList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(
                new RxHttpResult.PageHttpCallback<List<AnswerCenterListBean>>() {
                    @Override
                    public void onSucccess(int total, List<AnswerCenterListBean> listBeans, String msg) {
                        stopRefresh();
                        // On a refresh the old rows are cleared and load-more is reopened before
                        // the new page is added.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mMyQuestionAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, listBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only a failed load-more rolls back the page. A failed refresh leaves
                        // mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        showTip(msg);
                        stopRefresh();
                        recycleViewShow(mXRefreshView, mIsFistError);
                        mIsFistError = true;

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(int total, List<AnswerCenterListBean> listBeans) {
        // Every successful response hides the empty view and shows the list, even when listBeans
        // is empty.
        mXRefreshView.enableEmptyView(false);
        mXRefreshView.setVisibility(View.VISIBLE);
        mMyQuestionAdapter.setData(listBeans);
        // Load-more closes once the adapter's count reaches or passes total. For example, with
        // total 45, counts of 20 or 40 keep it open and 45 closes it.
        if (mMyQuestionAdapter.getDataSize() >= total) {
            mXRefreshView.setLoadComplete(true);
        } else {
            mXRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // The refresh is left running while isStopLoadMore returns true.
        if (mXRefreshView != null && !mXRefreshView.isStopLoadMore()) {
            mXRefreshView.stopRefresh();
        }
    }
    /**
     * 骨架屏开始
     */
    public void skeleton() {
        // Binds 8 non-shimmering placeholder rows over the list and hides them after 500 ms,
        // whether or not data has arrived.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mMyQuestionAdapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(R.layout.recycleview_articel_video_skeleton)
                .count(8)
                .show();
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_answer_center;
    }

}
