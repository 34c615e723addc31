/*
 * Shows a paged list of industry standards in a pull-to-refresh RecyclerView, and opens a detail
 * screen for a tapped item or a search screen from the search icon. A refresh resets the page
 * counter to 1 and clears the adapter on success, while load-more raises the counter and requests
 * the next page after a one-second delay. Each request asks for 20 items with state "1". Loading
 * is marked complete once the adapter holds as many items as the total count the server reports.
 * The first load is started from BindView, after InitUI has built the adapter.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.IndustryStandardAdapter;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryStandardActivity extends BaseActivity {


    @BindView(R.id.notice_RecyclerView)
    RecyclerView mNoticeRecyclerView;
    @BindView(R.id.notice_XRefreshView)
    XRefreshView mNoticeXRefreshView;
    @BindView(R.id.search)
    ImageView mSearchView;

    private IndustryStandardAdapter mAdapter;

    @Override
    public void InitUI() {
        initTitle("行业标准", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));

        mAdapter=new IndustryStandardAdapter(this);
        initRecyclerView(mNoticeXRefreshView, mNoticeRecyclerView, mAdapter, true, true, true, 0);
        // An 8-row skeleton of the given layout covers the list until one of getList's callbacks
        // calls SkeletonUtils.hide.
        SkeletonUtils.initRecyclerView(mNoticeRecyclerView, R.layout.recycleview_articel_video_skeleton, mAdapter, 8);
    }

    @Override
    public void BindView() {
        // Starts the refresh; the page-1 request itself is issued by the no-argument onRefresh
        // registered in setListener.
        mNoticeXRefreshView.startRefresh();
    }



    @Override
    public void SystemStatus() {
        // The first color is fully transparent ARGB, so the status bar shows the content behind
        // it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

        mAdapter.setOnItemClickListen(new IndustryStandardAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int postion,  InsduryStandardBean bean) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // Only the item id is passed; the detail screen reads it from the "id" extra and
                // fetches the rest itself.
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                jumpActivity(IndustryStandardDetailActivity.class, bundle, false);
            }
        });

        mNoticeXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Left empty; the page-1 load is done in the no-argument onRefresh below.
            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised before the request and is lowered again if the request
                // fails.
                mPageNum++;
                // new Handler() uses the looper of the calling thread and posts the request after
                // 1000 ms; getList(false) keeps the existing rows and adds the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }

            @Override
            public void onRefresh() {
                // Resets to the first page before requesting, so a refresh after several
                // load-mores starts over; for example, page 4 becomes 1.
                mPageNum = 1;
                getList(true);
            }
        });


        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                jumpActivity(SearchIndustryActivity.class,false);
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }

    private void getList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // size is sent as a string, while current is sent as the integer page counter.
        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        map.put("state", "1");

        HttpLayer.getInstance().getLawsRegulationsApi()
                .getIndustryList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<InsduryStandardBean>>() {


                    // On success the empty view is turned off and the spinner stopped before rows
                    // change; a refresh also re-enables load-more and empties the adapter, so the
                    // new page replaces the old rows.
                    @Override
                    public void onSucccess(int count, List<InsduryStandardBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mNoticeXRefreshView.enableEmptyView(false);
                        mNoticeXRefreshView.stopRefresh();
                        if (isRefresh) {
                            mNoticeXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // Compares the adapter's total size with the server's count. With count 45
                        // and pages of 20, the third page brings the size to 45 and load-more is
                        // marked complete; otherwise only the load-more spinner stops.
                        if (mAdapter.getDataSize() == count) {
                            mNoticeXRefreshView.setLoadComplete(true);
                        } else {
                            mNoticeXRefreshView.stopLoadMore();
                        }
                        SkeletonUtils.hide(mNoticeRecyclerView, true, mNoticeXRefreshView);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Only a load-more undoes the earlier page increment, and a failed refresh
                        // leaves the counter at 1. For example, a failed page 3 sets it back to 2,
                        // so the next load-more retries page 3.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        mNoticeXRefreshView.stopRefresh();
                        // Both stop calls run because the failure may come from either kind of
                        // request.
                        mNoticeXRefreshView.stopLoadMore();
                        SkeletonUtils.hide(mNoticeRecyclerView, false, mNoticeXRefreshView);
                    }

                    // Unlike onFailed, this leaves the page counter and refresh views as they are;
                    // it shows the message and calls LoginTask.ExitLogin with this activity.
                    @Override
                    public void onNextError(int code, String msg) {
                       showTip(msg);
                        LoginTask.ExitLogin(IndustryStandardActivity.this);

                    }

                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_industry;
    }
}
