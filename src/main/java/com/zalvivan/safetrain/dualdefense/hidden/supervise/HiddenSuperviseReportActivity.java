/*
 * Shows one hidden-trouble record, picked by the "sn" intent extra, and lets the user submit a
 * supervision opinion with photos. BindView starts two independent requests. The detail request
 * fills the read-only fields through setValue. The rectification record request fills the
 * RecyclerView and sets mIsEmpty. Two tab layouts switch between that list and the opinion form.
 * Submitting checks that the opinion is not blank, then posts the serial number, the opinion text
 * and the photo list; on success it shows the server message and closes the screen.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineDetailModel;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.RectificationImplementAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationImplementListBean;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 详情 督办
*/
public class HiddenSuperviseReportActivity extends UploadPhotoManager {

    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.my_supervise_report_et)
    EditText mySuperviseReportEt;
    @BindView(R.id.my_supervise_report_tv)
    TextView mySuperviseReportTv;
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    @BindView(R.id.hidden_state)
    TextView hiddenState;
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.confirm_time)
    TextView confirmTime;
    @BindView(R.id.check_source)
    TextView checkSource;
    @BindView(R.id.hidden_location)
    TextView hiddenLocation;
    @BindView(R.id.hidden_level)
    TextView hiddenLevel;
    @BindView(R.id.judgments_based)
    TextView judgmentsBased;
    @BindView(R.id.present_content)
    TextView presentContent;
    @BindView(R.id.hidden_content)
    TextView hiddenContent;
    @BindView(R.id.hidden_type)
    TextView hiddenType;
    @BindView(R.id.report_user)
    TextView reportUser;
    @BindView(R.id.confirm_user)
    TextView confirmUser;
    @BindView(R.id.rectifier_user)
    TextView rectifierUser;
    @BindView(R.id.supervisor_user)
    TextView supervisorUser;
    @BindView(R.id.review_user)
    TextView reviewUser;
    @BindView(R.id.responsible_department)
    TextView responsibleDepartment;
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;
    @BindView(R.id.rectification_opinions)
    TextView rectificationOpinions;
    @BindView(R.id.rectification_funds)
    TextView rectificationFunds;
    @BindView(R.id.assessment_amount)
    TextView assessmentAmount;
    @BindView(R.id.outOfControlPerformance)
    TextView outOfControlPerformance;
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;
    @BindView(R.id.my_supervise_grid_view)
    GridViewForScrollView mySuperviseGridView;




    @BindView(R.id.hidden_examine_result_tv)
    TextView hiddenExamineResultTv;
    @BindView(R.id.hidden_examine_result_line)
    View hiddenExamineResultLine;
    @BindView(R.id.hidden_examine_result_layout)
    RelativeLayout hiddenExamineResultLayout;

    @BindView(R.id.hidden_examine_record_tv)
    TextView hiddenExamineRecordTv;
    @BindView(R.id.hidden_examine_record_line)
    View hiddenExamineRecordLine;
    @BindView(R.id.hidden_examine_record_layout)
    RelativeLayout hiddenExamineRecordLayout;

    @BindView(R.id.recyclerView_record)
    RecyclerView recyclerViewRecord;
    @BindView(R.id.hidden_empty_view)
    LinearLayout hiddenEmptyView;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.opinion_report_layout)
    LinearLayout opinionReportLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.text)
    RegularFontTextView text;

    /**
     * Adapter for the rectification record list; a new instance replaces the old one on each
     * successful list response.
     */
    private RectificationImplementAdapter mSourceAdapter;

    /**
     * Serial number taken from the "sn" extra and sent as the record key in all three requests; it
     * stays null when getIntent() returns null.
     */
    private String mHiddenSn;

    /**
     * Set to true only when the record-list request fails; a successful response sets it back to
     * false even if the list has no items. setReportNoSelected reads it to choose between the list
     * and the empty view.
     */
    private boolean mIsEmpty = false;

    @Override
    public int setLayout() {

        return R.layout.activity_hidden_supervise_report;
    }

    /**
     * The requests started in BindView read mHiddenSn, so they depend on this method having stored
     * it first.
     */
    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mHiddenSn = getIntent().getStringExtra("sn");
        }

        initTitle("督办", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));

        // The state label is always "awaiting supervision" in orange; setValue never overwrites
        // it.
        hiddenState.setText("待督办");
        hiddenState.setTextColor(ContextCompat.getColor(this,R.color.color_f78b2b));

    }

    /**
     * The detail and record requests run in parallel, and either can finish first; each callback
     * updates only its own views.
     */
    @Override
    public void BindView() {
        //上传图片
        mySuperviseGridView.setAdapter(createUploadPhotoAdapter(true));
        //recycler
        setLinearLayout();
        //获取隐患排查信息
        getHiddenExamineDetails();
        //获取整改执行记录列表
        getImplementRecordList();

    }


    @Override
    public void success() {

    }

    @Override
    public void SystemStatus() {
        // Gives the status bar a white background to match the white title bar set in InitUI.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        // The result tab shows the rectification record list, or the empty view when the list
        // request failed.
        hiddenExamineResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportNoSelected();
            }
        });

        // The record tab hides the list and shows the opinion form.
        hiddenExamineRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportSelected();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeat tap reported by isFastClick is dropped, so a double tap does not post
                // the opinion twice.
                if (isFastClick()) {
                    return;
                }
                // A blank opinion only shows a tip and sends no request.
                if (DataUtils.isEmpty(mySuperviseReportEt.getText().toString())) {
                    showTip("督办意见不能为空!");
                    return;
                }
                hiddenSuperViseReport();
            }
        });

        mySuperviseReportEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates the counter on each edit; for example, typing 12 characters shows
                // "12/255".
                mySuperviseReportTv.setText(charSequence.length() + "/255");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * Sets up a vertical list and turns off the RecyclerView's own nested scrolling. Called from
     * BindView before any adapter is attached.
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewRecord.setLayoutManager(linearLayoutManager);
        recyclerViewRecord.setNestedScrollingEnabled(false);

    }

    /**
     * 显示整改执行记录列表，空时显示空视图
     */
    private void setReportNoSelected() {
        hiddenExamineResultLine.setVisibility(View.VISIBLE);

        hiddenExamineRecordLine.setVisibility(View.GONE);

        opinionReportLayout.setVisibility(View.GONE);
        // If the list request has not answered yet, mIsEmpty is still false, so the list is shown
        // even though it may have no adapter.
        if (mIsEmpty) {
            recyclerViewRecord.setVisibility(View.GONE);
            hiddenEmptyView.setVisibility(View.VISIBLE);
        } else {
            hiddenEmptyView.setVisibility(View.GONE);
            recyclerViewRecord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示督办意见填写区域
     */
    private void setReportSelected() {
        // Hides both the list and the empty view whatever mIsEmpty holds, so only the opinion form
        // is visible.
        hiddenExamineRecordLine.setVisibility(View.VISIBLE);

        hiddenExamineResultLine.setVisibility(View.GONE);
        recyclerViewRecord.setVisibility(View.GONE);
        hiddenEmptyView.setVisibility(View.GONE);
        opinionReportLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 提交督办意见
     */
    private void hiddenSuperViseReport() {
        // The body holds three keys: the record serial number, the raw opinion text and the
        // converted photo list.
        Map<String, Object> params = new HashMap<>();
        params.put("hiddenTroubleSn", mHiddenSn);
        params.put("opinion", mySuperviseReportEt.getText().toString());
        // Converts the URL list returned by buildUploadSuccessPhotoUrlList into the file models
        // sent as "files".
        params.put("files", PhotoUtils.getFilesModelList(buildUploadSuccessPhotoUrlList()));
        // The token is passed as the first argument. The call runs on the IO scheduler, and the
        // callbacks run on the main thread so they can touch views.
        HttpLayer.getInstance().getDualDefenseApi()
                .hiddenSuperViseReport(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // Callbacks return early when isCreate() is false, so they touch no views
                        // then.
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Closes the screen only after the server accepts the opinion; on failure
                        // the form stays filled so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // This error path hands control to LoginTask.ExitLogin without first
                        // showing the message.
                        LoginTask.ExitLogin(HiddenSuperviseReportActivity.this);
                    }
                }));

    }


    /**
     * 获取整改执行记录列表
     */
    private void getImplementRecordList(){
        HttpLayer.getInstance().getDualDefenseApi()
                .getImplementRecordList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Clearing the flag and hiding the empty view lets the next tap on the
                        // result tab show this list.
                        mIsEmpty = false;
                        hiddenEmptyView.setVisibility(View.GONE);
                        // Builds a new adapter over the returned list and attaches it to the
                        // RecyclerView set up in setLinearLayout.
                        mSourceAdapter = new RectificationImplementAdapter(HiddenSuperviseReportActivity.this,bean);
                        recyclerViewRecord.setAdapter(mSourceAdapter);
                        mSourceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Only records the failure; the visible views do not change until the
                        // result tab is tapped.
                        mIsEmpty = true;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(HiddenSuperviseReportActivity.this);
                    }
                }));
    }


    /**
     * 获取隐患排查信息
     */
    private void getHiddenExamineDetails() {
        HttpLayer.getInstance().getDualDefenseApi()
                .getHiddenExamineDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamineDetailModel>() {
                    @Override
                    public void onSucccess(HiddenExamineDetailModel bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setValue(bean);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // Unlike the other two requests, this one shows the message before calling
                        // LoginTask.ExitLogin.
                        showTip(message);
                        LoginTask.ExitLogin(HiddenSuperviseReportActivity.this);
                    }
                }));

    }

    /**
     * Copies the detail model into the read-only fields. It returns without changing anything when
     * the model or its hidden-trouble part is null.
     */
    private void setValue(HiddenExamineDetailModel model) {
        if (model == null) {
            return;
        }
        //隐患排查
        if (model.getDoubleHiddenTrouble() == null) {
            return;
        }
        HiddenExamineDetailModel.DoubleHiddenTroubleBean trouble = model.getDoubleHiddenTrouble();
        // Each field is overwritten only when its value is not empty, so an empty value leaves the
        // layout's default text in place.
        if (!DataUtils.isEmpty(trouble.getHiddenTroubleNumber())) {
            hiddenNumber.setText("隐患编号：" + trouble.getHiddenTroubleNumber());
        }
        //上报时间
        if (!DataUtils.isEmpty(trouble.getCreateTime())) {
            reportTime.setText(trouble.getCreateTime());
        }
        //确认时间
        if (!DataUtils.isEmpty(model.getAuditTime())) {
            confirmTime.setText(model.getAuditTime());
        }
        //检查来源
        if (!DataUtils.isEmpty(trouble.getCheckSource())) {
            // Maps the numeric source to a label; for example, "3" gives the bureau-level label.
            // Any number outside 0 to 5 matches no case and leaves the TextView unchanged.
            int checkSource = DataUtils.paseInt(trouble.getCheckSource());//0 省级  1 市级 2 区(县)级  3 局级  4 企业级 5 车间级 状态：(必填)
            switch (checkSource) {
                case 5:
                    this.checkSource.setText("车间级");
                    break;
                case 4:
                    this.checkSource.setText("企业级");
                    break;
                case 3:
                    this.checkSource.setText("局级");
                    break;
                case 2:
                    this.checkSource.setText("区(县)级");
                    break;
                case 1:
                    this.checkSource.setText("市级");
                    break;
                case 0:
                    this.checkSource.setText("省级");
                    break;
            }
        }

        //隐患位置
        if (!DataUtils.isEmpty(trouble.getHiddenTroubleLocationName())) {
            hiddenLocation.setText(trouble.getHiddenTroubleLocationName());
        }
        //隐患级别
        if (!DataUtils.isEmpty(trouble.getHiddenTroubleGrade())) {
            // Grade "0" shows the general label in blue and "1" the major label in red; any other
            // value leaves both text and color unchanged.
            if (trouble.getHiddenTroubleGrade().equals("0")) {
                hiddenLevel.setText("一般隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this,R.color.color_ff3ca4ff));
            } else if (trouble.getHiddenTroubleGrade().equals("1")) {
                hiddenLevel.setText("重大隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this,R.color.color_red));
            }
        }
        //判定依据
        if (!DataUtils.isEmpty(trouble.getStandardName())) {
            judgmentsBased.setText(trouble.getStandardName());
        }
        //现状描述
        if (!DataUtils.isEmpty(trouble.getSituationDescription())) {
            presentContent.setText(trouble.getSituationDescription());
        }
        //隐患描述
        if (!DataUtils.isEmpty(trouble.getHiddenTroubleDescribe())) {
            hiddenContent.setText(trouble.getHiddenTroubleDescribe());
        }
        //隐患类型
        if (!DataUtils.isEmpty(trouble.getHiddenTroubleTypeName())) {
            hiddenType.setText(trouble.getHiddenTroubleTypeName());
        }
        if (!DataUtils.isEmpty(model.getReportUserName())) {
            reportUser.setText(model.getReportUserName());
        }
        if (!DataUtils.isEmpty(model.getConfirmUserName())) {
            confirmUser.setText(model.getConfirmUserName());
        }
        if (!DataUtils.isEmpty(model.getRectificationUserName())) {
            rectifierUser.setText(model.getRectificationUserName());
        }
        if (!DataUtils.isEmpty(model.getSuperviseUserName())) {
            supervisorUser.setText(model.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(model.getReexaminationUserName())) {
            reviewUser.setText(model.getReexaminationUserName());
        }
        if (!DataUtils.isEmpty(model.getDutyDepartmentName())) {
            responsibleDepartment.setText(model.getDutyDepartmentName());
        }
        //整改期限
        if (!DataUtils.isEmpty(model.getRectificationPeriod())) {
            rectificationPeriod.setText(model.getRectificationPeriod());
        }
        //整改意见
        if (!DataUtils.isEmpty(model.getRectificationOpinions())) {
            rectificationOpinions.setText(model.getRectificationOpinions());
        }
        //整改资金
        if (!DataUtils.isEmpty(model.getRectificationFunds())) {
            rectificationFunds.setText(model.getRectificationFunds());
        }
        //考核金额
        if (!DataUtils.isEmpty(model.getAssessmentAmount())) {
            assessmentAmount.setText(model.getAssessmentAmount());
        }

        //备注
        if (!DataUtils.isEmpty(trouble.getRemarks())) {
            hiddenRemarks.setText(trouble.getRemarks());
        }

        //图片展示
        if (!DataUtils.isEmpty(trouble.getFiles())) {
            // Shows the record's photos in the top grid, passing null as the second argument; the
            // grid is left empty when there are no files.
            PhotoUtils.initBasePhotoView(this, null, gridView, trouble.getFiles());
        }

    }


}
