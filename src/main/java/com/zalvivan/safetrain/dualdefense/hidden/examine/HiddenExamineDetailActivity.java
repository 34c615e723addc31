/*
 * Shows the read-only details of one hidden-trouble record fetched from the server. InitUI reads
 * the "hidden_sn" extra from the launching intent and sets the title, and BindView then starts the
 * request, so the extra must be read before the request is built. The request runs on the IO
 * scheduler and reports back on the main thread. A successful reply goes to setValue, which copies
 * each non-empty value into its bound text view and shows or hides the rectification section
 * according to the judgment result. Failures only show a tip, and onNextError also calls
 * LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineDetailModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HiddenExamineDetailActivity extends BaseActivity {
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;
    @BindView(R.id.check_source)
    TextView checkSource;
    @BindView(R.id.hidden_location)
    TextView hiddenLocation;
    @BindView(R.id.situation_describe)
    TextView situationDescribe;
    @BindView(R.id.hidden_describe)
    TextView hiddenDescribe;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.hidden_examine_result_tv)
    TextView hiddenExamineResultTv;
    @BindView(R.id.judgment_results)
    TextView judgmentResults;
    @BindView(R.id.hidden_level)
    TextView hiddenLevel;
    @BindView(R.id.judgments_based)
    TextView judgmentsBased;
    @BindView(R.id.rectification_funds)
    TextView rectificationFunds;
    @BindView(R.id.assessment_amount)
    TextView assessmentAmount;
    @BindView(R.id.responsible_department)
    TextView responsibleDepartment;
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;
    @BindView(R.id.rectifier_user)
    TextView rectifierUser;
    @BindView(R.id.review_user)
    TextView reviewUser;
    @BindView(R.id.supervisor_user)
    TextView supervisorUser;
    @BindView(R.id.rectification_opinions)
    TextView rectificationOpinions;
    @BindView(R.id.over_layout)
    LinearLayout overLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;
    /**
     * Sent unchanged as the request key; it stays null when there is no intent or no "hidden_sn"
     * extra, and the request is still made with that null.
     */
    private String mHiddenSn;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mHiddenSn = getIntent().getStringExtra("hidden_sn");
        }
        initTitle("隐患详情", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        getHiddenExamineDetails();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_examine_detail;
    }

    @Override
    public void setListener() {

    }

    private void getHiddenExamineDetails() {
        // Sends the saved login token together with the serial. subscribeOn(Schedulers.io()) keeps
        // the network call off the main thread, and observeOn(mainThread) brings every callback
        // back onto it, which the view updates in setValue rely on.
        HttpLayer.getInstance().getDualDefenseApi()
                .getHiddenExamineDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamineDetailModel>() {
                    @Override
                    public void onSucccess(HiddenExamineDetailModel model, String msg) {
                        // Each callback checks isCreate() first and does nothing when it returns
                        // false, so a reply that arrives in that state touches no views.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(model);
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
                        // Unlike onFailed, this path also passes this activity to
                        // LoginTask.ExitLogin after showing the message.
                        LoginTask.ExitLogin(HiddenExamineDetailActivity.this);
                    }
                }));
    }

    /**
     * A null model or a null DoubleHiddenTroubleBean returns before any view changes, so the
     * layout's defaults stay. Result, grade, standard, source, number, location, descriptions and
     * files come from the bean, while funds, amount, department, period, people and opinions come
     * from the outer model. Each text is set only when DataUtils.isEmpty reports a non-empty
     * value, so an empty value keeps whatever the view already shows.
     */
    private void setValue(HiddenExamineDetailModel examineDetailModel) {
        if (examineDetailModel == null) {
            return;
        }

        if (examineDetailModel.getDoubleHiddenTrouble() == null) {
            return;
        }

        HiddenExamineDetailModel.DoubleHiddenTroubleBean bean = examineDetailModel.getDoubleHiddenTrouble();

        //隐患研判结果
        switch (bean.getConsequence()) {
            // Only codes 1 and 2 touch overLayout: 1 hides it with GONE and 2 shows it, while 0
            // keeps its layout visibility. Any other code changes neither the text nor the
            // section. For example, code 1 sets 不是隐患 and collapses the section.
            case 0:
                judgmentResults.setText("待判定");
                break;

            case 1:
                judgmentResults.setText("不是隐患");
                overLayout.setVisibility(View.GONE);
                break;

            case 2:
                judgmentResults.setText("确定隐患");
                overLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        //备注
        if (!DataUtils.isEmpty(bean.getRemarks())) {
            hiddenRemarks.setText(bean.getRemarks());
        }
        //隐患等级
        if (!DataUtils.isEmpty(bean.getHiddenTroubleGrade())) {
            //0:一般隐患 1:重大隐患
            if (bean.getHiddenTroubleGrade().equals("0")) {
                // The grade is compared as an exact string: "0" uses the color_ff3ca4ff resource
                // and "1" uses color_red. Any other value, such as "2" or " 1", leaves both the
                // text and the color as laid out.
                hiddenLevel.setText("一般隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(HiddenExamineDetailActivity.this, R.color.color_ff3ca4ff));
            } else if (bean.getHiddenTroubleGrade().equals("1")) {
                hiddenLevel.setText("重大隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(HiddenExamineDetailActivity.this, R.color.color_red));
            }
        }
        //判定依据
        if (!DataUtils.isEmpty(bean.getStandardName())) {
            judgmentsBased.setText(bean.getStandardName());
        }
        //整改经费
        if (!DataUtils.isEmpty(examineDetailModel.getRectificationFunds())) {
            // Funds and amount are shown as the raw strings from the reply, with no formatting or
            // unit added.
            rectificationFunds.setText(examineDetailModel.getRectificationFunds());
        }
        //考核金额
        if (!DataUtils.isEmpty(examineDetailModel.getAssessmentAmount())) {
            assessmentAmount.setText(examineDetailModel.getAssessmentAmount());
        }
        //整改责任部门
        if (!DataUtils.isEmpty(examineDetailModel.getDutyDepartmentName())) {
            responsibleDepartment.setText(examineDetailModel.getDutyDepartmentName());
        }
        //整改期限
        if (!DataUtils.isEmpty(examineDetailModel.getRectificationPeriod())) {
            rectificationPeriod.setText(examineDetailModel.getRectificationPeriod());
        }
        //整改负责人
        if (!DataUtils.isEmpty(examineDetailModel.getRectificationUserName())) {
            rectifierUser.setText(examineDetailModel.getRectificationUserName());
        }
        //复查人
        if (!DataUtils.isEmpty(examineDetailModel.getReexaminationUserName())) {
            reviewUser.setText(examineDetailModel.getReexaminationUserName());
        }
        //监督人
        if (!DataUtils.isEmpty(examineDetailModel.getSuperviseUserName())) {
            supervisorUser.setText(examineDetailModel.getSuperviseUserName());
        }
        //整改要求
        if (!DataUtils.isEmpty(examineDetailModel.getRectificationOpinions())) {
            rectificationOpinions.setText(examineDetailModel.getRectificationOpinions());
        }
        //检查来源级别 0:省级 1:市级 2:区(县)级 3:局级 4:企业级 5:车间级
        if (!DataUtils.isEmpty(bean.getCheckSource())) {
            // The code string is converted by DataUtils.paseInt before the switch, and values
            // outside 0 to 5 fall to default and keep the existing text. For example, "3" selects
            // case 3 and shows 局级.
            switch (DataUtils.paseInt(bean.getCheckSource())) {
                case 0:
                    checkSource.setText("省级");
                    break;

                case 1:
                    checkSource.setText("市级");
                    break;

                case 2:
                    checkSource.setText("区(县)级");
                    break;
                case 3:
                    checkSource.setText("局级");
                    break;

                case 4:
                    checkSource.setText("企业级");
                    break;

                case 5:
                    checkSource.setText("车间级");
                    break;
                default:
                    break;

            }
        }
        //隐患编号
        if (!DataUtils.isEmpty(bean.getHiddenTroubleNumber())) {
            // Only this field gets a label in front; a number "A-01" is shown as 隐患编号：A-01.
            hiddenNumber.setText("隐患编号：" + bean.getHiddenTroubleNumber());
        }
        //隐患位置
        if (!DataUtils.isEmpty(bean.getHiddenTroubleLocationName())) {
            hiddenLocation.setText(bean.getHiddenTroubleLocationName());
        }
        //情况描述
        if (!DataUtils.isEmpty(bean.getSituationDescription())) {
            situationDescribe.setText(bean.getSituationDescription());
        }
        //隐患描述
        if (!DataUtils.isEmpty(bean.getHiddenTroubleDescribe())) {
            hiddenDescribe.setText(bean.getHiddenTroubleDescribe());
        }

        //图片
        if (!DataUtils.isEmpty(bean.getFiles())) {
            // The file list is handed to PhotoUtils together with scrollView and gridView; with an
            // empty list the grid is never set up.
            PhotoUtils.initBasePhotoView(this, scrollView, gridView, bean.getFiles());
        }
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        // Back navigation only finishes this activity and sets no result for the caller.
        finish();
    }
}
