/*
 * Displays the details of one training record. BindView() takes the "id" and "unitSn" extras from
 * the launching intent, then getTrainDetailsBean() sends them with the stored login token to the
 * group API. On success setValue() copies the returned fields into the text views; a failure shows
 * the server message as a tip, and the other error path hides loading and calls
 * LoginTask.ExitLogin. Each callback first checks isCreate() and does nothing when it is false.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.bean.TrainDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainDetailsActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.train_unit_name)
    TextView trainUnitName;
    @BindView(R.id.train_name)
    TextView trainName;
    @BindView(R.id.train_type)
    TextView trainType;
    @BindView(R.id.train_state)
    TextView trainState;
    @BindView(R.id.train_time)
    TextView trainTime;
    @BindView(R.id.train_person_count)
    TextView trainPersonCount;
    @BindView(R.id.train_yes_person_count)
    TextView trainYesPersonCount;
    @BindView(R.id.train_star_time)
    TextView trainStarTime;
    @BindView(R.id.train_end_time)
    TextView trainEndTime;
    /**
     * Both keys are read only in BindView(); if the intent or its extras are missing they stay
     * null and are still sent in the request.
     */
    private String mUnitSn;
    private String id;

    @Override
    public void InitUI() {
        // Sets the page title with a back icon and two colours taken from resources; getDrawable
        // and getColor are the single-argument Resources methods.
        initTitle("培训详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Both the intent and its extras are checked, so a launch without extras still reaches the
        // request below rather than throwing here.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                id = getIntent().getExtras().getString("id");
                mUnitSn = getIntent().getExtras().getString("unitSn");
            }
        }
        // The request runs only after id and mUnitSn are read, since it uses both fields.
        getTrainDetailsBean();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        // Both the parsed "#ffffff" and 0xffffffff are opaque white.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), 0xffffffff);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_train_details;
    }

    @Override
    public void toBack() {
        // Back navigation just closes this screen; no result is set for the caller.
        finish();
    }


    /**
     * Network work is subscribed on the io scheduler and observed on the Android main thread, so
     * the callbacks below may update views directly.
     */
    public void getTrainDetailsBean() {
        HttpLayer.getInstance().getGroupApi().getTrainDetailsBean(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainDetailsBean>() {

                    @Override
                    public void onSucccess(TrainDetailsBean trainPlanBean, String responseMsg) {
                        // The response can arrive after the screen is gone, so it returns early
                        // when isCreate() is false and touches no view.
                        if (!isCreate()) {
                            return;
                        }

                        setValue(trainPlanBean);
                    }

                    @Override
                    public void onFailed(int flag, String responseMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(responseMsg);
                    }

                    @Override
                    public void onNextError(int flag, String responseMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Hides the loading indicator before handing control to
                        // LoginTask.ExitLogin with this activity.
                        HideLoading();
                        LoginTask.ExitLogin(TrainDetailsActivity.this);
                    }
                }));

    }

    /**
     * String fields are set only when DataUtils.isEmpty reports them non-empty; otherwise the view
     * keeps whatever text the layout gave it.
     */
    private void setValue(TrainDetailsBean bean) {
        if (!DataUtils.isEmpty(bean.getUnitName())) {
            trainUnitName.setText(bean.getUnitName());
        }
        if (!DataUtils.isEmpty(bean.getName())) {
            trainName.setText(bean.getName());
        }
        // Only codes 1 to 4 have a label; any other code, for example 5, leaves trainType showing
        // its earlier text.
        switch (bean.getTypeCode()) {
            case 1:
                trainType.setText("常规培训");
                break;
            case 2:
                trainType.setText("岗前培训");
                break;
            case 3:
                trainType.setText("在岗培训");
                break;
            case 4:
                trainType.setText("转岗培训");
                break;
        }

        // Only states 0 to 8 are mapped; any other value leaves trainState unchanged. The label
        // for state 4 carries a trailing space.
        switch (bean.getState()) {
            case 0:
                trainState.setText("待提交");
                break;
            case 1:
                trainState.setText("审核中");
                break;
            case 2:
                trainState.setText("待发布");
                break;
            case 3:
                trainState.setText("审核不通过");
                break;
            case 4:
                trainState.setText("已发布 ");
                break;
            case 5:
                trainState.setText("未开始");
                break;
            case 6:
                trainState.setText("进行中");
                break;
            case 7:
                trainState.setText("已结束");
                break;
            case 8:
                trainState.setText("阅卷中");
                break;
        }
        if (!DataUtils.isEmpty(bean.getClassHours())) {
            trainTime.setText(bean.getClassHours());
        }
        // Concatenating with "" turns each count into text, so a count of 12 shows as "12"; an int
        // passed straight to setText would be taken as a string resource id.
        trainPersonCount.setText(bean.getUserCount() + "");
        trainYesPersonCount.setText(bean.getQualifiedCount() + "");


        if (!DataUtils.isEmpty(bean.getStartTime())) {
            trainStarTime.setText(bean.getStartTime());
        }
        if (!DataUtils.isEmpty(bean.getEndTime())) {
            trainEndTime.setText(bean.getEndTime());
        }

    }
}
