/*
 * Shows the articles and videos saved in one favorites folder as a paged list with
 * pull-to-refresh. The folder id comes from the intent. BindView loads page 1, pull-down reloads
 * from page 1 and pull-up loads the next page, all through getFavoritesArticleList, which reads
 * the inherited mPageNum that these callers set. A tap opens an article or one of two video
 * players, depending on the item's type fields. The edit button opens FavoritesManageActivity for
 * the same folder, and a RefreshEvent received over EventBus reloads from page 1.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.Integral.video.VideoTencentActivity;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.favorites.adapter.FavoritesArticleListAdapter;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesArticleBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesArticleListActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.update_btn)
    TextView updateBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Cleared only when a refresh-mode load succeeds, so a failed refresh leaves the old rows on
     * screen.
     */
    private FavoritesArticleListAdapter mAdapter;
    /**
     * Folder id from the "id" extra; it is sent with every page request and passed on to the
     * manage screen.
     */
    private String mFavoritesId;

    @Override
    public int setLayout() {
        return R.layout.activity_favorites_article_list;
    }

    @Override
    public void InitUI() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFavoritesId = getIntent().getExtras().getString("id");
        }
        // The adapter must exist before initXRefreshView, which registers the item click listener
        // on it.
        mAdapter = new FavoritesArticleListAdapter(this);
        initRecyclerView(mXRefreshView, mRecycleView, mAdapter, true, false, true, 0);
        initXRefreshView();
    }

    @Override
    public void BindView() {
        // The page is reset first because getFavoritesArticleList reads mPageNum when it builds
        // the request.
        mPageNum = 1;
        getFavoritesArticleList(true);
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Same reset as BindView; passing true tells the callback to drop old rows and
                // re-enable load-more.
                mPageNum = 1;
                getFavoritesArticleList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //refresh data here
                new Handler().postDelayed(new Runnable() {
                    // new Handler() binds to the looper of the thread that called onLoadMore, and
                    // this body runs there 200 ms later.
                    public void run() {
                        // The page number goes up before the request. A failed load lowers it
                        // again, so the next load-more asks for the same page.
                        mPageNum++;
                        getFavoritesArticleList(false);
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
        mAdapter.setOnItemClickListen(new FavoritesArticleListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, FavoritesArticleBean bean) {
                // Taps are dropped whenever ClickUtil.isFastClick() returns false.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Type "1" marks an article and opens the article detail screen; every other type
                // is handled as a video.
                if (bean.getArticleBean().getType().equalsIgnoreCase("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFavorites", true);
                    bundle.putString("id", bean.getArticleBean().getId());
                    jumpActivity(ArticleLearnDetailActivity.class, bundle, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFavorites", true);
                    bundle.putString("id", bean.getArticleBean().getId());
                    // Among videos, source "1" opens VideoTencentActivity and any other value
                    // opens VideoPlayerActivity; both get isFavorites true and the item id.
                    if (bean.getArticleBean().getVideoSource().equalsIgnoreCase("1")) {
                        jumpActivity(VideoTencentActivity.class, bundle, false);
                    } else {
                        jumpActivity(VideoPlayerActivity.class, bundle, false);
                    }
                }
            }
        });
    }

    /**
     * isRefresh picks between replacing the list and adding to it; the page requested is whatever
     * mPageNum holds at call time.
     */
    private void getFavoritesArticleList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("current", mPageNum);
        // Page size is 20; the total count the server returns decides when paging stops.
        map.put("size", String.valueOf(20));
        map.put("favoritesId", mFavoritesId);
        HttpLayer.getInstance().getFavoritesApi().getFavoritesArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesArticleBean>>() {
                    @Override
                    public void onSucccess(int count, List<FavoritesArticleBean> object, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Any successful response hides the empty view and shows the list, even
                        // one with no items.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // A refresh re-enables load-more, which an earlier end of list may have
                        // disabled, and drops the previous rows before the new page is set.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(object);
                        // The end of the list is found by comparing the adapter's size with the
                        // server's total. For example, with count 45, load-more stays open while
                        // the adapter reports 20 or 40 items and closes once it reports 45.
                        if (mAdapter.getDataSize() == count) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Only load-more moved the counter forward, so a failed refresh leaves
                        // mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        // Both indicators are stopped because the failed call may have come from
                        // either gesture.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Shows the message and hands this activity to LoginTask.ExitLogin; the
                        // list state is left as it is.
                        showTip(message);
                        LoginTask.ExitLogin(FavoritesArticleListActivity.this);
                    }
                }));
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener((v) -> {
            finish();
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The manage screen gets the same folder id this list was opened with.
                bundle.putString("id", mFavoritesId);
                jumpActivity(FavoritesManageActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void registerEventBus() {
        // Registration is what lets onRefreshEvent receive RefreshEvent.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * With sticky = true, a RefreshEvent posted as sticky before this activity registers is still
     * delivered once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) {
            return;
        }
        if (null != event) {
            // The event is removed through EventBusUtils before the reload starts, whether or not
            // isRefresh is set.
            EventBusUtils.removeEvent(event);
            // Only an event whose isRefresh() is true reloads from page 1; any other is consumed
            // without a reload.
            if (event.isRefresh()) {
                mPageNum = 1;
                getFavoritesArticleList(true);
            }
        }
    }

    @Override
    public void toBack() {

    }
}
