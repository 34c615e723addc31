/*
 * Shows one violation record fetched from the server by id. InitUI reads the record id and an
 * is_three flag from the launching intent and sets the title; BindView shows or hides the result
 * section according to that flag and starts the request. The request runs on an io thread and its
 * callbacks come back on the main thread. On success, setValue copies each non-empty model field
 * into its text view, turning numeric codes for category, level and handling measures into labels.
 * Errors show the message, and the onNextError path also calls the logout task.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Desc: 三违详情
 */

public class ThreeViolationsDetailsActivity extends BaseActivity {

    /**
     * Photo grid that PhotoUtils fills only when the record has files; the enclosing scrollView is
     * passed along with it.
     */
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.risk_address_tv)
    TextView riskAddressTv;

    @BindView(R.id.violation_content)
    TextView violationContent;

    @BindView(R.id.violation_number)
    TextView violationNumber;
    @BindView(R.id.violation_unit)
    TextView violationUnit;
    @BindView(R.id.violation_shift)
    TextView violationShift;
    @BindView(R.id.violation_time)
    TextView violationTime;
    @BindView(R.id.violation_user)
    TextView violationUser;

    @BindView(R.id.violation_level)
    TextView violationLevel;
    @BindView(R.id.violation_type)
    TextView violationType;

    //处罚
    @BindView(R.id.investigate_unit_tv)
    TextView investigateUnitTv;
    @BindView(R.id.violation_stopUserName)
    TextView violationStopUserName;
    @BindView(R.id.violation_includePenalty)
    TextView violationIncludePenalty;
    @BindView(R.id.violation_rectificationMeasures)
    TextView violationRectificationMeasures;

    /**
     * Section holding the handling outcome; it is hidden when the screen is opened with is_three
     * set to true.
     */
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Set from the is_three extra and false by default, so a launch without that extra shows the
     * result section.
     */
    private boolean mIsThreeViolations;
    /**
     * Record id sent with the token in the detail request; it stays null if the intent carries no
     * id extra.
     */
    private String mId;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mIsThreeViolations = getIntent().getBooleanExtra("is_three", false);
        }
        initTitle("三违详情",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // mIsThreeViolations is read here, so it holds the intent value only if InitUI has already
        // run.
        if (mIsThreeViolations) {
            resultLayout.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.VISIBLE);
        }
        getThreeViolationsDetails();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), 0xFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_details;
    }

    /**
     * 获取三违详情
     */
    private void getThreeViolationsDetails() {
        // The token comes from the application's saved session; subscribeOn moves the network call
        // off the main thread, and observeOn brings the callbacks back to it so they can write to
        // views directly.
        HttpLayer.getInstance().getDualDefenseApi().getThreeViolationsDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ThreeViolationsModel>() {
                    @Override
                    public void onSucccess(ThreeViolationsModel threeViolationsModel, String msg) {
                        // When isCreate() reports false the response is dropped, so nothing writes
                        // to the views of an activity that is no longer usable.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(threeViolationsModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, this error path also passes the activity to
                        // LoginTask.ExitLogin after showing the message.
                        LoginTask.ExitLogin(ThreeViolationsDetailsActivity.this);
                    }
                }));
    }

    /**
     * Every field is guarded by DataUtils.isEmpty, so a missing value leaves the layout's default
     * text in place instead of blanking it.
     */
    private void setValue(ThreeViolationsModel model) {
        if (!DataUtils.isEmpty(model.getNumber())) {
            violationNumber.setText(model.getNumber());
        }
        if (!DataUtils.isEmpty(model.getViolationDate())) {
            violationTime.setText(model.getViolationDate());
        }
        if (!DataUtils.isEmpty(model.getViolationAdress())) {
            riskAddressTv.setText(model.getViolationAdress());
        }
        if (!DataUtils.isEmpty(model.getViolationClasses())) {
            violationShift.setText(model.getViolationClasses());
        }
        if (!DataUtils.isEmpty(model.getViolationUnitName())) {
            violationUnit.setText(model.getViolationUnitName());
        }
        if (!DataUtils.isEmpty(model.getViolationUserName())) {
            violationUser.setText(model.getViolationUserName());
        }
        if (!DataUtils.isEmpty(model.getDescription())) {
            violationContent.setText(model.getDescription());
        }
        if (!DataUtils.isEmpty(model.getFiles())) {
            PhotoUtils.initBasePhotoView(this, scrollView, gridView, model.getFiles());
        }
        if (!DataUtils.isEmpty(model.getViolationClassify())) {
            //违章分类（违章指挥，违章作业，违反劳动纪律，其他）
            int violationClassify = DataUtils.paseInt(model.getViolationClassify());
            // Codes 0 to 3 map to the four labels listed above; any other parsed value matches no
            // case and leaves violationType unchanged.
            switch (violationClassify) {
                case 0:
                    violationType.setText("违章指挥");
                    break;
                case 1:
                    violationType.setText("违章作业");
                    break;
                case 2:
                    violationType.setText("违反劳动纪律");
                    break;
                case 3:
                    violationType.setText("其他");
                    break;
            }

        }
        if (!DataUtils.isEmpty(model.getThreeViolationsLevel())) {
            //三违等级(一般三违，较大三违，严重三违）
            int threeViolationsLevel = DataUtils.paseInt(model.getThreeViolationsLevel());
            // Follows the same pattern with three levels, 0, 1 and 2; any other value leaves
            // violationLevel as it was.
            switch (threeViolationsLevel) {
                case 0:
                    violationLevel.setText("一般三违");
                    break;
                case 1:
                    violationLevel.setText("较大三违");
                    break;
                case 2:
                    violationLevel.setText("严重三违");
                    break;
            }

        }
        if (!DataUtils.isEmpty(model.getInvestigateUnitName())) {
            investigateUnitTv.setText(model.getInvestigateUnitName());
        }
        if (!DataUtils.isEmpty(model.getInvestigateUserName())) {
            violationStopUserName.setText(model.getInvestigateUserName());
        }
        //处理措施（1：教育；2：罚款；3：停工）
        if (!DataUtils.isEmpty(model.getHandleMeasure())) {
            String education = "";
            String penalty = "";
            String work = "";
            String monetary = "";
            List<String> measureType = DataUtils.getList(model.getHandleMeasure());
            // Each code sets only its own slot, so the order and repeats in the list do not
            // matter; the text is always assembled as education, penalty, amount, then stop-work.
            for (int i = 0; i < measureType.size(); i++) {
                if (Integer.parseInt(measureType.get(i)) == 1) {
                    education = "教育、";
                } else if (Integer.parseInt(measureType.get(i)) == 2) {
                    penalty = "罚款";
                } else if (Integer.parseInt(measureType.get(i)) == 3) {
                    work = "停工";
                }
            }
            // The amount is added whenever it is present, whether or not code 2 appeared.
            if(!DataUtils.isEmpty(model.getPenaltyAmount())){
                monetary = model.getPenaltyAmount() + "元、";
            }
            // Example: if getList yields ["1","2"] and the amount is "200", this gives
            // "教育、罚款200元、", and the step below trims the trailing separator to give "教育、罚款200元".
            String result = education + penalty + monetary + work;

            // Only the education and amount pieces carry a trailing separator, so when stop-work
            // is absent the last character can be "、" and is removed; with stop-work present the
            // string ends in its label.
            if (result.substring(result.length() - 1).equals("、")) {
                result = result.substring(0, result.length() - 1);
            }
            violationIncludePenalty.setText(result);
        }
        if (!DataUtils.isEmpty(model.getRectificationMeasures())) {
            violationRectificationMeasures.setText(model.getRectificationMeasures());
        }

    }
}
