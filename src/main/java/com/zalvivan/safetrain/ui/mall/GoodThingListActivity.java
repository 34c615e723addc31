/*
 * Shows a paged list of recommended goods. It drives PointsMallPresenter and gets results back
 * through the PointsMallView callbacks. The first page loads when views are bound. A pull-down
 * asks for page one again, and a pull-up asks for the next page after 200 ms. The inherited
 * mPageNum counter and the mIsRefresh flag tell the callbacks whether to clear the adapter and
 * whether to give a failed page back.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.mall.adapter.GoodThingListAdapter;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.ui.mall.bean.MallBannerBean;
import com.zalvivan.safetrain.ui.mall.presenter.PointsMallPresenter;
import com.zalvivan.safetrain.ui.mall.view.PointsMallView;

import crossoverone.statuslib.StatusUtil;

import java.util.List;

public class GoodThingListActivity extends BaseActivity implements PointsMallView {


    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    private GoodThingListAdapter mAdapter;
    private PointsMallPresenter mMallPresenter;
    /**
     * Starts true, so the first load from BindView clears the adapter like a refresh. It keeps the
     * value of the last refresh or load-more until the next one sets it.
     */
    private boolean mIsRefresh = true;

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addActivity(this);
        // The activity implements PointsMallView, so the presenter's results come back through
        // onGoodThingSuccess and onFail below.
        mMallPresenter = new PointsMallPresenter(this, this);
        initTitle("好物推荐",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        mAdapter = new GoodThingListAdapter(this);
        initRecyclerView(mXRefreshView,mRecycleView,mAdapter,false);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        initXRefreshView();
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                mPageNum = 1;
                mIsRefresh = true;
                getGoodThing();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised inside the delayed runnable, so the counter and
                // mIsRefresh change only when the 200 ms request actually starts.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPageNum++;
                        mIsRefresh = false;
                        getGoodThing();
                    }
                }, 200);
            }
        });

        mAdapter.setOnItemClickListen(new GoodThingListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int i, GoodThingBean bean) {
                // A tap for which isFastClick() returns true is dropped without opening details.
                if (isFastClick()){
                    return;
                }
                productDetails(bean.getId());
            }
        });
    }

    private void productDetails(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        jumpActivity(ProductDetailsActivity.class, bundle, false);
    }

    @Override
    public void BindView() {
        mPageNum = 1;
        getGoodThing();
    }

    private void getGoodThing() {
        // Always asks for 20 rows per page. The end-of-list check in onGoodThingSuccess compares
        // the row count with the returned total, not with this page size.
        mMallPresenter.getGoodThingList(this.isCreate(),mPageNum, 20);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        this.finish();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_good_thing_list;
    }

    @Override
    public void onGoodThingSuccess(List<GoodThingBean> data, int total) {
        mXRefreshView.enableEmptyView(false);
        mXRefreshView.setVisibility(View.VISIBLE);
        mXRefreshView.stopRefresh();

        // A refresh reopens load-more and empties the list before page one's rows go in; a
        // load-more keeps the rows already shown.
        if (mIsRefresh){
            mXRefreshView.setLoadComplete(false);
            mAdapter.clear();
        }
        mAdapter.setData(data);

        // Load-more closes only when the row count equals total exactly: with total 45, a count of
        // 40 keeps it open and 45 closes it.
        if (mAdapter.getDataSize() == total) {
            mXRefreshView.setLoadComplete(true);
        } else {
            mXRefreshView.stopLoadMore();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore();
        // A failed load-more gives back its page so the next load-more asks for it again.
        if (!mIsRefresh) {
            mPageNum--;
        }
        recycleViewShow(mXRefreshView);
    }

    /**
     * Required by PointsMallView. This screen requests only the good-thing list, so banner and
     * hot-item results have nothing to update here.
     */
    @Override
    public void onMallBannerSuccess(List<MallBannerBean> data) {

    }

    @Override
    public void onHotThingSuccess(List<HotThingBean> data) {

    }
}
