/*
 * Shows the details of one special topic. BindView reads the "id" extra, and getSpecialDetails
 * fetches the topic with the saved token, running the request on an io thread and handling the
 * reply on the main thread. Each callback returns early unless isCreate() is true. A non-null
 * result goes to setValue, a failure shows its message, and onNextError calls LoginTask.ExitLogin.
 * setValue fills only the fields that have values, loads the cover image with Glide, and either
 * renders the content in a WebView or hides it.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.bean.SpecialDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpecialDetailsActivity extends BaseActivity {


    @BindView(R.id.special_title)
    TextView specialTitle;
    @BindView(R.id.special_time)
    TextView specialTime;
    @BindView(R.id.special_img)
    ImageView specialImg;
    @BindView(R.id.special_content)
    WebView specialContent;
    @BindView(R.id.special_view)
    RecyclerView specialView;

    private String mId;

    @Override
    public void InitUI() {
        initTitle("专题详情",getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and mId is then sent to the
            // API as null.
            mId = getIntent().getStringExtra("id");
        }
        // The fetch starts here, so mId must already be set above.
        getSpecialDetails();
    }
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this,R.color.white),0xffffffff);
        StatusUtil.setSystemStatus(this, true,true);
    }

    /**
     * 获取专题详情
     */
    public void getSpecialDetails() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer
                .getInstance()
                .getPointsMallApi()
                .getSpecialDetails(token,mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<SpecialDetailsBean>() {
                    @Override
                    public void onSucccess(SpecialDetailsBean data, String msg) {
                        // Replies are dropped unless isCreate() is true, so views are touched only
                        // while it holds.
                        if (!isCreate())return;
                        if (data != null) {
                            setValue(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (!isCreate())return;
                        LoginTask.ExitLogin(SpecialDetailsActivity.this);
                    }
                }));
    }

    private void setValue(SpecialDetailsBean bean) {
        // An empty title or time leaves the view's existing text in place rather than blanking it.
        if (!DataUtils.isEmpty(bean.getTitle())) {
            specialTitle.setText(bean.getTitle());
        }
        if (!DataUtils.isEmpty(bean.getGroundingTime())) {
            specialTime.setText(bean.getGroundingTime());
        }
        if (!DataUtils.isEmpty(bean.getUrl())) {
            if (!DataUtils.isEmpty(bean.getUrl())) {
                // Shows the placeholder while loading and the error drawable if loading fails,
                // with GlideRoundTransform(this, 8) applied to the result.
                Glide.with(this)
                        .load(bean.getUrl())
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_xx_img_aq_load_photo_error)
                        .transform(new GlideRoundTransform(this,8))
                        .into(specialImg);
            }
        }
        // Content goes to showWebViewScroll; without content the WebView is set to GONE, so it
        // takes no space.
        if (!DataUtils.isEmpty(bean.getContent())) {
            showWebViewScroll(specialContent,bean.getContent());
        }else {
            specialContent.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        // Back finishes the screen directly.
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_special_details;
    }
}
