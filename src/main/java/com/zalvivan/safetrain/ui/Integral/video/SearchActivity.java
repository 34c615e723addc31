/*
 * Searches articles and videos by title and shows the results one page at a time in a
 * pull-to-refresh list. A query runs only when the user taps the search button, pulls to refresh,
 * loads more, or comes back to the screen with text in the box. Each new search clears the adapter
 * and resets mPageNum to 1 before getArticleList sends the page, a size of 20, an optional type
 * and the title. Replies arrive on the main thread, fill the adapter and decide whether loading
 * more stays on. Tapping a result opens an article or one of two video players, and the
 * related-to-me link passes the incoming type to SearchPostActivity.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.adapter.ArticleVideoAdapter;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;
    @BindView(R.id.search)
    RegularFontEditText mSearchView;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.search_config)
    LinearLayout mSearchConfig;
    @BindView(R.id.search_content_RecyclerView)
    RecyclerView mSearchContentRecyclerView;
    @BindView(R.id.search_XRefreshView)
    XRefreshView mSearchXRefreshView;
    @BindView(R.id.relatedToMe)
    RegularFontTextView mRelatedToMeView;
    private ArticleVideoAdapter mArticleVideoAdapter;
    /**
     * Read from the launch extras. It stays null when the activity starts without extras, and
     * getArticleList then sends no type filter. It is passed on unchanged to SearchPostActivity.
     */
    private String type;
    /**
     * 是否是相关我的
     **/
    private boolean isRelated=false;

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
        mArticleVideoAdapter = new ArticleVideoAdapter(this);
        initRecyclerView(mSearchXRefreshView, mSearchContentRecyclerView, mArticleVideoAdapter, true, true,  true, 0);
        // Auto refresh is off, so the list stays empty until the user enters a query and starts a
        // search.
        mSearchXRefreshView.setAutoRefresh(false);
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
        return R.layout.activity_search;
    }

    @Override
    public void toBack()
    {

    }

    @Override
    public void setListener()
    {
        mBackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (s.length() > 0 && count >= s.length() && after == 0)
                {

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The search button is hidden whenever the box is cleared, so tapping it after
                // that cannot start a search with an empty title.
                if (s.length() > 0)
                {
                    mSearchConfig.setVisibility(View.VISIBLE);
                } else
                {
                    mSearchConfig.setVisibility(View.GONE);
                }
            }

        });
        mSearchConfig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new search drops the old results and restarts at page 1, so the reply does not
                // follow on from the previous list. The empty view is disabled before the request
                // goes out.
                if (mArticleVideoAdapter != null)
                    mArticleVideoAdapter.clear();
                mPageNum = 1;
                mSearchXRefreshView.enableEmptyView(false);
                getArticleList();
            }
        });
        mRelatedToMeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type",type);
                jumpActivity(SearchPostActivity.class,bundle,false);


            }
        });
        mSearchXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh()
            {
                // Pull to refresh reruns the current query from page 1. With an empty box no
                // request is made, so the refresh and load-more indicators are stopped here
                // directly.
                if (StringUtil.stringNotNull(mSearchView.getText().toString())){
                    mArticleVideoAdapter.clear();
                    mPageNum=1;
                    mSearchXRefreshView.enableEmptyView(false);
                    getArticleList();
                }else{
                    mSearchXRefreshView.stopRefresh();
                    mSearchXRefreshView.stopLoadMore();
                }

            }

            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore(boolean b) {
                // The page number advances before the request and is stepped back if the
                // request fails.
                mPageNum++;
                // getArticleList reads the box again, so if the text was edited since the last
                // search, the next page is requested for the new text.
                getArticleList();
            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }
        });
        mArticleVideoAdapter.setOnItemClickListen(new ArticleVideoAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, ArticleBean articleBean) {
                // Result type "1" opens the article detail page. Any other type is treated as a
                // video: videoSource "1" picks VideoTencentActivity, and every other source goes
                // to VideoPlayerActivity. Both receive only the item id, under "id".
                if (articleBean.getType().equalsIgnoreCase("1")){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",articleBean.getId());
                    jumpActivity(ArticleLearnDetailActivity.class,bundle,false);
                }else {
                    // 学习视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id",articleBean.getId());
                    if (articleBean.getVideoSource().equalsIgnoreCase("1")){
                     jumpActivity(VideoTencentActivity.class, bundle, false);
                    }else{
                     jumpActivity(VideoPlayerActivity.class, bundle, false);

                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after creation and each time the user returns, for example from a
        // detail page. With text in the box the list is reloaded from page 1; with an empty box
        // nothing is requested.
        if (StringUtil.stringNotNull(mSearchView.getText().toString())){
            if (mArticleVideoAdapter!=null){
                mArticleVideoAdapter.clear();
            }
            mPageNum=1;
            mSearchXRefreshView.enableEmptyView(false);
            getArticleList();
        }
    }

    private void getArticleList() {
        // current is sent as an int page number and size as the string "20". type is left out both
        // when it is null and when it is "3". title is the raw box text, and the token comes from
        // the application's saved session.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        if (type != null && !type.equalsIgnoreCase("3"))
            params.put("type", type);
        params.put("title", mSearchView.getText().toString());
        HttpLayer.getInstance().getIntegralApi().getArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int pages, List<ArticleBean> bean, String msg) {
                        // The reply can arrive after the activity has gone. When isCreate() is
                        // false, each callback returns without touching views.
                        if (!isCreate())
                            return;
                        mSearchXRefreshView.setVisibility(View.VISIBLE);
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        mArticleVideoAdapter.setData(bean);
                        // Load more stays on only when the adapter count differs from pages and is
                        // at least one full page of 20. For example, 20 items with pages 35 turns
                        // it on, while 12 items, or 35 items with pages 35, turn it off.
                        if (mArticleVideoAdapter.getItemCount() != pages && mArticleVideoAdapter.getItemCount() >= 20) {
                            mSearchXRefreshView.setPullLoadEnable(true);
                        } else {
                            mSearchXRefreshView.setPullLoadEnable(false);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (!isCreate())
                            return;
                        showTip(errMsg);
                        // The page number is stepped back only above 1, so a failed first page
                        // leaves it at 1 and it never reaches 0.
                        if (mPageNum > 1)
                            mPageNum--;
                        mSearchXRefreshView.stopRefresh();
                        mSearchXRefreshView.stopLoadMore();
                        recycleViewShow(mSearchXRefreshView);
                    }

                    @Override
                    public void onNextError(int errCode, String errMsg) {
                        // Shows the message and passes this activity to LoginTask.ExitLogin.
                        // Unlike onFailed, it leaves mPageNum and the refresh indicators as they
                        // are.
                        if (!isCreate())
                            return;
                        showTip(errMsg);
                        LoginTask.ExitLogin(SearchActivity.this);
                    }
                }));
    }
}
