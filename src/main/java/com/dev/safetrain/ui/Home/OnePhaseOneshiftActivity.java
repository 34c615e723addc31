/*
 * Lists one-phase-one-shift records in a pull-to-refresh list loaded page by page, and opens a
 * detail screen when a row is tapped. BindView loads page 1, a pull reloads from page 1, and
 * load-more asks for the next page after a one-second delay. getList posts the page number and a
 * page size of 20 on an IO thread. Back on the main thread it replaces or appends rows and uses
 * the total count to decide whether more pages remain. The page counter mPageNum, which is not
 * declared here, is the state shared by the listeners and the callbacks.
 */
package com.dev.safetrain.ui.Home;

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
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.OnePhaseOneShift.OnePhaseOneshiftDetailActivity;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftListAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OnePhaseOneshiftActivity extends BaseActivity {
    @BindView(R.id.phase_shift_RecyclerView)
    RecyclerView mPhaseShiftRecyclerView;
    @BindView(R.id.phase_shift_XRefreshView)
    XRefreshView mPhaseShiftXRefreshView;
    private OnePhaseOneShiftListAdapter mOnePhaseOneShiftListAdapter;

    @Override
    public void InitUI() {
        // The title text is empty; only the back icon and the white color are set.
        initTitle("",getResources().getDrawable(R.mipmap.back),0,getResources().getColor(R.color.white));
        // The adapter must exist before setListener registers the row click on it, or that call
        // would hit null.
        mOnePhaseOneShiftListAdapter = new OnePhaseOneShiftListAdapter(OnePhaseOneshiftActivity.this);
        initRecyclerView(mPhaseShiftXRefreshView,
                mPhaseShiftRecyclerView,
                mOnePhaseOneShiftListAdapter,true,true,true,0);
    }

    @Override
    public void BindView() {
        mPageNum = 1;
        getList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mOnePhaseOneShiftListAdapter.setOnItemClickListen(new OnePhaseOneShiftListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, OnePhaseOneShiftBean bean) {
                // Returns early when isFastClick reports true, so quick repeat taps do not open
                // extra detail screens.
                if(isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen gets the record id as "trainId" and the record's isExamPaper
                // string unchanged.
                bundle.putString("trainId",bean.getId());
                bundle.putString("isExamPaper",bean.getIsExamPaper());
                jumpActivity(OnePhaseOneshiftDetailActivity.class,bundle,false);
            }
        });
        mPhaseShiftXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, and getList(true) then clears the old rows on
                // success.
                mPageNum = 1;
                getList(true);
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

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request, so a failure must lower it again. For
                // example, on page 2 load-more sets 3; if that request fails, onFailed sets it
                // back to 2, and the next load-more asks for page 3 again.
                mPageNum++;
                // The Handler is created on the main thread, so getList starts there one second
                // after the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift;
    }

    private void getList(boolean isRefresh){
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        // "current" is sent as a number and "size" as the string "20", both in the body built by
        // HttpLayer.createRequestBody.
        map.put("size", String.valueOf(20));
        HttpLayer.getInstance().getTrainApi().postTDossierList(SafeTrainApplication.getInstance().getBaseSaving().getToken()
                ,HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OnePhaseOneShiftBean>>() {

                    @Override
                    public void onSucccess(int totalCount, List<OnePhaseOneShiftBean> list, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        mPhaseShiftXRefreshView.enableEmptyView(false);
                        mPhaseShiftXRefreshView.stopRefresh();
                        // Only a refresh clears the rows and reopens loading; a load-more keeps
                        // what is already shown.
                        if (isRefresh) {
                            mPhaseShiftXRefreshView.setLoadComplete(false);
                            mOnePhaseOneShiftListAdapter.clear();
                        }
                        mOnePhaseOneShiftListAdapter.setData(list);
                        // Loading is marked complete when getDataSize equals totalCount. With a
                        // total of 45, a size of 40 only stops the load-more spinner, while a size
                        // of 45 closes loading.
                        if (mOnePhaseOneShiftListAdapter.getDataSize() == totalCount) {
                            mPhaseShiftXRefreshView.setLoadComplete(true);
                        } else {
                            mPhaseShiftXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // Only a failed load-more undoes the page increment; a refresh has already
                        // asked for page 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        // Both spinners are stopped, because the failing request may have come
                        // from either gesture.
                        mPhaseShiftXRefreshView.stopRefresh();
                        mPhaseShiftXRefreshView.stopLoadMore();
                        recycleViewShow(mPhaseShiftXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // This path leaves the refresh spinners as they are; it shows the message
                        // and calls LoginTask.ExitLogin with this activity.
                        LoginTask.ExitLogin(OnePhaseOneshiftActivity.this);
                    }
                }));
    }
}
