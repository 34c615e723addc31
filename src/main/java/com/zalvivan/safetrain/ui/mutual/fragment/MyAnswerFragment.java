/*
 * Shows the current user's answers as a paged list inside an XRefreshView. lazyLoad installs a
 * one-time layout listener that shows a skeleton placeholder, then starts a refresh. The refresh
 * listener resets mPageNum to 1 and load-more increments it; both then call getMeAnswerList, which
 * posts 20 items per page with the saved token. Its success path clears the adapter on refresh and
 * lets setValue decide whether more pages remain. Its failure path rolls the page number back.
 * Tapping an item opens AnswerDetailsActivity with the answer and question details.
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
import com.zalvivan.safetrain.ui.mutual.adapter.MeAnswerAdapter;
import com.zalvivan.safetrain.ui.mutual.model.MeAnswerBean;
import com.zalvivan.safetrain.ui.mutual.view.AnswerDetailsActivity;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的答案
 */
public class MyAnswerFragment extends BaseLawsFragment {
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;

    private MeAnswerAdapter meAnswerAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Stays false until a request fails. recycleViewShow receives the value from before the
     * current failure, and any success resets it.
     */
    private boolean mIsFistError = false; //第一次失败

    public static MyAnswerFragment getInstance() {
        Bundle bundle = new Bundle();
        MyAnswerFragment fragment = new MyAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_me_answer;
    }

    @Override
    protected void initData(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        xRefreshView = view.findViewById(R.id.xRefreshView);

        initView();
    }

    private void initView() {
        meAnswerAdapter = new MeAnswerAdapter(getActivity());
        initRecyclerView(xRefreshView, recyclerView, meAnswerAdapter, true, true, true, 0);
        //解决闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        initValue();
    }

    private void initValue() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts from page 1, and the true flag makes the success path
                // clear the old items.
                mPageNum = 1;
                getMeAnswerList(true);

            }

            @Override
            public void onLoadMore(boolean b) {
                // Advances the page before requesting, and the failure callback undoes this. The
                // request runs after a 1000 ms delay through a Handler.
                mPageNum = mPageNum + 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMeAnswerList(false);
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

        meAnswerAdapter.setOnItemClickListen(new MeAnswerAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MeAnswerBean object) {
                // Opens details only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                // id is the nested answer's id, while questionId is the item's own id. The score
                // is sent as text.
                bundle.putString("id", object.getQaAnswer().getId());
                bundle.putString("questionId", object.getId());
                bundle.putString("title", object.getName());
                bundle.putString("score", String.valueOf(object.getScore()));
                bundle.putString("endTime", object.getEndTime());
                bundle.putBoolean("isLoginUser", true);
                bundle.putBoolean("isAnswerMe", false);
                jumpActivity(AnswerDetailsActivity.class, bundle, false);
            }
        });
    }

    /**
     * @Description: 获取我的答案列表
     */
    private void getMeAnswerList(boolean isRefresh) {

        // Page size is fixed at 20, and current is the page number kept in mPageNum; the map is
        // sent as the request body.
        Map params = new HashMap<>();
        params.put("size", String.valueOf(20));
        params.put("current", mPageNum);
        HttpLayer.getInstance()
                .getLiveApi()
                .getMeAnswerList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MeAnswerBean>>() {
                    @Override
                    public void onSucccess(int total, List<MeAnswerBean> obj, String mag) {
                        stopRefresh();
                        // On refresh, the load-complete flag is reset and the old items are
                        // cleared before the new page is applied, so a list that had reached its
                        // end can load more again.
                        if (isRefresh) {
                            xRefreshView.setLoadComplete(false);
                            meAnswerAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, obj);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                        // Only a load-more failure steps mPageNum back. For example, a failed
                        // request for page 3 leaves it at 2, so the next load-more asks for page 3
                        // again; a failed refresh is already at page 1.
                        if (!isRefresh) {
                            mPageNum = mPageNum - 1;
                        }
                        stopRefresh();
                        // Passes the flag as it was before this failure, then records that a
                        // failure has happened.
                        recycleViewShow(xRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Shows the message and logs the user out. Unlike onFailed, this path
                        // neither stops the refresh nor rolls back the page.
                        showTip(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(int total, List<MeAnswerBean> articelInfoBeans) {
        // Every successful page turns off the empty view and makes the list visible.
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        meAnswerAdapter.setData(articelInfoBeans);
        // When the adapter's size equals total, for example 40 items with total 40, load-more is
        // marked complete. Otherwise, for example 20 of 40, only the load-more indicator stops.
        if (meAnswerAdapter.getDataSize() == total) {
            xRefreshView.setLoadComplete(true);
        } else {
            xRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        if (null != xRefreshView) {
            if (!xRefreshView.isStopLoadMore()) {
                xRefreshView.stopRefresh();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The listener shows the skeleton on the first layout pass and then removes itself, so it
        // runs once per lazyLoad.
        xRefreshView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                skeleton();
                                // Below API 16 only removeGlobalOnLayoutListener exists.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    xRefreshView.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                } else {
                                    xRefreshView
                                            .getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                }
                            }
                        });

        // Starts the pull-down refresh, whose listener requests page 1.
        xRefreshView.startRefresh();
    }

    public void skeleton() {
        // Shows 8 placeholder rows bound to the adapter and hides them after 500 ms, whether or
        // not the request has finished.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(meAnswerAdapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(R.layout.recycleview_articel_video_skeleton)
                .count(8)
                .show();

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);
    }
}
