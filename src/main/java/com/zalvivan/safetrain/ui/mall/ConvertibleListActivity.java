/*
 * Shows a paged, refreshable list of points-mall goods. It lists either all goods or only
 * exchangeable ones, depending on whether the "title" extra equals "所有商品". Tab clicks set the sort
 * order mOrderType and the score bounds, reset to page 1 and reload through ConvertiblePresenter.
 * The presenter answers through onAllGoodThingSuccess or onFail. The inherited mPageNum and the
 * mIsRefresh flag are shared by every path: mIsRefresh decides whether a result replaces or
 * extends the list, and a failed load-more steps the page back.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.mall.adapter.AllProductsListAdapter;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.presenter.ConvertiblePresenter;
import com.zalvivan.safetrain.ui.mall.view.ConvertibleView;
import com.zalvivan.safetrain.ui.mall.window.IntegralScreenPopWindow;

import crossoverone.statuslib.StatusUtil;

import java.util.List;

/*所有可兑换的商品列表*/
public class ConvertibleListActivity extends BaseActivity implements View.OnClickListener,ConvertibleView {
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.most_new_btn)
    RelativeLayout mostNewBtn;
    @BindView(R.id.most_new_tv)
    TextView mostNewLine;
    @BindView(R.id.sales_volume_btn)
    RelativeLayout salesVolumeBtn;
    @BindView(R.id.sales_volume_tv)
    TextView salesVolumeLine;
    @BindView(R.id.integral_btn)
    RelativeLayout integralBtn;
    @BindView(R.id.integral_tv)
    TextView integralLine;
    @BindView(R.id.integral_img)
    ImageView integralImg;
    @BindView(R.id.integral_img_one)
    ImageView integralImgOne;
    @BindView(R.id.screening_btn)
    RelativeLayout screeningBtn;
    @BindView(R.id.screening_tv)
    TextView screeningLine;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    private ConvertiblePresenter mPresenter;

    /**
     * Set to false after each success and true after each failure; it is passed to recycleViewShow
     * so that call knows whether the previous load had also failed.
     */
    private boolean mIsFistError = false;
    /**
     * True makes the next successful result clear the adapter first, and false appends to it.
     */
    private boolean mIsRefresh = true;
    /**
     * The score bounds start unset, become "" after the filter popup's reset, and are sent to the
     * presenter as they are.
     */
    private String mLowScore;//最低积分
    private String mTopScore;//最高积分
    private AllProductsListAdapter mAdapter;
    private int mOrderType = 1;//1 最新 2销量 3积分升序 4积分降序
    /**
     * True means the next tap on the score tab switches to descending order (4); false means
     * ascending (3).
     */
    private boolean isTop = true;//积分排序（上下箭头）
    private String mTitleName;
    private IntegralScreenPopWindow mIntegralScreenPopWindow;
    private boolean mIsAllGood;

    @Override
    public int setLayout() {
        return R.layout.activity_convertible_list;
    }

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addActivity(this);
        if(getIntent() != null){
            if(getIntent().getExtras() != null){
                mTitleName = getIntent().getStringExtra("title");
            }
        }
        // Only this exact title selects the all-goods request and adapter mode; any other title
        // uses the exchangeable list.
        mIsAllGood = mTitleName.equals("所有商品");
        initTitle(mTitleName, getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mPresenter = new ConvertiblePresenter(this,this);
        mAdapter = new AllProductsListAdapter(this, mIsAllGood);
        //初始化RecyclerView
        initRecyclerView(mXRefreshView, mRecycleView, mAdapter, true, true, true, 0);
        //解决item刷新时闪烁问题
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void BindView() {
        // The first load always asks for page 1.
        mPageNum = 1;
        getGoodThing();
        initXRefreshView();
    }

    @Override
    public void SystemStatus() {
        //先设置真个界面为全屏模式，然后在设置系统状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        //搜索
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(isFastClick()){
            		return;
            	}
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all",mIsAllGood);
                jumpActivity(ShoppingSearchActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /*设置单项点击事件*/
    @Override
    public void onClick(View view) {
        // Page and refresh mode are reset before the switch, so every tab tap, including the
        // default branch, reloads from page 1 and replaces the list.
        mPageNum = 1;
        mIsRefresh = true;
        switch (view.getId()) {
            default:
                break;
            case R.id.most_new_btn:
                resetIntegral();
                mostNew();
                break;
            case R.id.sales_volume_btn:
                resetIntegral();
                salesVolume();
                break;
            case R.id.integral_btn:
                // The score tab skips resetIntegral() so that isTop survives between taps and the
                // order can toggle.
                integral();
                break;
            case R.id.screening_btn:
                resetIntegral();
                // The popup opens and getGoodThing() below also runs at once with the current
                // bounds; choosing in the popup triggers another load.
                screening();
                break;
        }
        getGoodThing();
    }

    /*积分初始化*/
    private void resetIntegral() {
        // Setting isTop to true makes the next score-tab tap start at descending order.
        isTop = true;
        integralImgOne.setImageResource(R.mipmap.ic_integral_mall_top_no);
        integralImg.setImageResource(R.mipmap.ic_integral_mall_bottom_no);

    }

    /*最新*/
    private void mostNew() {
        mOrderType = 1;
        mostNewLine.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
        salesVolumeLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        integralLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        screeningLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
    }

    /*销量*/
    private void salesVolume() {
        mOrderType = 2;
        mostNewLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesVolumeLine.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
        integralLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        screeningLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
    }

    /*积分*/
    private void integral() {
        mostNewLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesVolumeLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        integralLine.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
        screeningLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        // Trace: the first tap with isTop true gives order 4 and sets isTop to false; the second
        // tap gives 3 and sets it back to true.
        if (isTop) {//点击升序后变成降序
            mOrderType = 4;
            integralImg.setImageResource(R.mipmap.ic_integral_mall_bottom_select);
            integralImgOne.setImageResource(R.mipmap.ic_integral_mall_top_no);
            isTop = false;
        } else {
            mOrderType = 3;
            integralImg.setImageResource(R.mipmap.ic_integral_mall_bottom_no);
            integralImgOne.setImageResource(R.mipmap.ic_integral_mall_top_select);
            isTop = true;
        }
    }

    /*筛选*/
    private void screening() {
        mostNewLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesVolumeLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        integralLine.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        screeningLine.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
        showPopupWindow();
    }

    /*筛选弹框*/
    private void showPopupWindow() {
        // The popup is built with the current bounds so it opens showing the active filter.
        mIntegralScreenPopWindow = new IntegralScreenPopWindow(this, mLowScore, mTopScore);
        mIntegralScreenPopWindow.setonItemClickListener(new IntegralScreenPopWindow.onItemClickListener() {
            /*点击筛选弹窗上的重置按钮*/
            @Override
            public void onCancel() {
                // The reload relies on onClick having already set page 1 and refresh mode.
                mLowScore = "";
                mTopScore = "";
                getGoodThing();
            }

            /*点击筛选弹窗上的确认按钮*/
            @Override
            public void onOk(String lowScore, String topScore) {
                mLowScore = lowScore;
                mTopScore = topScore;
                getGoodThing();
            }

        });
        mIntegralScreenPopWindow.showAsDropDown(tabLayout);
    }

    /**
     * -------------------------------------数据接口调用----------------------------------
     */
    public void getGoodThing() {
        // Bounds go to the presenter in top-then-low order, with isCreate() so it can ignore
        // results for a closed screen.
        if(mIsAllGood){
            mPresenter.getAllGoodAppList(isCreate(),mPageNum, mOrderType, mTopScore, mLowScore);
        }else{
            mPresenter.getCanExchangeList(isCreate(),mPageNum, mOrderType, mTopScore, mLowScore);
        }
    }

    //初始化XRefreshView
    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                mPageNum = 1;
                getGoodThing();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, and onFail undoes it; the request is
                // delayed by 200 ms through a Handler on the current thread.
                mIsRefresh = false;
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGoodThing();
                    }
                }, 200);
            }
        });
       /*点击查看商品详情*/
        mAdapter.setOnItemClickListen(new AllProductsListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, GoodThingBean goodThingBean) {
            	if(isFastClick()){
            		return;
            	}
                productDetails(goodThingBean.getId());
            }
        });
    }
    /*跳转到商品详情*/
    private void productDetails(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        jumpActivity(ProductDetailsActivity.class, bundle, false);
    }

    @Override
    public void onAllGoodThingSuccess(List<GoodThingBean> goodThingBeans, int total) {
        // Any success hides the empty view and ends a running pull-to-refresh.
        mXRefreshView.enableEmptyView(false);
        mXRefreshView.setVisibility(View.VISIBLE);
        mXRefreshView.stopRefresh();
        if (mIsRefresh) {
            // Re-enables load-more after a refresh, because an earlier load may have marked it
            // complete.
            mXRefreshView.setLoadComplete(false);
            mAdapter.clear();
        }
        mAdapter.setData(goodThingBeans);
        // Compares the accumulated item count with the server total; e.g. with a total of 25 and
        // pages of 10, the third page makes 25 == 25 and load-more ends.
        if (mAdapter.getDataSize() == total) {
            mXRefreshView.setLoadComplete(true);
        } else {
            mXRefreshView.stopLoadMore();
        }
        mIsFistError = false;
    }

    @Override
    public void onFail(int code, String msg) {
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore();
        // Rolls back the page a failed load-more advanced; e.g. if page 3 fails, the page returns
        // to 2 and the next load-more asks for 3 again.
        if (!mIsRefresh) {
            mPageNum--;
        }
        recycleViewShow(mXRefreshView, mIsFistError);
        mIsFistError = true;
    }
}
