/*
 * Shows one person's profile: name, sex, department, ID card field, phone and a circle-cropped
 * avatar loaded with Glide over a default placeholder. BindView reads the "userSn" extra and calls
 * getInfo, which sends it with the saved token to the card detail API and fills the views on the
 * main thread. Each callback first checks isCreate() and drops the result when it is false; a
 * failure shows the server message, and onNextError also hands the activity to
 * LoginTask.ExitLogin.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.bean.OneManOneCardInfoBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 一人一档个人属性
 */
public class PersonDataActivity extends BaseActivity {
    @BindView(R.id.header_image)
    ImageView headerImage;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.person_name)
    RegularFontTextView personName;
    @BindView(R.id.person_sex)
    RegularFontTextView personSex;
    @BindView(R.id.person_department)
    RegularFontTextView personDepartment;
    @BindView(R.id.person_card)
    RegularFontTextView personCard;
    @BindView(R.id.person_phone)
    RegularFontTextView personPhone;
    /**
     * Key sent to getCardDetail; null when the intent has no "userSn" extra.
     */
    private String mUserSn;

    @Override
    public void InitUI() {
        // Empty title with the back icon; toBack finishes the activity.
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
    }

    @Override
    public void BindView() {
        // getInfo runs only here and after mUserSn is read, so the request always carries the
        // extra's value.
        if (null != getIntent()) {
            mUserSn = getIntent().getStringExtra("userSn");
            //获取数据
            getInfo();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_person_details;
    }

    @Override
    public void SystemStatus() {
        // Fully transparent status bar color, so the header shows behind it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    private void getInfo() {
        HttpLayer.getInstance().getCardApi()
                .getCardDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OneManOneCardInfoBean>() {
                    @Override
                    public void onSucccess(OneManOneCardInfoBean bean, String message) {
                        // Skips the update when isCreate() is false, so views are not set on a
                        // screen that is no longer created.
                        if (!isCreate()) return;
                        personName.setText(bean.getUserName());
                        // isSex() true shows "女" (female), false shows "男" (male).
                        personSex.setText(bean.isSex() ? "女" : "男");
                        personDepartment.setText(bean.getMainDepartmentName());
                        personCard.setText(bean.getPid());
                        personPhone.setText(bean.getMobileNumber());
                        ((RequestBuilder) ((RequestBuilder) Glide.with(PersonDataActivity.this)
                                .load(bean.getUserInfo().getHeadSculpture())
                                .placeholder(R.mipmap.default_header))
                                .transform(new CircleCrop()))
                                .into(headerImage);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // Shows the message first, then hands the activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(PersonDataActivity.this);
                    }
                }));
    }
}
