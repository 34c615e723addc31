/*
 * Shows a paged list of answer-center entries for one section, taken from argument "id",
 * optionally filtered by a name set through searchName. XRefreshView drives the loading. A
 * pull-down refresh, a search, or a RefreshEvent resets mPageNum to 1 and requests with
 * refresh=true, which clears the adapter only once the response succeeds. Load-more increments
 * mPageNum and requests one second later through mLoadMoreHandler, and each reset path clears that
 * handler first so a delayed load cannot append onto the reset list. A skeleton placeholder covers
 * the list briefly after the first layout.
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
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerCenterAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerCenterListBean;
import com.zalvivan.safetrain.ui.mutual.view.AnswerListActivity;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerCenterFragment extends BaseLawsFragment {

    private RecyclerViewSkeletonScreen skeletonScreen;
    private XRefreshView mXRefreshView;
    private RecyclerView mRecyclerView;
    private AnswerCenterAdapter mAnswerCenterAdapter;
    /**
     * Set back to false on every success. On a failure the current value goes to recycleViewShow
     * before it becomes true, so the first failure after a success passes false and any later
     * failures pass true.
     */
    private boolean mIsFistError = false;
    private String mIds, mName;
    /**
     * Holds the delayed load-more requests so the refresh, search and event paths can cancel them.
     */
    private final Handler mLoadMoreHandler = new Handler();

    public static AnswerCenterFragment newInstance(String ids) {
        Bundle b = new Bundle();
        // Stored under "id" and read back under the same key in initData.
        b.putString("id", ids);
        AnswerCenterFragment mAnswerCenterFragment = new AnswerCenterFragment();
        mAnswerCenterFragment.setArguments(b);
        return mAnswerCenterFragment;
    }

    @Override
    protected void initData(View rootView) {
        // Without arguments mIds stays null and is sent as the sectionId as it is.
        if (getArguments() != null) {
            mIds = getArguments().getString("id");
        }
        initView(rootView);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_answer_center;
    }

    @Override
    protected void lazyLoad() {
        //当View创建完成后初始化
        mXRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout pass, so the skeleton appears
                // only once. Older APIs only offer the deprecated removal method.
                skeleton();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mXRefreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mXRefreshView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Starts the refresh programmatically; page 1 is requested in the listener's onRefresh().
        mXRefreshView.startRefresh();
    }

    private void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mXRefreshView = rootView.findViewById(R.id.xRefreshView);
        mAnswerCenterAdapter = new AnswerCenterAdapter(getActivity());
        initRecyclerView(mXRefreshView, mRecyclerView, mAnswerCenterAdapter, true, true, true, 0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initValue();
    }

    private void initValue() {
        mAnswerCenterAdapter.setOnItemClickListen(new AnswerCenterAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerCenterListBean answerCenterListBean) {
                // Navigation goes ahead only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle mBundle = new Bundle();
                // The clicked entry's id is handed to AnswerListActivity under "id".
                mBundle.putString("id", answerCenterListBean.getId());
                jumpActivity(AnswerListActivity.class, mBundle, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // Cancels any pending load-more first; otherwise it could fire after the reset and
                // request a later page onto the fresh list.
                mLoadMoreHandler.removeCallbacksAndMessages(null);
                mPageNum = 1;
                getAnswerCenterList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is incremented before the request. onFailed decrements it again for
                // load-more, so if page 3 fails the counter returns to 2 and the next load-more
                // retries 3.
                mPageNum++;
                // The request is sent after a one-second delay.
                mLoadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAnswerCenterList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

        });
    }

    /**
     * 按名称搜索当前版块，从第一页重新加载
     */
    public void searchName(String name) {
        // The name is kept for every later refresh and load-more until searchName is called again.
        mName = name;
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        mPageNum = 1;
        getAnswerCenterList(true);
    }

    /*******************************************
     * 函数功能：获取答疑中心列表
     *******************************************/
    private void getAnswerCenterList(boolean refresh) {
        // size is sent as the string "20" and current as the int page number, both in the body
        // built by createRequestBody.
        Map mMap = new HashMap<>();
        mMap.put("size", String.valueOf(20));
        mMap.put("current", mPageNum);
        mMap.put("name", mName);
        mMap.put("sectionId", mIds);
        HttpLayer.getInstance().getLiveApi()
                .getAnswerCenterList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<AnswerCenterListBean>>() {
                    @Override
                    public void onSucccess(int total, List<AnswerCenterListBean> answerCenterListBeans, String msg) {
                        stopRefresh();
                        // Only a refresh clears the list and re-enables load-more. Because the
                        // clear happens on success, a failed refresh leaves the old rows on
                        // screen.
                        if (refresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAnswerCenterAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, answerCenterListBeans);

                    }

                    @Override
                    public void onFailed(int resp, String msg) {
                        showTip(msg);
                        stopRefresh();
                        if (!refresh) {
                            // Refresh failures leave mPageNum at 1; only a failed load-more rolls
                            // the page back.
                            mPageNum--;
                        }
                        recycleViewShow(mXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int resp, String msg) {
                        showTip(msg);
                        // Shows the message and then calls LoginTask.ExitLogin with the host
                        // activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    /*******************************************
     * 函数功能：设置数据
     *******************************************/
    private void setValue(int total, List<AnswerCenterListBean> answerCenterListBeans) {
        mXRefreshView.enableEmptyView(false);
        mXRefreshView.setVisibility(View.VISIBLE);
        mAnswerCenterAdapter.setData(answerCenterListBeans);
        // Compares the adapter's row count with the server's total. For example, a total of 45
        // with 45 rows held marks loading complete. With 40 rows, the footer only stops so a
        // further page can load.
        if (mAnswerCenterAdapter.getDataSize() == total) {
            mXRefreshView.setLoadComplete(true);
        } else {
            mXRefreshView.stopLoadMore();
        }
    }

    /*******************************************
     * 函数功能：关闭刷新
     *******************************************/
    private void stopRefresh() {
        // Guards against calls made before initView has assigned the view.
        if (mXRefreshView != null) {
            if (!mXRefreshView.isStopLoadMore()) {
                mXRefreshView.stopRefresh();
            }
        }
    }

    /*******************************************
     * 函数功能：初始化骨架参数设置
     *******************************************/
    public void skeleton() {
        // Binds a placeholder of eight skeleton rows to the list using the list's own adapter.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAnswerCenterAdapter)
                .shimmer(false)// 是否显示流光效果
                .angle(30)// 流光角度
                .frozen(false)// 是否冻结列表
                .duration(1000)// 流光时间
                .color(R.color.shimmer_color)// 流光颜色
                .load(R.layout.recycleview_articel_video_skeleton)// 加载骨架布局
                .count(8)// 加载项的个数
                .show();
        // 延迟后隐藏骨架，显示真实视图
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the skeleton after 500 ms whether or not the data has arrived yet.
                skeletonScreen.hide();
            }
        }, 500L);
    }

    /*******************************************
     * 函数功能：注册EventBus
     *******************************************/
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /*******************************************
     * 函数功能：注销EventBus
     *******************************************/
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /*******************************************
     * 函数功能：监听刷新数据
     *******************************************/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // The event is sticky, so it can still be delivered when this fragment registers after the
        // event was posted. It is removed before acting so it is handled only once.
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // Only events flagged as refresh reset to page 1, cancelling any pending load-more first.
        if (event.isRefresh()) {
            mLoadMoreHandler.removeCallbacksAndMessages(null);
            mPageNum = 1;
            getAnswerCenterList(true);
        }
    }
}
