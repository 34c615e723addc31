/*
 * Shows one points-mall product fetched by id and lets the user go on to exchange it. BindView
 * reads the "id" extra and calls getProductDetails, which runs the request on an io thread and
 * handles the result on the main thread. On success the bean is kept in commodityDetailsBean, and
 * setValue fills the views and copies the stock into mCount. The send button reads that shared
 * state and opens ConfirmExchangeActivity with the bean as a Serializable only once mCount is
 * above zero.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.adapter.ProductPhotoDetailsAdapter;
import com.zalvivan.safetrain.ui.mall.bean.CommodityDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailsActivity extends BaseActivity {
    @BindView(R.id.product_main_img)
    ImageView productMainImg;
    @BindView(R.id.product_score)
    TextView productScore;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.details_img_view)
    RecyclerView detailsImg;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.details_tv)
    TextView detailsTv;

    /**
     * Created anew each time setValue finds a non-empty detail URL.
     */
    private ProductPhotoDetailsAdapter mPhotoAdapter;
    private String mId;
    /**
     * Stock from the last loaded details. It stays 0 until a response arrives, so a tap on the
     * send button before then only gets the out-of-stock tip.
     */
    private int mCount = 0;
    /**
     * Set in the same success branch that sets mCount, so it is non-null whenever mCount is above
     * 0 and the button lets the jump happen.
     */
    private CommodityDetailsBean commodityDetailsBean;

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addActivity(this);
        initTitle("商品详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        setLinearLayout();
    }

    @Override
    public void BindView() {
        // Without extras no request is made and the views stay empty. Extras that lack "id" still
        // send the request, with a null id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getStringExtra("id");
            getProductDetails();
        }
    }

    private void setLinearLayout() {
        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(this);
        mLayoutmanager.setOrientation(OrientationHelper.VERTICAL);
        detailsImg.setLayoutManager(mLayoutmanager);
        // The photo list does not take part in nested scrolling.
        detailsImg.setNestedScrollingEnabled(false);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Zero or negative stock blocks the exchange. For example, a stock of 0 shows the
                // tip and opens nothing.
                if (mCount <= 0) {
                    showTip("库存不足，无法兑换~");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("commodity", commodityDetailsBean);
                jumpActivity(ConfirmExchangeActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_product_details;
    }

    public void getProductDetails() {
        HttpLayer.getInstance().getPointsMallApi().getProductDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CommodityDetailsBean>() {
                    @Override
                    public void onSucccess(CommodityDetailsBean bean, String str) {
                        // Each callback returns early unless isCreate() is true, so a late
                        // response leaves the views untouched.
                        if (!isCreate()) {
                            return;
                        }
                        // A null bean leaves both the bean and mCount unchanged, so the button
                        // keeps refusing.
                        if (bean != null) {
                            commodityDetailsBean = bean;
                            setValue(bean);
                        }
                    }

                    @Override
                    public void onFailed(int type, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(ProductDetailsActivity.this);
                    }
                }));
    }

    private void setValue(CommodityDetailsBean bean) {
        // The image loads only for a non-empty URL and shows the launcher background drawable
        // while loading.
        if(!DataUtils.isEmpty(bean.getMainUrl())){
            Glide.with(this).load(bean.getMainUrl()).placeholder(R.drawable.ic_launcher_background)
                    .into(productMainImg);
        }
        productScore.setText(String.valueOf(bean.getScore()));
        productCount.setText("剩余"+bean.getStock());
        // The shown stock also becomes the limit the send button checks.
        mCount = bean.getStock();
        if(!DataUtils.isEmpty(bean.getName())){
            productName.setText(bean.getName());
        }
        if(!DataUtils.isEmpty(bean.getDetail())){
            detailsTv.setText(bean.getDetail());
        }
        // DataUtils.getList turns the detail URL value into the adapter's rows. If the value is
        // empty, the list gets no adapter.
        if(!DataUtils.isEmpty(bean.getDetailUrl())){
            mPhotoAdapter = new ProductPhotoDetailsAdapter(this);
            mPhotoAdapter.setData(DataUtils.getList(bean.getDetailUrl()));
            detailsImg.setAdapter(mPhotoAdapter);
        }
        totalScore.setText(String.valueOf(bean.getScore()));
    }
}
