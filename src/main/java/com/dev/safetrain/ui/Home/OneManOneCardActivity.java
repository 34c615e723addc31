/*
 * Shows one person's card: name, sex, department, identity and phone text, a round head picture,
 * and counts for work, training, rewards, attachments and certificates, with each count area
 * opening its own list screen. The person's serial number arrives in a sticky
 * OneManOneCardInfoEvent and is kept in userSn, which every fetch and every Bundle handed to the
 * next screen uses. getInfo loads the card detail on an IO thread and fills the views on the main
 * thread. It runs on every onResume, so coming back from a child screen reloads the counts.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.OneManOneCardInfoEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.OneManOneCard.AttachmentActivity;
import com.dev.safetrain.ui.Home.OneManOneCard.CertificateListActivity;
import com.dev.safetrain.ui.Home.OneManOneCard.RewardsActivity;
import com.dev.safetrain.ui.Home.OneManOneCard.SearchUserActivity;
import com.dev.safetrain.ui.Home.OneManOneCard.WorkHistoryActivity;
import com.dev.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingListActivity;
import com.dev.safetrain.ui.Home.bean.OneManOneCardInfoBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneManOneCardActivity extends BaseActivity {
    @BindView(R.id.header)
    ImageView mHeaderView;
    @BindView(R.id.search)
    ImageView mSearchView;
    @BindView(R.id.one_man_one_card_name)
    BoldFontTextView mOneManOneCardNameView;
    @BindView(R.id.one_man_one_card_sex)
    RegularFontTextView mOneManOneCardSexView;
    @BindView(R.id.one_man_one_card_department)
    RegularFontTextView mOneManOneCardDepartmentView;
    @BindView(R.id.one_man_one_card_identity)
    RegularFontTextView mOneManOneCardIdentityView;
    @BindView(R.id.one_man_one_card_phone)
    RegularFontTextView mOneManOneCardPhoneView;
    @BindView(R.id.work_layout)
    LinearLayout mWorkLayout;
    @BindView(R.id.train_layout)
    LinearLayout mTrainLayout;
    @BindView(R.id.rp_layout)
    LinearLayout mRpLayout;
    @BindView(R.id.att_layout)
    LinearLayout mAttLayout;
    @BindView(R.id.certificate_layout)
    LinearLayout mCertificateLayout;
    @BindView(R.id.work_num)
    BoldFontTextView mWorkNumView;
    @BindView(R.id.train_num)
    BoldFontTextView mTrainNumView;
    @BindView(R.id.rp_num)
    BoldFontTextView mRpNumView;
    @BindView(R.id.att_num)
    BoldFontTextView mAttNumView;
    @BindView(R.id.certificate_num)
    BoldFontTextView mCertificateNumView;

    /**
     * Serial number of the person shown. It is null until an event arrives and is passed unchanged
     * to every detail screen.
     */
    private String userSn;
    /**
     * False until the first event is handled. That first event only stores userSn and leaves the
     * fetch to onResume, while any later event refetches at once.
     */
    private boolean isFirst = false;
    @Override
    public void InitUI() {
        initTitle("一人一卡",getResources().getDrawable(R.mipmap.back),0,getResources().getColor(R.color.white));
    }

    @Override
    public void BindView() {
        // This only ever makes the search icon visible; its starting visibility comes from the
        // layout.
        if(SafeTrainApplication.getInstance().getCardPermissValue()){
            mSearchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Each count area reads userSn at click time and sends it under the key "userSn", so a
        // click after a new event opens the new person's list.
        mWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userSn",userSn);
                jumpActivity(WorkHistoryActivity.class,bundle,false);
            }
        });

        mTrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userSn",userSn);
                jumpActivity(OneManOneCardTrainingListActivity.class,bundle,false);
            }
        });
        mRpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userSn",userSn);
                jumpActivity(RewardsActivity.class,bundle,false);
            }
        });
        mAttLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userSn",userSn);
                jumpActivity(AttachmentActivity.class,bundle,false);
            }
        });
        // Search sends no Bundle, since it picks another person rather than showing the current
        // one.
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SearchUserActivity.class,false);
            }
        });
        mCertificateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userSn",userSn);
                jumpActivity(CertificateListActivity.class,bundle,false);
            }
        });
    }

    /**
     * Has the public void (View) shape that a layout onClick attribute requires, and opens
     * PersonDataActivity with the same "userSn" key as the count areas.
     */
    public void personData(View view){
        Bundle bundle = new Bundle();
        bundle.putString("userSn",userSn);
        jumpActivity(PersonDataActivity.class,bundle,false);
    }
    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }
    /**
     * Sticky and delivered on the main thread, so an event posted before this screen subscribed
     * still reaches it, and views may be touched here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOneManOneCardInfoEvent(OneManOneCardInfoEvent event){
        EventBusUtils.removeEvent(event);
        if(event != null){
            userSn = event.getUserSn();
            if(isFirst){
                getInfo();
            }
            isFirst = true;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground. The first call sends whatever userSn the
        // event has stored by then.
        getInfo();
    }
    private void getInfo(){
        HttpLayer.getInstance().getCardApi().getCardDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken()
                ,userSn).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OneManOneCardInfoBean>() {
                    @Override
                    public void onSucccess(OneManOneCardInfoBean bean, String msg) {
                        // The reply can land after the screen has closed, so every callback
                        // returns early when isCreate is false, before any view is touched.
                        if(!isCreate()){
                            return;
                        }
                        mOneManOneCardNameView.setText(bean.getUserName());
                        // A true sex flag shows "(女)" and a false one shows "(男)".
                        mOneManOneCardSexView.setText(bean.isSex()?"(女)":"(男)");
                        mOneManOneCardDepartmentView.setText(bean.getMainDepartmentName());
                        mOneManOneCardIdentityView.setText(bean.getPid());
                        mOneManOneCardPhoneView.setText(bean.getMobileNumber());
                        // Each count is joined onto an empty string to turn it into text; a
                        // workCount of 7 becomes "7".
                        mWorkNumView.setText(""+bean.getWorkCount());
                        mTrainNumView.setText(""+bean.getTrainCount());
                        mRpNumView.setText(""+bean.getPrizePunishCount());
                        mAttNumView.setText(""+bean.getFileCount());
                        // The head picture comes from the nested user info.
                        // R.mipmap.default_header shows while it loads, and the image is cropped
                        // to a circle.
                        Glide.with(OneManOneCardActivity.this)
                                .load(bean.getUserInfo().getHeadSculpture())
                                .placeholder(R.mipmap.default_header)
                                .transform(new CircleCrop())
                                .into(mHeaderView);
                        mCertificateNumView.setText(bean.getCertificateCount());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        // A failure only shows the message, and the text from the last good load
                        // stays on screen.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with this
                        // activity after showing the message.
                        LoginTask.ExitLogin(OneManOneCardActivity.this);
                    }
                }));
    }
}
