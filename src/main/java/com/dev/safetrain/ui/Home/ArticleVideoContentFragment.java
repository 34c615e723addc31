/*
 * Shows one category's paged list of articles and videos inside an XRefreshView with
 * pull-to-refresh and load-more. The category id and type come in through newInstance arguments,
 * and initData builds the views and adapter before lazyLoad starts a refresh and shows a short
 * skeleton placeholder. A refresh resets mPageNum to 1 and a load-more advances it. getArticleList
 * then posts that page, and the shared isRefresh flag decides whether the adapter replaces or
 * appends the rows. Tapping a row opens an article or video detail screen, and list scrolling also
 * drives the parent fragment's AppBarLayout.
 */
package com.dev.safetrain.ui.Home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.SwipyAppBarScrollListener;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.adapter.ArticleVideoAdapter;
import com.dev.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.ui.Integral.video.VideoLearnDetailActivity;
import com.dev.safetrain.ui.Integral.video.VideoTencentActivity;
import com.dev.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ArticleVideoContentFragment extends BaseLawsFragment {

    /**
     * Both strings are stored with putSerializable, and initView reads them back with getString,
     * which works because the values are Strings.
     */
    public static ArticleVideoContentFragment newInstance(String categoryId, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryId", categoryId);
        bundle.putSerializable("type", type);
        ArticleVideoContentFragment homeFragment = new ArticleVideoContentFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    XRefreshView mXRefreshView;
    RecyclerView mContentRecycleView;
    private String categoryId;
    private String type;
    private ArticleVideoAdapter mArticleVideoAdapter;
    /**
     * When true, the next result replaces the adapter's rows and a failure keeps the page number.
     * When false, rows are appended and a failure rolls the page back.
     */
    private boolean isRefresh = true;
    private RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected void initData(View v) {
        initView(v);
    }

    @Override
    protected void lazyLoad() {
        // Relies on initData having run first, since both mXRefreshView and mArticleVideoAdapter
        // are created in initView.
        mXRefreshView.startRefresh();
        // Shows 8 placeholder rows built from the skeleton layout; the helper below hides them
        // again after 500 ms.
        initRecyclerView(mContentRecycleView, R.layout.recycleview_articel_video_skeleton, mArticleVideoAdapter, 8);
    }

    private void initView(View view) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            type = getArguments().getString("type");
        }
        mXRefreshView = (XRefreshView) view.findViewById(R.id.article_XRefreshViewx);
        mContentRecycleView = (RecyclerView) view.findViewById(R.id.content_RecyclerViewx);
        mArticleVideoAdapter = new ArticleVideoAdapter(getActivity());
        initRecyclerView(mXRefreshView, mContentRecycleView, mArticleVideoAdapter, true, true, true, 0);
        bindView();
    }

    private void bindView() {
        mArticleVideoAdapter.setOnItemClickListen(new ArticleVideoAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ArticleBean articleBean) {
                // Ignores rapid repeat taps so one tap cannot open the detail screen twice.
                if (isFastClick()) {
                    return;
                }
                // Marks the tapped row in the adapter before leaving the screen.
                mArticleVideoAdapter.updateState(position);
                // A type of "1" opens the article detail, and any other value is treated as a
                // video; getType must not be null.
                if (articleBean.getType().equalsIgnoreCase("1")) {
                    //文章
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleBean.getId());
                    jumpActivity(ArticleLearnDetailActivity.class, bundle, false);
                } else {
                    //视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleBean.getId());
                    // Only the item id is passed: a videoSource of "1" goes to
                    // VideoTencentActivity, and any other value goes to VideoLearnDetailActivity.
                    if (articleBean.getVideoSource().equalsIgnoreCase("1")) {
                        jumpActivity(VideoTencentActivity.class, bundle, false);
                    } else {
                        jumpActivity(VideoLearnDetailActivity.class, bundle, false);
                    }
                }
            }
        });
        // Both scroll callbacks only write to the log.
        mXRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Log.d("WDW---mXRefreshView--", i + "");
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Log.d("WDW---mXRefreshView--", i2 + "");
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request so getArticleList posts the next page.
                // For example, page 2 becomes 3, and if the call fails onFailed puts it back to 2.
                mPageNum = mPageNum + 1;
                isRefresh = false;
                // The Handler is created on the main thread here, so the fetch runs there 1000 ms
                // later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getArticleList(categoryId);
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
            public void onRefresh() {
                // isRefresh must be set before the fetch so the result replaces the list.
                // setLoadComplete(false) re-enables load-more after an earlier end-of-list.
                isRefresh = true;
                mXRefreshView.setLoadComplete(false);
                mPageNum = 1;
                mXRefreshView.enableEmptyView(false);
                getArticleList(categoryId);
            }
        });
        // The parent must be an ArticleVideoFragment whose mTwoColumnView is already bound, which
        // its initData does before it builds this fragment.
        ArticleVideoFragment articleVideoFragment = (ArticleVideoFragment) getParentFragment();
        mContentRecycleView.addOnScrollListener(new SwipyAppBarScrollListener(articleVideoFragment.mTwoColumnView, mXRefreshView, mContentRecycleView));
    }

    private void getArticleList(String categoryId) {
        // The body carries current as the Integer page number, size as the string "20", and the
        // category id.
        HashMap map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("categoryId", categoryId);
        // The type filter is sent only for "1" or "2"; any other value, such as the empty string
        // from the activity, requests the list unfiltered.
        if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2")) {
            //type文章或者视频
            map.put("type", type);
        }
        HttpLayer.getInstance().getIntegralApi()
                .getArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int total, List<ArticleBean> dataList, String msg) {
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        mArticleVideoAdapter.setData(dataList, isRefresh);
                        // The list ends when the adapter count equals the server total. For
                        // example, with a total of 45, pages of 20, 20 and 5 reach 45 and
                        // load-more is switched off.
                        if (mArticleVideoAdapter.getAdapterItemCount() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                        mContentRecycleView.setNestedScrollingEnabled(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        mXRefreshView.stopRefresh();
                        // On a failed load-more the page is rolled back, so the next attempt
                        // requests the same page again.
                        if (!isRefresh) {
                            mPageNum = mPageNum - 1;
                            mXRefreshView.stopLoadMore();
                        }
                        // With no rows at all, recycleViewShow puts up the empty-state view.
                        if (mArticleVideoAdapter.getAdapterItemCount() <= 0) {
                            /**
                             * 列表没有数据展示缺省图
                             */
                            recycleViewShow(mXRefreshView);
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        // After showing the message, this error path logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 初始化RecyclerView
     *
     * @param v       recyclerView控件
     * @param layout  骨架屏需要的布局
     * @param adapter 适配器
     * @param count   item布局的数量
     */
    @SuppressWarnings("unchecked")
    public void initRecyclerView(RecyclerView v, int layout, RecyclerView.Adapter adapter,
                                 int count) {
        // The skeleton is kept in a field so the delayed runnable hides the screen created by the
        // latest call.
        skeletonScreen = Skeleton.bind(v)
                .adapter(adapter)
                .shimmer(false)//display shimmer effect?
                .angle(30)//shimmer angle
                .frozen(false)
                .duration(1000)//shimmer duration
                .color(R.color.shimmer_color)
                .load(layout)
                .count(count)
                .show();
        // The skeleton is hidden after 500 ms whether or not data has arrived.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_article_video_content;
    }
}
