/*
 * Lists items for the related-to-me screen as a paged list, using one of three adapters chosen by
 * the type extra: "1" for articles, "2" for videos, and any other value for a mixed article and
 * video list. Only the adapter for that type is created. Item clicks, refresh, resume and the
 * reply handler all branch on type in the same way, so a new type value must be handled in every
 * one of them together. onResume and pull to refresh clear the list and reload page 1, and load
 * more moves mPageNum forward. getPostArticleList sends isPost "1" with every request.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.adapter.ArticleVideoAdapter;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.article.adapter.ArticleContentAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.Integral.video.adapter.VideoContentAdapter;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPostActivity extends BaseActivity {

    @BindView(R.id.search_content_RecyclerView)
    RecyclerView mSearchContentRecyclerView;
    @BindView(R.id.search_XRefreshView)
    XRefreshView mSearchXRefreshView;
    /**
     * Read from the launch extras in InitUI and tested in every branch below. The screen expects
     * the extra to be set, since each branch calls equalsIgnoreCase on it directly.
     */
    private String type;
    /**
     * InitUI builds only one of these three adapters for a given type. The other two stay null for
     * the whole life of the activity.
     */
    private ArticleContentAdapter mArticleContentAdapter;
    private ArticleVideoAdapter mArticleVideoAdapter;
    private VideoContentAdapter mVideoContentAdapter;

    @Override
    public void BindView()
    {

    }

    @Override
    public void InitUI()
    {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
        initTitle("与我相关", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.color_333333));
        // The adapter chosen here fixes which one every later branch uses. For example, type "2"
        // builds VideoContentAdapter, while "3" or any unknown value falls through to
        // ArticleVideoAdapter.
        if (type.equalsIgnoreCase("1")) {
            mArticleContentAdapter = new ArticleContentAdapter(this);
            initRecyclerView(mSearchXRefreshView, mSearchContentRecyclerView, mArticleContentAdapter, true, true, true, 0);
        } else if (type.equalsIgnoreCase("2")) {
            mVideoContentAdapter = new VideoContentAdapter(this);
            initRecyclerView(mSearchXRefreshView, mSearchContentRecyclerView, mVideoContentAdapter, true, true, true, 0);
        } else {
            mArticleVideoAdapter = new ArticleVideoAdapter(this);
            initRecyclerView(mSearchXRefreshView, mSearchContentRecyclerView, mArticleVideoAdapter, true, true, true, 0);
        }
    }

    @Override
    public void SystemStatus()
    {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout()
    {
        return R.layout.activity_post_search;
    }

    @Override
    public void toBack()
    {
        finish();
    }

    @Override
    public void setListener()
    {

        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the adapter that matches type, hides the empty view and reloads
                // from page 1. There is no query on this screen, so a refresh always sends a
                // request.
                if (type.equalsIgnoreCase("1")) {
                    mArticleContentAdapter.clear();
                } else if (type.equalsIgnoreCase("2")) {
                    mVideoContentAdapter.clear();
                } else {
                    mArticleVideoAdapter.clear();
                }
                mSearchXRefreshView.enableEmptyView(false);
                mPageNum = 1;
                getPostArticleList();
            }

            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore(boolean b) {
                // The page is advanced before the request and stepped back if it fails.
                mPageNum++;
                getPostArticleList();
            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }
        });
        // Only the adapter built in InitUI gets a click listener, so this branch must match the
        // one there. Article items open the detail page, video items open a player chosen by
        // videoSource, and items in the mixed list are first checked by their own type.
        if (type.equalsIgnoreCase("1")) {
            mArticleContentAdapter.setOnItemClickListen(new ArticleContentAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int pos, ArticleBean articleBean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleBean.getId());
                    jumpActivity(ArticleLearnDetailActivity.class, bundle, false);
                }
            });
        } else if (type.equalsIgnoreCase("2")) {
            mVideoContentAdapter.setOnItemClickListen(new VideoContentAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int pos, ArticleBean articleBean) {
                    //学习视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleBean.getId());
                    // videoSource "1" opens VideoTencentActivity and every other value opens
                    // VideoPlayerActivity. Both get the item id under "id".
                    if (articleBean.getVideoSource().equalsIgnoreCase("1")) {
                        jumpActivity(VideoTencentActivity.class, bundle, false);
                    } else {
                        jumpActivity(VideoPlayerActivity.class, bundle, false);

                    }
                }
            });
        } else {
            mArticleVideoAdapter.setOnItemClickListen(new ArticleVideoAdapter.OnItemClickListen() {
                @Override
                public void toDetail(int pos, ArticleBean articleBean) {
                    // In the mixed list the item's own type decides: "1" is an article, and
                    // anything else is a video routed by videoSource.
                    if (articleBean.getType().equalsIgnoreCase("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleBean.getId());
                        jumpActivity(ArticleLearnDetailActivity.class, bundle, false);
                    } else {
                        //学习视频
                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleBean.getId());
                        if (articleBean.getVideoSource().equalsIgnoreCase("1")) {
                            jumpActivity(VideoTencentActivity.class, bundle, false);
                        } else {
                            jumpActivity(VideoPlayerActivity.class, bundle, false);

                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here empties the list of the current type, then resets to page 1 and
        // requests again.
        if (type.equalsIgnoreCase("1")) {
            if (mArticleContentAdapter!=null)
            mArticleContentAdapter.clear();
        } else if (type.equalsIgnoreCase("2")) {
            if (mVideoContentAdapter!=null)
            mVideoContentAdapter.clear();
        } else {
            if (mArticleVideoAdapter!=null)
            mArticleVideoAdapter.clear();
        }
        // Android also calls onResume right after creation, so this request is the screen's first
        // load as well as the reload after returning from a detail page.
        mSearchXRefreshView.enableEmptyView(false);
        mPageNum = 1;
        getPostArticleList();
    }

    private void getPostArticleList() {
        // These are the same paging fields the search screen sends, but without a title: current
        // page, size "20", type unless it is "3", and isPost "1" on every call.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        if (!type.equalsIgnoreCase("3"))
            params.put("type", type);
        params.put("isPost", "1");
        HttpLayer.getInstance().getIntegralApi().getPostArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int pages, List<ArticleBean> bean, String msg) {
                        if (!isCreate())
                            return;
                        mSearchXRefreshView.setVisibility(View.VISIBLE);
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        // The reply goes to the adapter for this type. Load more is on only when
                        // that adapter holds at least 20 items and its count differs from pages.
                        // For example, 40 items with pages 57 turns it on, while 40 items with
                        // pages 40 turns it off.
                        if (type.equalsIgnoreCase("1")) {
                            mArticleContentAdapter.setData(bean);
                            if (mArticleContentAdapter.getItemCount() != pages && mArticleContentAdapter.getItemCount() >= 20) {
                                mSearchXRefreshView.setPullLoadEnable(true);
                            } else {
                                mSearchXRefreshView.setPullLoadEnable(false);
                            }
                        } else if (type.equalsIgnoreCase("2")) {
                            mVideoContentAdapter.setData(bean);
                            if (mVideoContentAdapter.getItemCount() != pages && mVideoContentAdapter.getItemCount() >= 20) {
                                mSearchXRefreshView.setPullLoadEnable(true);
                            } else {
                                mSearchXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            mArticleVideoAdapter.setData(bean);
                            if (mArticleVideoAdapter.getItemCount() != pages && mArticleVideoAdapter.getItemCount() >= 20) {
                                mSearchXRefreshView.setPullLoadEnable(true);
                            } else {
                                mSearchXRefreshView.setPullLoadEnable(false);
                            }
                        }

                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (!isCreate())
                            return;
                        showTip(errMsg);
                        // The page number is stepped back only above 1, so a failed first load
                        // keeps it at 1.
                        if (mPageNum > 1)
                            mPageNum--;
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        recycleViewShow(mSearchXRefreshView);
                    }

                    @Override
                    public void onNextError(int errCode, String errMsg) {
                        // Shows the message and passes this activity to LoginTask.ExitLogin,
                        // leaving the page number and the indicators unchanged.
                        if (!isCreate())
                            return;
                        showTip(errMsg);
                        LoginTask.ExitLogin(SearchPostActivity.this);
                    }
                }));
    }
}
