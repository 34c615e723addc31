/*
 * Points-mall home screen with a banner carousel, a four-entry tab grid and two-column recommended
 * and hot product lists, all inside a scroll view with pull-to-refresh. InitUI creates the
 * presenter and adapters. BindView then shows a placeholder banner and asks the presenter for
 * banner, recommended and hot data. The presenter answers through the PointsMallView callbacks,
 * which fill the adapters or swap in empty layouts and end the refresh. Tab, product, scan and
 * recommend clicks set mIsFirst, and from then on every onResume reloads all three sources.
 * Scrolling switches the title bar between a transparent style and a white style.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ImageLoader.MyImageLoader;
import com.zalvivan.safetrain.ui.Home.banner.Banner;
import com.zalvivan.safetrain.ui.Home.view.SmartRefreshLayout;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;
import com.zalvivan.safetrain.ui.laws.adapter.BaseColumnAdapter;
import com.zalvivan.safetrain.ui.mall.adapter.GoodThingAdapter;
import com.zalvivan.safetrain.ui.mall.adapter.HotThingAdapter;
import com.zalvivan.safetrain.ui.mall.bean.GoodThingBean;
import com.zalvivan.safetrain.ui.mall.bean.HotThingBean;
import com.zalvivan.safetrain.ui.mall.bean.MallBannerBean;
import com.zalvivan.safetrain.ui.mall.presenter.PointsMallPresenter;
import com.zalvivan.safetrain.ui.mall.view.PointsMallView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class PointsMallHomeActivity extends BaseActivity implements PointsMallView {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.scan_btn)
    ImageButton scanBtn;

    @BindView(R.id.banner)
    Banner mBannerView;

    @BindView(R.id.tab_view)
    RecyclerView tabView;

    @BindView(R.id.recommend_btn)
    RelativeLayout recommendBtn;

    @BindView(R.id.recommend_view)
    RecyclerView recommendView;

    @BindView(R.id.hot_view)
    RecyclerView hotView;

    @BindView(R.id.hot_layout)
    RelativeLayout hotLayout;

    @BindView(R.id.nestedScrollView)
    ScrollBottomScrollView nestedScrollView;

    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.back_tv)
    TextView backTv;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.recommend_empty_layout)
    LinearLayout recommendEmptyLayout;

    @BindView(R.id.hot_empty_layout)
    LinearLayout hotEmptyLayout;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Image URLs of the banner currently on screen; each setBannerView call replaces it with a new
     * list.
     */
    private List<String> mBannerList;
    private BaseColumnAdapter baseColumnAdapter;
    private GoodThingAdapter mGoodThingColumnAdapter;
    private HotThingAdapter mHotThingAdapter;
    private PointsMallPresenter mMallPresenter;
    /**
     * Stays false until the user leaves via a tab, product, scan or recommend click; nothing
     * resets it, so every onResume after that reloads data.
     */
    private boolean mIsFirst = false;

    /**
     * The presenter is created here before anything else because BindView, onResume and the
     * refresh handler all call it; the tab grid gets 4 columns and both product lists get 2.
     */
    @Override
    public void InitUI() {
        mMallPresenter = new PointsMallPresenter(this,this);
        setGridLayout(tabView,4);
        setGridLayout(recommendView,2);
        setGridLayout(hotView,2);
        initData();
        initGoodThing();
        initHotThing();
    }

    /**
     * Nested scrolling is turned off so the list moves with the outer ScrollBottomScrollView and
     * does not scroll on its own.
     */
    private void setGridLayout(RecyclerView view,int count){
        view.setLayoutManager(new GridLayoutManager(this,count));
        view.setNestedScrollingEnabled(false);

    }

    /**
     * On the first resume mIsFirst is still false and nothing is fetched, because BindView has
     * already sent the requests; on a later return, all three are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirst){
            mMallPresenter.getBannerList(isCreate());
            getGoodThing();
            getHotThing();
        }
    }

    /**
     * The four entries are fixed, and clicks are routed by label text, so the strings here must
     * match the switch cases exactly; a label with no match does nothing.
     */
    private void initData(){
        List<ModelHomeEntrance> columnList = new ArrayList<>();
        columnList.add(new ModelHomeEntrance("所有商品", R.mipmap.ic_mall_all_products,0));
        columnList.add(new ModelHomeEntrance("可兑商品", R.mipmap.ic_mall_redeemable_commodity,0));
        columnList.add(new ModelHomeEntrance("我的订单", R.mipmap.ic_mall_my_order,0));
        columnList.add(new ModelHomeEntrance("积分明细", R.mipmap.ic_mall_points_details,0));

        baseColumnAdapter = new BaseColumnAdapter(this);
        baseColumnAdapter.setOnItemClickListen(new BaseColumnAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, String itemText) {
                // A rapid repeat click is dropped before mIsFirst is set, so it causes no reload
                // later.
                if (isFastClick()){
                    return;
                }
                mIsFirst = true;
                switch (itemText){
                    // The first two entries share one list screen and differ only by the title
                    // passed in the bundle.
                    case "所有商品":
                        jumpActivity("所有商品");
                        break;
                    case "可兑商品":
                        jumpActivity("可兑商品");
                        break;
                    case "我的订单":
                        jumpActivity(MyOrderListActivity.class,false);
                        break;
                    case "积分明细":
                        jumpActivity(ShoppingMallPointsDetails.class,false);

                        break;
                }
            }
        });
        tabView.setAdapter(baseColumnAdapter);
        baseColumnAdapter.setData(columnList);
    }

    /**
     * Puts the label under the key "title" and opens ConvertibleListActivity with that bundle.
     */
    private void jumpActivity(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        jumpActivity(ConvertibleListActivity.class,bundle,false);
    }

    @Override
    public void BindView() {
        // The scan button is made visible only when the application's shopping permission flag is
        // true; otherwise it keeps its visibility from the layout.
        if (SafeTrainApplication.getInstance().getShoppingPermissValue()){
            scanBtn.setVisibility(View.VISIBLE);
        }
        // The placeholder banner is shown first, so the carousel is not blank while the server
        // banner request is in flight.
        initBannerList();
        getGoodThing();
        getHotThing();
    }

    private void getGoodThing(){
        // Passes the fixed arguments 1 and 4 together with isCreate(); the result arrives in
        // onGoodThingSuccess or onFail with index 1.
        mMallPresenter.getGoodThingList(isCreate(),1,4);
    }

    private void getHotThing(){
        mMallPresenter.getHotThingList(isCreate());
    }

    /**
     * The placeholder entry is marked offline, so a tap on it is ignored until onMallBannerSuccess
     * replaces it with online entries.
     */
    private void initBannerList(){
        List<MallBannerBean> mallBannerBeans =new ArrayList<>();
        MallBannerBean mallBannerBean =new MallBannerBean();
        mallBannerBean.setUrl("https://cdn.example/SAFE_IMG_f2f5aff2d3ef43ad88203050d5768746.png");
        mallBannerBean.setOnline(false);
        mallBannerBeans.add(mallBannerBean);
        setBannerView(mallBannerBeans);
        mMallPresenter.getBannerList(isCreate());
    }

    @Override
    public void SystemStatus() {
        // These are the same two calls as the not-at-bottom branch of scrollTo, so the starting
        // status bar matches the untinted header.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#414A65"),  Color.WHITE);
        StatusUtil.setSystemStatus(this, false, false);
    }

    @Override
    public void toBack() {

    }

    @Override
    public void setListener() {
        back.setOnClickListener(view -> finish());
        // Only scrollTo does anything here; scrollToBottom is left empty.
        nestedScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void scrollToBottom() {

            }

            @Override
            public void scrollTo(boolean isToBottom, int distanceY) {
                // When the flag is true the header turns white with dark text and icons and a
                // white status bar; when false, every one of those changes is reversed.
                if (isToBottom){
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    title.setTextColor(ContextCompat.getColor(PointsMallHomeActivity.this, R.color.color_333333));
                    backImage.setImageResource(R.mipmap.back_black);
                    scanBtn.setBackgroundResource(R.mipmap.ic_mall_scan_black_btn);
                    StatusUtil.setUseStatusBarColor(PointsMallHomeActivity.this, getResources().getColor(R.color.white),  Color.WHITE);
                    StatusUtil.setSystemStatus(PointsMallHomeActivity.this, false, true);
                }else {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    title.setTextColor(ContextCompat.getColor(PointsMallHomeActivity.this, R.color.white));
                    backImage.setImageResource(R.mipmap.back);
                    scanBtn.setBackgroundResource(R.mipmap.ic_mall_scan_btn);
                    StatusUtil.setUseStatusBarColor(PointsMallHomeActivity.this, Color.parseColor("#414A65"),  Color.WHITE);
                    StatusUtil.setSystemStatus(PointsMallHomeActivity.this, false, false);
                }
            }
        });
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()){
                    return;
                }
                mIsFirst = true;
                // mIsFirst is set before leaving, so the mall data reloads when the scanner
                // returns here.
                jumpActivity(EasyCaptureActivity.class,false);
            }
        });

        recommendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()){
                    return;
                }
                mIsFirst = true;
                // Opens the full recommended list; returning here triggers a reload in onResume.
                jumpActivity(GoodThingListActivity.class,false);
            }
        });
    }

    private void initGoodThing(){
        mGoodThingColumnAdapter = new GoodThingAdapter(this);
        mGoodThingColumnAdapter.setOnItemClickListen(new GoodThingAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, GoodThingBean bean) {
                if (isFastClick()){
                    return;
                }
                mIsFirst = true;
                // Shares productDetails with the hot list, so both lists open the same detail
                // screen keyed by product id.
                productDetails(bean.getId());
            }

        });
        recommendView.setAdapter(mGoodThingColumnAdapter);
    }

    /**
     * Passes the product id under the key "id" to ProductDetailsActivity.
     */
    private void productDetails(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        jumpActivity(ProductDetailsActivity.class,bundle,false);
    }

    private void initHotThing(){
        initSmartRefreshLayout(false,hotView,refreshLayout,true,true,false);
        // Load-more is switched off right after the base setup, so pull-down refresh is the only
        // gesture in use.
        refreshLayout.setEnableLoadMore(false);
        mHotThingAdapter = new HotThingAdapter(this);
        mHotThingAdapter.setOnItemClickListen(new HotThingAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, HotThingBean bean) {
                if (isFastClick()){
                    return;
                }
                mIsFirst = true;
                productDetails(bean.getId());
            }

        });
        hotView.setAdapter(mHotThingAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 200 ms delay, all three requests are sent again; the spinner is stopped
                // only by the recommended or hot callbacks, never by the banner result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGoodThing();
                        getHotThing();
                        mMallPresenter.getBannerList(isCreate());
                    }
                }, 200);
            }
        });
    }


    /**
     * Entries with an empty URL are skipped, and the URL list and shownBeans are built in step so
     * that a click position maps to its bean; for input [A, B with "", C], the images are [A, C]
     * and a click at pos 1 opens C.
     */
    private void setBannerView(List<MallBannerBean> result){
        //图片集合
        mBannerList = new ArrayList<>();
        List<MallBannerBean> shownBeans = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (!TextUtils.isEmpty(result.get(i).getUrl())) {
                mBannerList.add(result.get(i).getUrl());
                shownBeans.add(result.get(i));
            }
        }
        mBannerView.setIndicatorSelectedResId(R.drawable.banner_select_radius);
        mBannerView.setIndicatorUnselectedResId(R.drawable.banner_unselect_radius);
        MyImageLoader loader = new MyImageLoader();
        // Each image gets 10 dp rounded corners from the loader, and the outline below also clips
        // the whole carousel to a 30-pixel radius.
        loader.setCornerTransformDp(10);
        mBannerView.setImageLoader(loader);

        mBannerView.setBannerAnimation(Transformer.Default);
        // Slides advance every 3000 ms while auto-play is on.
        mBannerView.setDelayTime(3000);
        mBannerView.isAutoPlay(true);
        //顶部轮播圆角
        mBannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);
            }
        });
        mBannerView.setClipToOutline(true);
        mBannerView.setIndicatorGravity(6);
        // The carousel is set up and started again on every call, so the server result fully
        // replaces the placeholder.
        mBannerView.setImages(mBannerList).start();

        // The listener captures this call's shown entries, so clicks always index the most recently
        // shown list.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int pos) {
                if (isFastClick()){
                    return;
                }
                // Offline entries, such as the placeholder, ignore taps.
                if (!shownBeans.get(pos).isOnline()){
                    return;
                }
                openUrl(shownBeans.get(pos));
            }
        });
    }

    /**
     * Passes the banner's id under the key "id" to SpecialDetailsActivity; no URL is used.
     */
    private void openUrl(MallBannerBean bannerBean){
        Bundle bundle = new Bundle();
        bundle.putString("id",bannerBean.getId());
        jumpActivity(SpecialDetailsActivity.class,bundle,false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mall_home;
    }

    /**
     * Every server banner is marked online before display, which lets the click handler open it.
     */
    @Override
    public void onMallBannerSuccess(List<MallBannerBean> result) {
        for (MallBannerBean bean : result) {
            bean.setOnline(true);
        }
        setBannerView(result);
    }

    @Override
    public void onGoodThingSuccess(List<GoodThingBean> data, int total) {
        refreshLayout.finishRefresh();
        recommendEmptyLayout.setVisibility(View.GONE);
        recommendView.setVisibility(View.VISIBLE);
        if (mGoodThingColumnAdapter != null){
            mGoodThingColumnAdapter.setData(data);
        }
    }

    @Override
    public void onHotThingSuccess(List<HotThingBean> data) {
        refreshLayout.finishRefresh();
        hotEmptyLayout.setVisibility(View.GONE);
        hotView.setVisibility(View.VISIBLE);
        if (mHotThingAdapter != null){
            mHotThingAdapter.setData(data);
        }
    }

    @Override
    public void onFail(int index, String msg) {
        switch (index){
            case 1:
                refreshLayout.finishRefresh();
                recommendView.setVisibility(View.GONE);
                recommendEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                refreshLayout.finishRefresh();
                hotView.setVisibility(View.GONE);
                hotEmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
