/*
 * Shows a paged list of notices with pull-to-refresh and opens a notice's detail screen when a row
 * is tapped. BindView starts a refresh. The refresh listener resets mPageNum to 1 or advances it,
 * and getList sends the page request and fills the adapter on the main thread. mPageNum, inherited
 * from BaseActivity, is the shared paging cursor: load-more increments it before the request, and
 * a failed load-more rolls it back. mIsFinish turns late network callbacks into no-ops once the
 * activity is destroyed.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.NoticeListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 首页-通知公告
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.notice_RecyclerView)
    RecyclerView mNoticeRecyclerView;
    @BindView(R.id.notice_XRefreshView)
    XRefreshView mNoticeXRefreshView;
    private NoticeListAdapter mNoticeListAdapter;
    /**
     * Set to true in onDestroy; the success and failure callbacks check it before touching views,
     * because a response can arrive after the screen is gone.
     */
    private boolean mIsFinish;
    /**
     * Filled from the intent's "type" extra in onResume; it stays null when the intent has no
     * extras.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        initTitle("公告",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black)
        );

        // onResume and setListener both dereference this adapter, so InitUI has to run before
        // them.
        mNoticeListAdapter = new NoticeListAdapter(this);
        initRecyclerView(mNoticeXRefreshView,mNoticeRecyclerView,mNoticeListAdapter,true);
        SkeletonUtils.initRecyclerView(mNoticeRecyclerView, R.layout.recycleview_articel_video_skeleton, mNoticeListAdapter, 8);
    }

    @Override
    public void BindView() {
        // Starts the refresh from code, so the first page loads through the same onRefresh path as
        // a manual pull.
        mNoticeXRefreshView.startRefresh();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this,true,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return to the screen resets paging to page 1 only while no rows are shown. The "type"
        // extra is read only when the intent carries extras.
        if (mNoticeListAdapter.getDataSize() == 0) {
            mPageNum = 1;
        }
        if (getIntent().getExtras() != null){
            type = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void setListener() {
        mNoticeListAdapter.setOnItemClickListen(new NoticeListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, NoticeBean bean) {
                // Goes on only when ClickUtil.isFastClick() returns true; taps it rejects open
                // nothing.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // NoticeDetailActivity reads this key to choose the notice it loads.
                bundle.putString("id",bean.getId());
                jumpActivity(NoticeDetailActivity.class,bundle,false);

            }
        });

        mNoticeXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and tells getList to replace the current
                // rows.
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is advanced before the 1000 ms delay. If the request fails,
                // onFailed decrements it again: page 2 becomes 3 and falls back to 2, so the next
                // load-more asks for page 3 again.
                mPageNum++;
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
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void toBack() {
        toBackfiring();
    }

    @Override
    public void onBackPressed() {
        toBackfiring();
    }


    /**
     * Requests page mPageNum of 20 notices for the saved user. isRefresh decides whether the rows
     * replace the list or are added to it. The request runs on the io scheduler and the callbacks
     * run on the main thread.
     */
    private void getList(final boolean isRefresh) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("size", String.valueOf(20));
        paramsMap.put("current", mPageNum);
        paramsMap.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        paramsMap.put("state", "1");
        HttpLayer.getInstance().getHomeApi().getNoticeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {

                    @Override
                    public void onSucccess(int total, List<NoticeBean> data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        mNoticeXRefreshView.enableEmptyView(false);
                        mNoticeXRefreshView.stopRefresh();
                        // On a refresh, setLoadComplete(false) reopens load-more after an earlier
                        // end of list, and clear() empties the old rows before the new page is
                        // set.
                        if (isRefresh) {
                            mNoticeXRefreshView.setLoadComplete(false);
                            mNoticeListAdapter.clear();
                        }
                        mNoticeListAdapter.setData(data);
                        // The list ends once the adapter holds as many rows as the server's total.
                        // With 45 notices, the pages bring the count to 20, 40 and then 45, and
                        // only the third response marks loading complete. Otherwise stopLoadMore
                        // ends the footer animation so that further pages can be requested.
                        if (mNoticeListAdapter.getDataSize() == total) {
                            mNoticeXRefreshView.setLoadComplete(true);
                        } else {
                            mNoticeXRefreshView.stopLoadMore();
                        }

                        SkeletonUtils.hide(mNoticeRecyclerView,true,mNoticeXRefreshView);
                    }

                    @Override
                    public void onFailed(int statusCode, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // Only load-more advanced mPageNum, so only it is rolled back; a failed
                        // refresh stays at page 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        showTip(message);
                        mNoticeXRefreshView.stopRefresh();
                        mNoticeXRefreshView.stopLoadMore();

                        // The skeleton is hidden here as well, so the placeholder is removed
                        // whichever way the request ends.
                        SkeletonUtils.hide(mNoticeRecyclerView,false,mNoticeXRefreshView);

                    }
                    @Override
                    public void onNextError(int statusCode, String message) {
                        // Reports the message and hands the activity to LoginTask.ExitLogin
                        // instead of updating the list.
                        showTip(message);
                        LoginTask.ExitLogin(NoticeActivity.this);
                    }

                }));
    }
}
