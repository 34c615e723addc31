/*
 * Lists notices page by page, 20 per request, in a pull-to-refresh list with skeleton
 * placeholders. A refresh resets the page to 1 and clears the list first. A load-more advances the
 * page and requests it after one second, and rolls the page back if that request fails. Responses
 * are handled on the main thread and dropped once onDestroy sets mIsFinish. The server's total
 * decides when load-more is closed, and tapping a notice opens NoticeDetailActivity with its id.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.NoticeListAdapter;
import com.dev.safetrain.ui.Home.bean.NoticeBean;
import com.dev.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 公告列表
 *
 */

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.notice_RecyclerView)
    RecyclerView mNoticeRecyclerView;
    @BindView(R.id.notice_XRefreshView)
    XRefreshView mNoticeXRefreshView;

    private NoticeListAdapter mNoticeListAdapter;
    /**
     * False from onCreate until onDestroy; every response callback except onNextError checks it
     * before touching views.
     */
    private boolean mIsFinish;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void InitUI() {
        initTitle("公告", getResources().getDrawable(R.mipmap.back), 0, 0);
        mNoticeListAdapter = new NoticeListAdapter(this);
        initRecyclerView(mNoticeXRefreshView, mNoticeRecyclerView, mNoticeListAdapter, true, true, true, 0);
        SkeletonUtils.initRecyclerView(mNoticeRecyclerView, R.layout.recycleview_articel_video_skeleton, mNoticeListAdapter, 8);
    }

    @Override
    public void BindView() {
        // Puts the refresh view into its refreshing state as soon as the screen is bound.
        mNoticeXRefreshView.startRefresh();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the page while the list is still empty, and does not reload. type stays null when the intent has no extras.
        if (mNoticeListAdapter.getDataSize() == 0)
            mPageNum = 1;
        if(getIntent().getExtras()!=null)
            type = getIntent().getExtras().getString("type");
    }

    @Override
    public void setListener() {
        mNoticeListAdapter.setOnItemClickListen(new NoticeListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, NoticeBean mNoticeBean) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mNoticeBean.getId());
                jumpActivity(NoticeDetailActivity.class, bundle, false);
            }
        });

        mNoticeXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request so that getList sends the next page
                // number; onFailed steps it back.
                mPageNum++;
                // A Handler created with no arguments uses the calling thread's looper, here the
                // main thread, and runs getList one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getList(false);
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
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * isRefresh decides two things: whether the adapter is cleared before the page is added, and
     * whether a failed call rolls the page back.
     */
    private void getList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // The page size is fixed at 20, and current carries mPageNum as the listener set it.
        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        // Expects stored user info to be present, because userSn is read directly from the user
        // object.
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("state", "1");
        HttpLayer.getInstance().getHomeApi().getNoticeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {
                    @Override
                    public void onSucccess(int total, List<NoticeBean> data, String msg) {
                        if (mIsFinish) return;
                        // The empty view is hidden on every successful response, even when the
                        // returned data is empty.
                        mNoticeXRefreshView.enableEmptyView(false);
                        mNoticeXRefreshView.stopRefresh();
                        if (isRefresh) {
                            // A refresh reopens load-more, which an earlier complete load may have
                            // closed, and empties the adapter before the new first page is added.
                            mNoticeXRefreshView.setLoadComplete(false);
                            mNoticeListAdapter.clear();
                        }

                        mNoticeListAdapter.setData(data);
                        // Compares the adapter's count with the server's total: with a total of 20
                        // and 20 rows held, load-more is closed; with 20 of 45 it only ends the
                        // footer so more can be requested.
                        if (mNoticeListAdapter.getDataSize() == total) {
                            mNoticeXRefreshView.setLoadComplete(true);
                        } else {
                            mNoticeXRefreshView.stopLoadMore();
                        }
                        SkeletonUtils.hide(mNoticeRecyclerView, true, mNoticeXRefreshView);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) return;
                        // Undoes the step from onLoadMore so the same page is retried: a failed
                        // page 3 sets mPageNum back to 2, and the next load-more asks for 3 again.
                        // A failed refresh leaves it at 1.
                        if (!isRefresh) mPageNum--;
                        showTip(msg);
                        mNoticeXRefreshView.stopRefresh();
                        mNoticeXRefreshView.stopLoadMore();
                        SkeletonUtils.hide(mNoticeRecyclerView, false, mNoticeXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Shows the server message and logs the user out through
                        // LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(NoticeActivity.this);
                    }
                }));
    }

}
