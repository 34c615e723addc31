/*
 * Fragment that lists articles and videos for one category, with pull-to-refresh and paged
 * load-more. The first visible load shows a skeleton placeholder and starts a refresh. Refresh and
 * load-more share mPageNum and isRefresh and both call getArticleList. The paged callback then
 * replaces or appends adapter data, marks the end when every record is shown, or rolls the page
 * back on failure. Tapping an item opens an article screen or one of two video players, depending
 * on the item's fields.
 */
package com.zalvivan.safetrain.ui.Home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.adapter.ArticleVideoAdapter;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.Integral.video.VideoTencentActivity;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleVideoContentFragment extends BaseLawsFragment {


    XRefreshView mXRefreshView;
    RecyclerView mContentRecycleView;
    /**
     * True for pull-down refresh and false for load-more. It decides whether setData replaces or
     * appends, and whether a failure rolls mPageNum back.
     */
    private boolean isRefresh = true;
    private ArticleVideoAdapter mArticleVideoAdapter;
    private String categoryId,type;
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Both values are stored as Serializable Strings and read back with getString in initData.
     */
    public static ArticleVideoContentFragment newInstance(String categoryId,String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryId", categoryId);
        bundle.putSerializable("type", type);
        ArticleVideoContentFragment fragment = new ArticleVideoContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_article_video_content;
    }

    @Override
    protected void initData(View view) {

        // Without arguments, categoryId and type stay null. getArticleList needs type to be
        // non-null.
        if (getArguments() != null) {

            categoryId = getArguments().getString("categoryId");
            type = getArguments().getString("type");
        }

        mXRefreshView = view.findViewById(R.id.article_XRefreshViewx);
        mContentRecycleView = view.findViewById(R.id.content_RecyclerViewx);
        mArticleVideoAdapter = new ArticleVideoAdapter(getActivity());
        initRecyclerView(mXRefreshView, mContentRecycleView, mArticleVideoAdapter, true, true, true, 0);
        bindView();

    }

    @Override
    protected void lazyLoad() {

        // Runs on the first layout pass to show the skeleton, then unregisters itself so it fires
        // once. Below JELLY_BEAN only the older removeGlobalOnLayoutListener method exists.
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
        // Starting the refresh sends the first page-1 request through the onRefresh listener bound
        // in bindView.
        mXRefreshView.startRefresh();

    }

    private void bindView() {

        mArticleVideoAdapter.setOnItemClickListen(new ArticleVideoAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position,ArticleBean bean) {

                // Handles the tap only when ClickUtil.isFastClick returns true.
                if (!ClickUtil.isFastClick())
                    return;

                mArticleVideoAdapter.updateState(position);
                // Type "1" opens the article detail screen. Any other type is treated as a video,
                // and videoSource "1" picks VideoTencentActivity over VideoPlayerActivity. Each
                // screen receives only the item id.
                if(bean.getType().equalsIgnoreCase("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getId());
                    jumpActivity(ArticleLearnDetailActivity.class,bundle,false);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getId());
                    if(bean.getVideoSource().equalsIgnoreCase("1")){
                        jumpActivity(VideoTencentActivity.class,bundle,false);
                    }else{
                        jumpActivity(VideoPlayerActivity.class,bundle,false);
                    }

                }

            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

                // Resets to page 1 and clears the load-complete flag, so load-more works again
                // after an earlier end of list.
                isRefresh = true;
                mXRefreshView.setLoadComplete(false);
                mPageNum = 1;
                mXRefreshView.enableEmptyView(false);
                getArticleList(categoryId);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Load-more runs 200 ms later and raises the page before requesting. onFailed
                // undoes the increment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        isRefresh = false;
                        getArticleList(categoryId);
                    }
                }, 200);


            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });

    }

    private void getArticleList(String categoryId) {

        // Pages hold 20 records, and size is sent as a String. A blank categoryId sends top=0
        // instead. type is sent only when it is "1" or "2".
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        if(!DataUtils.isEmpty(categoryId)){
            params.put("categoryId", categoryId);
        }else{
            params.put("top", 0);
        }

        if(type.equalsIgnoreCase("1")||type.equalsIgnoreCase("2")){
            params.put("type", type);
        }


        HttpLayer.getInstance().getIntegralApi()
                .getArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<ArticleBean> articleBeans, String tipMsg) {

                        // The list is complete once the adapter holds totalCount items. For
                        // example, with total 45, pages give 20, 40 and then 45, so only the third
                        // page calls setLoadComplete(true).
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        mArticleVideoAdapter.setData(articleBeans, isRefresh);
                        if (mArticleVideoAdapter.getAdapterItemCount() == totalCount) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                        mContentRecycleView.setNestedScrollingEnabled(true);
                    }


                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // An empty page (code -2, empty text) also arrives here. The page rollback
                        // applies only to load-more, and the empty view appears only when the
                        // adapter has no items at all.
                        showTip(errorMsg);
                        mXRefreshView.stopRefresh();
                        if (!isRefresh) {
                            mPageNum--;
                            mXRefreshView.stopLoadMore();
                        }

                        if (mArticleVideoAdapter.getAdapterItemCount() <= 0) {
                            //没有数据情况下
                            recycleViewShow(mXRefreshView);
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        // Session codes such as an expired or duplicate login end the login
                        // through LoginTask.
                        showTip( errorMsg);
                        /**
                         * 用户重复登录、登录过期踢出登录
                         */
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    /**
     * Covers the list with 8 placeholder rows built from the skeleton layout. They are hidden
     * after 500 ms whether or not data has arrived.
     */
    public void skeleton(){
        skeletonScreen = Skeleton.bind(mContentRecycleView)
                .adapter(mArticleVideoAdapter)
                .shimmer(false)
                .angle(30)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(R.layout.recycleview_articel_video_skeleton)
                .count(8)
                .show();

        mContentRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);

    }
}
