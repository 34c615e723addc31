/*
 * Shows a paged training list from the train API with pull-to-refresh and load-more, and sends
 * taps to a detail screen or a code screen. Each onResume reloads from page 1 using the type
 * extra, which also picks the title and the address used on tap. Paging state is the base class's
 * mPageNum plus isRefresh: the listeners change both before calling getList, and the response
 * callbacks read them to replace or append data, to stop load-more once everything has arrived,
 * and to roll back a failed load-more. setListener uses the adapter built in InitUI, so InitUI
 * must run first.
 */
package com.dev.safetrain.ui.Home.train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.HeavyFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.ProjectTrainListAdapter;
import com.dev.safetrain.ui.Home.bean.ProjectTrainBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ProjectTrainingActivity extends BaseActivity {
    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;
    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;
    @BindView(R.id.title_train)
    HeavyFontTextView mTitleView;

    private ProjectTrainListAdapter mProjectTrainListAdapter;
    /**
     * True means the next response replaces the list from page 1; false means it is appended, and
     * a failure must undo the page increment.
     */
    private boolean isRefresh = true;

    /**
     * Read from the intent extras on every onResume. It stays null if there are no extras, and the
     * "1" checks treat null as the project case.
     */
    private String type;

    @Override
    public int setLayout() {
        return R.layout.activity_project_training;
    }


    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
        mProjectTrainListAdapter = new ProjectTrainListAdapter(this);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mProjectTrainListAdapter, true, true, true, 0);
    }

    @Override
    public void BindView() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes every return to the screen reload from the first page, replacing
        // the list rather than appending to it.
        mPageNum = 1;
        isRefresh = true;
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
        // Only type "1" selects the visitor title; any other value, including null, gets the
        // project title.
        if ("1".equalsIgnoreCase(type)) {
            mTitleView.setText("访客培训");
        } else {
            mTitleView.setText("项目培训");

        }
        getList();
    }

    @Override
    public void setListener() {
        //点击事件
        mProjectTrainListAdapter.setOnItemClickListen(new ProjectTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ProjectTrainBean itemData) {
                // Drops taps that isFastClick reports as too quick, so one tap cannot open the
                // next screen twice.
                if (isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the item's own id and unitSn plus the list type.
                bundle.putString("id", itemData.getId());
                bundle.putString("unitSn", itemData.getUnitSn());
                bundle.putString("type", type);
                jumpActivity(ProjectDetailActivity.class, bundle, false);
            }

            @Override
            public void toCheckCode(int position, ProjectTrainBean itemData) {
                if (isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The address carries the item id but the logged-in user's unitSn, not the item's.
                // Its path follows the same type "1" check as the title, and it is passed under
                // the key "uuid".
                if ("1".equalsIgnoreCase(type)) {
                    bundle.putString("uuid", "http://h5.train.example/#/train/visitor/detail?id=" + itemData.getId() + "&unitSn=" + SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
                } else {
                    bundle.putString("uuid", "http://h5.train.example/#/train/project/detail?id=" + itemData.getId() + "&unitSn=" + SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());

                }
                jumpActivity(ZxingCodeActivity.class, bundle, false);
            }
        });
        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                isRefresh = true;
                // Re-enables load-more after an earlier response reached the server total and
                // turned it off.
                mTrainXRefreshView.setLoadComplete(false);
                getList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request. If the request fails, onFailed lowers
                // it again: a failed page 3 leaves mPageNum at 2, so the next pull asks for page 3
                // again.
                mPageNum++;
                isRefresh = false;
                // The request runs about 1000 ms after the pull, on a Handler created here.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        getList();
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
     * 获取培训列表
     */
    private void getList() {
        HashMap<String, Object> queryMap = new HashMap<>();
        // current is sent as a number while size is sent as the string "20"; type may be null if
        // the intent had no extras.
        queryMap.put("current", mPageNum);
        queryMap.put("size", String.valueOf(20));
        queryMap.put("type", type);

        HttpLayer.getInstance().getTrainApi().postProjectTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(queryMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ProjectTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<ProjectTrainBean> data, String message) {
                        // Returns early when isCreate() is false, leaving the views untouched for
                        // a late response.
                        if (!isCreate()) return;
                        mTrainXRefreshView.stopRefresh();
                        mProjectTrainListAdapter.setData(data, isRefresh);
                        // Compares the adapter's count with the server total. With a total of 45
                        // and pages of 20, the counts are 20, then 40, then 45 after the third
                        // page, and that last match disables further load-more.
                        if (mProjectTrainListAdapter.getAdapterItemCount() == total) {
                            mTrainXRefreshView.setLoadComplete(true);
                        } else {
                            mTrainXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        mTrainXRefreshView.stopRefresh();
                        // Only a failed load-more rolls the page back; a failed refresh stays on
                        // page 1.
                        if (!isRefresh) {
                            mPageNum--;
                            mTrainXRefreshView.stopLoadMore();
                        }
                        // With nothing loaded at all, recycleViewShow is called on the refresh
                        // view instead of leaving a blank list.
                        if (mProjectTrainListAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(mTrainXRefreshView);
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // This error path shows the message and then passes the activity to
                        // LoginTask.ExitLogin without touching the list.
                        LoginTask.ExitLogin(ProjectTrainingActivity.this);
                    }
                }));
    }
}
