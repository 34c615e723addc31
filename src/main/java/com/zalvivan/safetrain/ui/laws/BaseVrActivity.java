/*
 * Shows a paged, pull-to-refresh list of articles fetched from one of two endpoints chosen by the
 * "isVr" intent extra, and opens VideoPlayerActivity when an item is tapped. InitUI reads the flag
 * and wires the adapter and the refresh listener, then BindView loads the first page. Refresh and
 * load-more both go through getData, which routes to the VR or the public request. Every
 * successful response lands in setValue, which groups items in pairs for the adapter and decides
 * whether more pages remain. The page counter mPageNum, inherited from the base class, is shared
 * by the refresh handlers and the failure path that rolls it back.
 */
package com.zalvivan.safetrain.ui.laws;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.laws.adapter.VrOrPublicAdapter;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVrActivity extends BaseActivity {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Set once in InitUI from the "isVr" extra (false when the extra is absent) and read on every
     * fetch to pick the endpoint, as well as once for the title.
     */
    private Boolean mIsVrVideo;
    private VrOrPublicAdapter mAdapter;


    @Override
    public int setLayout() {
        return R.layout.activity_base_vr;
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mIsVrVideo = getIntent().getBooleanExtra("isVr", false);
        }
        // The title text depends on mIsVrVideo, so this call must come after the flag is read.
        initTitle(mIsVrVideo ? "VR课程" : "公开课", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mAdapter = new VrOrPublicAdapter(this);
        initRecyclerView(xRefreshView, recyclerView, mAdapter, true);
        initView();
    }

    private void initView() {
        // The callback receives a position i, the clicked item's data and an index inside the row;
        // after the player is opened, the same i and index go to updateState.
        mAdapter.setOnItemClickListen((i, data, index) -> {
            // The jump goes ahead only when ClickUtil.isFastClick() returns true.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", data.getId());
            // The player receives isVr as true here whichever list is showing.
            bundle.putBoolean("isVr", true);
            jumpActivity(VideoPlayerActivity.class, bundle, false);
            mAdapter.updateState(i, index);
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and getData(true) later makes setValue clear the
                // adapter before adding the results.
                mPageNum = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                Handler handler = new Handler();
                // The page is advanced inside the task delayed by 100 ms, so the increment and the
                // request happen together; a failed load-more undoes the increment in onFailed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getData(false);
                    }
                }, 100);

            }
        });
    }

    @Override
    public void BindView() {
        getData(true);
    }

    /**
     * Both branches send the same paging parameters and feed the same setValue; they differ only
     * in endpoint.
     */
    private void getData(boolean isRefresh) {
        if (mIsVrVideo) {
            getNoTokenVrList(isRefresh);
        } else {
            getNoTokenPublicList(isRefresh);
        }
    }


    private void getNoTokenVrList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // current is the page number taken from mPageNum, and size is the page length of 20 items,
        // sent as a string.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        HttpLayer.getInstance().getIntegralApi().getNoTokenVrList(HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int count, List<ArticleBean> articleBeans, String s) {

                        // Responses can arrive after the activity is gone, so each callback checks
                        // isCreate() before touching views.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(isRefresh, articleBeans, count);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                        if (!isCreate()) {
                            return;
                        }
                        // A failed load-more steps mPageNum back, so the next pull asks for the
                        // same page again; a failed refresh leaves the counter unchanged.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        // Both indicators are stopped because this path does not know which
                        // gesture started the request.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        recycleViewShow(xRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Unlike onFailed, this path does not stop the refresh indicators or roll
                        // back mPageNum.
                        showTip(msg);
                        LoginTask.ExitLogin(BaseVrActivity.this);
                    }
                }));
    }

    /**
     * Builds the same request and handles the callbacks the same way as getNoTokenVrList, but
     * calls the public-list endpoint.
     */
    private void getNoTokenPublicList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        HttpLayer.getInstance().getIntegralApi().getNoTokenPublicList(HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int count, List<ArticleBean> articleBeans, String s) {

                        if (!isCreate()) {
                            return;
                        }
                        setValue(isRefresh, articleBeans, count);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                        if (!isCreate()) {
                            return;
                        }
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        recycleViewShow(xRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(BaseVrActivity.this);
                    }
                }));
    }

    private void setValue(boolean isRefresh, List<ArticleBean> articleBeans, int count) {
        // Groups the page into rows of two, so 5 articles become [a,b], [c,d], [e]; the adapter
        // receives both the rows and the flat list.
        List<List<ArticleBean>> result = splitList(articleBeans, 2);
        xRefreshView.enableEmptyView(false);
        xRefreshView.setVisibility(View.VISIBLE);
        xRefreshView.stopRefresh();
        // On refresh, the old rows are dropped and the load-complete flag is reset, so paging can
        // resume after an earlier end.
        if (isRefresh) {
            xRefreshView.setLoadComplete(false);
            mAdapter.clear();
        }
        mAdapter.setData(result, articleBeans);
        // count is the total reported by the server. When getListSize() equals it, for example 45
        // held after page 3 with count 45, load-more is marked complete; otherwise only the footer
        // is stopped and more pages can be pulled.
        if (mAdapter.getListSize() == count) {
            xRefreshView.setLoadComplete(true);
        } else {
            xRefreshView.stopLoadMore();
        }
    }


    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {

        // A white status bar to match the white title bar set in InitUI.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    // Splits the list into consecutive chunks of subListSize items; the last chunk may be shorter.
    public static <T> List<List<T>> splitList(List<T> list, int subListSize) {
        // An empty input gives an empty result; subListSize must be positive, otherwise startIndex
        // never advances.
        List<List<T>> result = new ArrayList<>();

        int startIndex = 0;
        while (startIndex < list.size()) {
            int endIndex = startIndex + subListSize;
            // Math.min trims the last chunk, so 5 items in chunks of 2 give [0,2), [2,4), [4,5).
            // Each chunk is a subList view backed by the input list.
            result.add(list.subList(startIndex, Math.min(endIndex, list.size())));
            startIndex = endIndex;
        }

        return result;
    }
}
