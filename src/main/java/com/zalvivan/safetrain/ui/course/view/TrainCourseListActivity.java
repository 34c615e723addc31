/*
 * Shows a paged list of training courses in a pull-to-refresh RecyclerView, with a search button
 * and a tap-through to course details. Every load goes through getTrainCourseList. It sends the
 * shared mPageNum and a page size of 20 to the course API with the saved token, and hands the
 * result to the adapter on the main thread. A refresh resets mPageNum to 1 and clears the adapter
 * before adding rows, while load-more raises mPageNum and appends. mIsFirst is set on the first
 * pause, so each later resume reloads page one.
 */
package com.zalvivan.safetrain.ui.course.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseListAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TrainCourseListActivity extends BaseActivity {

    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.mSearchButton)
    RelativeLayout mSearchButton;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    private TrainCourseListAdapter mAdapter;

    /**
     * Stays false until the first onPause, so the first onResume does not fire a second load on
     * top of the one from BindView.
     */
    private boolean mIsFirst = false;

    @Override
    public int setLayout() {
        return R.layout.activity_train_coures;
    }

    @Override
    public void InitUI() {
        initTitle(
                "培训课程",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));

        mAdapter = new TrainCourseListAdapter(this);
        initRecyclerView(XRefreshView, mRecycleView, mAdapter, true);
    }

    @Override
    public void BindView() {
        // The first load runs as a refresh, so the list starts from a cleared adapter with
        // load-more reopened.
        getTrainCourseList(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mIsFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reload the list when returning to this screen
        if (mIsFirst) {
            // Resets the page before reloading so the request asks for page one, not the last page
            // loaded.
            mPageNum = 1;
            getTrainCourseList(true);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as a rapid repeat is dropped, so the search
                // screen is not opened twice.
                if (isFastClick()) {
                    return;
                }

                jumpActivity(SearchTrainCourseListActivity.class, false);
            }
        });

        mAdapter.setOnItemClickListen(new TrainCourseListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int index, TrainCourseModel model) {
                if (isFastClick()) {
                    return;
                }

                // Time state 1 blocks entry with a tip. Any other state opens the detail screen
                // with the course id. Only state 3 passes state=true; for example, state 2 passes
                // false.
                if (model.getTimeState() == 1) {
                    showTip("培训班未开始！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    bundle.putBoolean("state", model.getTimeState() == 3 ? true : false);

                    jumpActivity(TrainCourseDetailActivity.class, bundle, false);
                }
            }
        });

        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;

                getTrainCourseList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits one second on a Handler before raising the page and fetching.
                // The page number therefore changes only when the request is actually sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;

                        getTrainCourseList(false);
                    }
                }, 1 * 1000);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getTrainCourseList(final boolean isRefresh) {
        // Holds the page this request asked for; onFailed compares it with mPageNum so it undoes
        // only its own increment.
        final int page = mPageNum;
        HashMap map = new HashMap();
        // current is stored as a number while size is stored as the text "20"; both go into the
        // body built by createRequestBody.
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));

        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch views directly.
        HttpLayer.getInstance()
                .getTrainCourseApi()
                .getTrainCourseList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainCourseModel>>() {
                    @Override
                    public void onSucccess(int total, List<TrainCourseModel> data, String error) {
                        // When isCreate is false the result is dropped, so views are not touched
                        // after the screen is gone.
                        if (!isCreate()) return;

                        XRefreshView.enableEmptyView(false);
                        XRefreshView.setVisibility(View.VISIBLE);
                        XRefreshView.stopRefresh();

                        // On refresh, the no-more-data state is cleared and the old rows are
                        // removed before the new page is added. On load-more, rows are simply
                        // appended.
                        if (isRefresh) {
                            XRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }

                        mAdapter.setData(data);
                        // Loading ends once the adapter holds exactly as many rows as the server
                        // total. For example, with total 45 and pages of 20, sizes go 20, 40, then
                        // 45, and the third page sets load complete. Otherwise load-more is
                        // reopened for the next page.
                        if (mAdapter.getDataSize() == total) {
                            XRefreshView.setLoadComplete(true);
                        } else {
                            XRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        if (!isCreate()) return;

                        // Both indicators are stopped whichever kind of load failed.
                        XRefreshView.stopRefresh();
                        XRefreshView.stopLoadMore();

                        // A failed load-more gives its page back, so the next load-more asks for it again.
                        if (!isRefresh && mPageNum == page) {
                            // The equality check leaves the page alone when a refresh has
                            // meanwhile reset it. For example, if page 3 fails after a refresh set
                            // mPageNum to 1, it stays 1.
                            mPageNum--;
                        }

                        recycleViewShow(XRefreshView);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) return;

                        // Whatever the error code, the message is shown and the user is then
                        // logged out through LoginTask.
                        showTip(errorMsg);

                        LoginTask.ExitLogin(TrainCourseListActivity.this);
                    }
                }));
    }
}
