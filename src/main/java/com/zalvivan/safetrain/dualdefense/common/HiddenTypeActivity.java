/*
 * Shows a paged list of either hazard categories or judging standards, chosen by the
 * "is_hidden_type" extra, and returns the picked item's id and name through the event bus. Both
 * modes send the same request parameters and share the same callback logic; only the endpoint and
 * the title differ. Pull-to-refresh resets to page 1 and clears the list. Load-more moves to the
 * next page after a one-second delay. mPageNum, a field of the base class, is the shared page
 * counter: the refresh and load-more handlers change it, and every request reads it when the
 * request is built.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.graphics.Color;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.common.adapter.HiddenTypeListAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.HiddenTypeEvent;
import com.zalvivan.safetrain.dualdefense.common.model.HiddenTypeModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患分类
 */
public class HiddenTypeActivity extends BaseActivity {

    @BindView(R.id.phase_shift_RecyclerView)
    RecyclerView phaseShiftRecyclerView;
    @BindView(R.id.phase_shift_XRefreshView)
    XRefreshView mXRefreshView;
    /**
     * true selects the category endpoint and title, and false selects the standards endpoint; the
     * extra defaults to false when absent.
     */
    private boolean mIsHiddenType;
    private HiddenTypeListAdapter mAdapter;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mIsHiddenType = getIntent().getBooleanExtra("is_hidden_type", false);
        }
        initTitle(mIsHiddenType ? "选择隐患分类" : "选择判定标准", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));

        mAdapter = new HiddenTypeListAdapter(this);
        initRecyclerView(mXRefreshView, phaseShiftRecyclerView, mAdapter, true, false, true, 0);
        initXRefreshView();
    }

    /**
     * 初始下拉控件
     */
    private void initXRefreshView() {
        // The result goes back as a HiddenTypeEvent posted on the event bus, not as an activity
        // result. The screen then closes, so listeners must already be registered.
        mAdapter.setOnItemClickListen(new HiddenTypeListAdapter.OnItemClickListen() {
            @Override
            public void onSelect(int position, HiddenTypeModel model) {
                EventBusUtils.post(new HiddenTypeEvent(model.getId(), model.getName()));
                finish();
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes it ask for page 1, and isRefresh=true makes
                // the callback clear the old rows.
                mPageNum = 1;
                if (mIsHiddenType) {
                    getHiddenTypeList(true);
                } else {
                    getHiddenStandList(true);
                }
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // The page number is captured before the delay so the check below can tell whether
                // a refresh reset the counter while the runnable was waiting.
                mPageNum++;
                final int page = mPageNum;
                // The new Handler is bound to the thread that calls onLoadMore, and the request is
                // sent 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A refresh meanwhile has gone back to page 1.
                        if (mPageNum != page) {
                            return;
                        }
                        if (mIsHiddenType) {
                            getHiddenTypeList(false);
                        } else {
                            getHiddenStandList(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void BindView() {
        // The first load is a refresh of page 1, so the adapter starts empty and the load-complete
        // flag is reset.
        mPageNum = 1;
        if (mIsHiddenType) {
            getHiddenTypeList(true);
        } else {
            getHiddenStandList(true);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_type;
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 获取隐患分类列表
     */
    private void getHiddenTypeList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // "current" is the 1-based page number read at the moment of the call. "size" is fixed at
        // 20 rows per page.
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        // Scopes the list to the logged-in user's unit and fails if no user info is saved.
        params.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        params.put("state", 1);

        HttpLayer.getInstance().getDualDefenseApi().getHiddenTypeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenTypeModel>>() {
                    @Override
                    public void onSucccess(int totalCount, List<HiddenTypeModel> list, String msg) {
                        // Drops the result if isCreate() reports the activity is gone, so no views
                        // are touched after teardown.
                        if(!isCreate()){
                            return;
                        }
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Only a refresh clears the old rows and reopens loading. A load-more
                        // appends to what is already shown.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(list);
                        // Compares the rows held in total, not the last page, with the server's
                        // count. For example, with totalCount 45, page 1 holds 20 and page 2 holds
                        // 40, so load-more stays open; after page 3 the adapter holds 45 and
                        // loading is marked complete.
                        if (mAdapter.getDataSize() == totalCount) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // Steps back a failed load-more page so the next pull asks for the same
                        // page again. For example, if page 3 fails, mPageNum returns to 2 and the
                        // next load-more requests 3. A refresh stays at 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // On this error path the user is logged out through LoginTask after the
                        // message is shown.
                        LoginTask.ExitLogin(HiddenTypeActivity.this);
                    }
                }));
    }

    /**
     * 获取隐患标准
     */
    private void getHiddenStandList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // Uses the same paging, unit and state parameters as getHiddenTypeList; only the API
        // method differs.
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        params.put("state", 1);
        HttpLayer.getInstance().getDualDefenseApi().getHiddenStandList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenTypeModel>>() {
                    @Override
                    public void onSucccess(int totalCount, List<HiddenTypeModel> list, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Follows the same refresh, append and completion rules as the category
                        // list above, with the same worked example.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(list);
                        if (mAdapter.getDataSize() == totalCount) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // Rolls back a failed load-more page here as well, so a retry requests the
                        // same page.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(HiddenTypeActivity.this);
                    }
                }));
    }
}
