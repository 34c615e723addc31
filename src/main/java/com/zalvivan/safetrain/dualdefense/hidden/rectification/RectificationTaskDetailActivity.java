/*
 * Shows one rectification task for a hidden trouble and, in report mode, lets the user file a
 * progress report on it. The intent supplies the task sn and three flags, which pick the status
 * label and which panels show. The task detail is then fetched and copied field by field into the
 * views. Three tab headers switch between the report form, the execution record and the supervise
 * record; the two record tabs load their lists into the same RecyclerView. Each tab's underline
 * visibility marks the current tab, and every request sends mHiddenSn with the saved token.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.RectificationSuperviseAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationImplementListBean;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationSuperviseBean;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 整改任务--整改任务详情
 */
public class RectificationTaskDetailActivity extends UploadPhotoManager {
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;
    @BindView(R.id.hidden_state)
    TextView hiddenState;
    @BindView(R.id.start_and_endTime)
    TextView startAndEndTime;
    @BindView(R.id.time_length)
    TextView timeLength;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.outOfControlPerformance)
    TextView outOfControlPerformance;
    @BindView(R.id.overtimeTime)
    TextView overtimeTime;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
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
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.hidden_examine_report_tv)
    TextView hiddenExamineReportTv;
    @BindView(R.id.hidden_examine_report_line)
    View hiddenExamineReportLine;
    @BindView(R.id.hidden_examine_report_layout)
    RelativeLayout hiddenExamineReportLayout;
    @BindView(R.id.hidden_examine_record_tv)
    TextView hiddenExamineRecordTv;
    @BindView(R.id.hidden_examine_record_line)
    View hiddenExamineRecordLine;
    @BindView(R.id.hidden_examine_record_layout)
    RelativeLayout hiddenExamineRecordLayout;
    @BindView(R.id.hidden_examine_supervise_tv)
    TextView hiddenExamineSuperviseTv;
    @BindView(R.id.hidden_examine_supervise_line)
    View hiddenExamineSuperviseLine;
    @BindView(R.id.hidden_examine_supervise_layout)
    RelativeLayout hiddenExamineSuperviseLayout;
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
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;
    @BindView(R.id.hidden_empty_view)
    LinearLayout emptyView;
    @BindView(R.id.recyclerView_opinions)
    RecyclerView recyclerViewOpinions;
    @BindView(R.id.rectification_seek_bar)
    SeekBar rectificationSeekBar;
    @BindView(R.id.rectification_percentage)
    TextView rectificationPercentage;
    @BindView(R.id.text)
    RegularFontTextView text;
    @BindView(R.id.rectification_content_et)
    EditText rectificationContentEt;
    @BindView(R.id.content_amount)
    TextView contentAmount;
    @BindView(R.id.upload_grid_view)
    GridViewForScrollView uploadGridView;
    @BindView(R.id.rectification_report_layout)
    LinearLayout rectificationReportLayout;
    @BindView(R.id.submitRectification)
    Button submitRectification;
    @BindView(R.id.listOfNoHiddenPictures)
    LinearLayout listOfNoHiddenPictures;
    /**
     * Task sn from the intent extra "sn"; it identifies the task in the detail, record and report
     * requests.
     */
    private String mHiddenSn;
    private RectificationSuperviseAdapter mAdapter;//督查记录
    private RectificationImplementAdapter mSourceAdapter;//执行记录
    /**
     * True when the screen is opened to file a report rather than only to view a finished
     * rectification.
     */
    private boolean mIsReport;
    /**
     * With mIsReport, marks a rejected task and takes precedence over mReportUnder for the status
     * label.
     */
    private boolean mIsReject;
    private boolean mReportUnder;//整改中

    @Override
    public int setLayout() {
        return R.layout.activity_rectification_task_detail;
    }

    @Override
    public void InitUI() {
        // Missing extras fall back to false, so without them the screen opens in read-only mode
        // with a null sn.
        if (getIntent() != null) {
            mHiddenSn = getIntent().getStringExtra("sn");
            mIsReport = getIntent().getBooleanExtra("is_report", false);
            mIsReject = getIntent().getBooleanExtra("is_reject", false);
            mReportUnder = getIntent().getBooleanExtra("is_report_under", false);
        }
        initTitle(mIsReport ? "整改任务" : "整改详情", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // The flags pick the label: is_report true, is_reject false and is_report_under true give
        // "整改中". Both reject and under-way true give "被驳回", because reject is checked first.
        if (mIsReport) {
            if (mIsReject) {
                hiddenState.setText("被驳回");
            } else {
                if (mReportUnder) {
                    hiddenState.setText("整改中");
                } else {
                    hiddenState.setText("待整改");
                }
            }
            hiddenState.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
            hiddenExamineReportLayout.setVisibility(View.VISIBLE);
            rectificationReportLayout.setVisibility(View.VISIBLE);
            // Only report mode builds a photo upload grid; submit later gathers the uploaded URLs
            // from it.
            uploadGridView.setAdapter(createUploadPhotoAdapter(true));
        } else {
            hiddenState.setText("已整改");
            hiddenState.setTextColor(ContextCompat.getColor(this, R.color.color_ff3fb858));
            hiddenExamineReportLayout.setVisibility(View.GONE);
            rectificationReportLayout.setVisibility(View.GONE);
            // Read-only mode has no report tab, so it opens on the execution record and starts
            // that request at once.
            setHiddenExamineRecord();
        }
        // The layout manager is set after the record request starts. This is safe because results
        // are delivered through AndroidSchedulers.mainThread() and so only arrive after InitUI
        // returns.
        setLinearLayout();
    }

    private void setLinearLayout() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewOpinions.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        recyclerViewOpinions.setNestedScrollingEnabled(false);
    }

    @Override
    public void BindView() {
        getHiddenExamineDetails();
    }

    /**
     * Fetches the task detail on the io scheduler and handles it on the main thread. Success fills
     * the views; failure only shows the message. onNextError also shows the message and then calls
     * LoginTask.ExitLogin.
     */
    private void getHiddenExamineDetails() {
        HttpLayer.getInstance().getDualDefenseApi().getHiddenExamineDetails(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamineDetailModel>() {
                    @Override
                    public void onSucccess(HiddenExamineDetailModel data, String msg) {
                        // Returns early when isCreate() is false, so a late response does not
                        // update views.
                        if (!isCreate()) {
                            return;
                        }
                        setValue(data);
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
                        showTip(message);
                        LoginTask.ExitLogin(RectificationTaskDetailActivity.this);
                    }
                }));
    }

    /**
     * Copies the detail into the views. A null model or null inner bean leaves every view
     * untouched, and each other field is written only when non-empty, so the layout's default text
     * stays for absent data.
     */
    private void setValue(HiddenExamineDetailModel model) {
        if (model == null) {
            return;
        }
        if (model.getDoubleHiddenTrouble() == null) {
            return;
        }
        HiddenExamineDetailModel.DoubleHiddenTroubleBean bean = model.getDoubleHiddenTrouble();
        // The timing block needs both the audit time and the deadline. Both are parsed with the
        // same "yyyy-MM-dd HH:mm:ss" pattern, so a string in any other format gives results that
        // depend on ToolUtil.
        if (!DataUtils.isEmpty(model.getAuditTime()) && !DataUtils.isEmpty(model.getRectificationPeriod())) {
            startAndEndTime.setText(model.getAuditTime() + "至" + model.getRectificationPeriod());
            timeLength.setText(ToolUtil.getTimeExpend(model.getAuditTime(), model.getRectificationPeriod(), "yyyy-MM-dd HH:mm:ss"));
            long rectificationMillis = ToolUtil.getTimeMillis(model.getRectificationPeriod(), "yyyy-MM-dd HH:mm:ss");
            // The current time is formatted and then parsed back, so it has the same whole-second
            // precision as the parsed deadline.
            long currentMillis = ToolUtil.getTimeMillis(ToolUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            // The overtime label shows only when the deadline is not after now; a deadline equal
            // to now to the second still counts as overdue.
            if (rectificationMillis > currentMillis) {
                overtimeTime.setVisibility(View.GONE);
            } else {
                overtimeTime.setVisibility(View.VISIBLE);
            }
            // The elapsed time runs from the deadline to now. This text is set every time but is
            // seen only when the label was made visible above.
            overtimeTime.setText("已超时" + ToolUtil.getTimeExpend(model.getRectificationPeriod(), ToolUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
            currentTime.setText(ToolUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        }
        if (!DataUtils.isEmpty(bean.getHiddenTroubleNumber())) {
            hiddenNumber.setText("隐患编号：" + bean.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(bean.getCreateTime())) {
            reportTime.setText(bean.getCreateTime());
        }
        if (!DataUtils.isEmpty(model.getAuditTime())) {
            confirmTime.setText(model.getAuditTime());
        }
        if (!DataUtils.isEmpty(bean.getCheckSource())) {
            // Maps the source code to a level: "3" gives "局级". A code outside 0 to 5 keeps the
            // previous text.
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
            }
        }
        if (!DataUtils.isEmpty(bean.getHiddenTroubleLocationName())) {
            hiddenLocation.setText(bean.getHiddenTroubleLocationName());
        }
        if (!DataUtils.isEmpty(bean.getHiddenTroubleGrade())) {
            // Only grades "0" and "1" change the text and colour; any other value leaves the level
            // view as it was.
            if (bean.getHiddenTroubleGrade().equals("0")) {
                hiddenLevel.setText("一般隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this, R.color.color_ff3ca4ff));
            } else if (bean.getHiddenTroubleGrade().equals("1")) {
                hiddenLevel.setText("重大隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            }
        }
        if (!DataUtils.isEmpty(bean.getStandardName())) {
            judgmentsBased.setText(bean.getStandardName());
        }
        if (!DataUtils.isEmpty(bean.getSituationDescription())) {
            presentContent.setText(bean.getSituationDescription());
        }
        if (!DataUtils.isEmpty(bean.getHiddenTroubleDescribe())) {
            hiddenContent.setText(bean.getHiddenTroubleDescribe());
        }
        if (!DataUtils.isEmpty(bean.getHiddenTroubleTypeName())) {
            hiddenType.setText(bean.getHiddenTroubleTypeName());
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
        //整改报告
        if (!DataUtils.isEmpty(model.getDutyDepartmentName())) {
            responsibleDepartment.setText(model.getDutyDepartmentName());
        }
        if (!DataUtils.isEmpty(model.getRectificationPeriod())) {
            rectificationPeriod.setText(model.getRectificationPeriod());
        }
        if (!DataUtils.isEmpty(model.getRectificationOpinions())) {
            rectificationOpinions.setText(model.getRectificationOpinions());
        }
        if (!DataUtils.isEmpty(model.getRectificationFunds())) {
            rectificationFunds.setText(model.getRectificationFunds());
        }
        if (!DataUtils.isEmpty(model.getAssessmentAmount())) {
            assessmentAmount.setText(model.getAssessmentAmount());
        }
        if (!DataUtils.isEmpty(bean.getRemarks())) {
            hiddenRemarks.setText(bean.getRemarks());
        }
        // Photos are bound only when the file list is non-empty; otherwise the grid keeps its
        // initial state.
        if (!DataUtils.isEmpty(bean.getFiles())) {
            PhotoUtils.initBasePhotoView(this, null, gridView, bean.getFiles());
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void SystemStatus() {
        // Paints the status bar white; the boolean flags are passed straight to StatusUtil.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * 整改报告
     */
    private void setHiddenExamineReport() {
        // Shows the report form and its underline and hides both the list and the empty view,
        // since the form does not use the shared RecyclerView.
        emptyView.setVisibility(View.GONE);
        rectificationReportLayout.setVisibility(View.VISIBLE);
        recyclerViewOpinions.setVisibility(View.GONE);
        hiddenExamineReportLine.setVisibility(View.VISIBLE);
        hiddenExamineRecordLine.setVisibility(View.GONE);
        hiddenExamineSuperviseLine.setVisibility(View.GONE);
    }

    /**
     * 执行记录
     */
    private void setHiddenExamineRecord() {
        // Hides the report form and moves the underline to this tab before the request. The list
        // and empty view keep their state until the response decides them, so the previous tab's
        // rows can show briefly.
        rectificationReportLayout.setVisibility(View.GONE);
        hiddenExamineReportLine.setVisibility(View.GONE);
        hiddenExamineRecordLine.setVisibility(View.VISIBLE);
        hiddenExamineSuperviseLine.setVisibility(View.GONE);
        getImplementRecordList();
    }

    @Override
    public void setListener() {
        // Each header only swaps panels and underlines. The two record headers also fire a new
        // request on every click, and the adapter is rebuilt each time.
        hiddenExamineReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHiddenExamineReport();
            }
        });
        hiddenExamineRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHiddenExamineRecord();
            }
        });
        hiddenExamineSuperviseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as setHiddenExamineRecord, with the underline on the supervise tab so
                // that its response is not discarded.
                rectificationReportLayout.setVisibility(View.GONE);
                hiddenExamineReportLine.setVisibility(View.GONE);
                hiddenExamineRecordLine.setVisibility(View.GONE);
                hiddenExamineSuperviseLine.setVisibility(View.VISIBLE);
                getSuperviseRecordList();
            }
        });
        rectificationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override//进度监听
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Shows the raw progress value as a percentage: progress 40 displays "40%".
                rectificationPercentage.setText(i + "%");
            }

            @Override//触碰监听
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rectificationContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 255: typing 12 characters displays "12/255". The
                // counter only reports the length and does not cut the text.
                contentAmount.setText(charSequence.length() + "/255");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submitRectification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are dropped here before validation, so they do
                // not start more than one report request.
                if (isFastClick()) {
                    return;
                }
                // An empty report text stops here with a prompt. Progress and photos are not
                // checked, so a report at 0% with no photos can be sent.
                if (DataUtils.isEmpty(rectificationContentEt.getText().toString())) {
                    showTip("请填写整改内容");
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Builds the report body from the seek bar progress, the entered text, the task sn and the
     * list of successfully uploaded photos. It posts the body, then shows the server message and
     * closes the screen on success.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("progress", rectificationSeekBar.getProgress());
        map.put("controlMeasures", rectificationContentEt.getText().toString());
        map.put("hiddenTroubleSn", mHiddenSn);
        // Only photos the upload manager lists as uploaded are sent.
        map.put("files", PhotoUtils.getFilesModelList(buildUploadSuccessPhotoUrlList()));
        HttpLayer.getInstance().getDualDefenseApi().hiddenRectificationReport(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Closing here is the only way a successful submit leaves the screen.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    // onNextError shows the message and then calls LoginTask.ExitLogin, the same
                    // as the detail request.
                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(RectificationTaskDetailActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 隐患整改督查记录
     */
    private void getSuperviseRecordList() {
        HttpLayer.getInstance().getDualDefenseApi().getSuperviseRecordList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> data, String msg) {
                        if (!isCreate() || hiddenExamineSuperviseLine.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        recyclerViewOpinions.setVisibility(View.VISIBLE);
                        // The supervise list and the execution list share one RecyclerView. A
                        // response that arrives after the user has left this tab is ignored.
                        mAdapter = new RectificationSuperviseAdapter(RectificationTaskDetailActivity.this, data);
                        recyclerViewOpinions.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failure from a tab the user has already left is dropped, so the empty
                        // view does not cover the tab now shown.
                        if (hiddenExamineSuperviseLine.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(RectificationTaskDetailActivity.this);
                    }
                }));
    }

    /**
     * 整改过程执行记录
     */
    private void getImplementRecordList() {
        HttpLayer.getInstance().getDualDefenseApi().getImplementRecordList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> data, String msg) {
                        if (!isCreate() || hiddenExamineRecordLine.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        recyclerViewOpinions.setVisibility(View.VISIBLE);
                        // A new adapter is built for each response rather than reused, so stale
                        // rows from the supervise tab are replaced completely.
                        mSourceAdapter = new RectificationImplementAdapter(RectificationTaskDetailActivity.this, data);
                        recyclerViewOpinions.setAdapter(mSourceAdapter);
                        mSourceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // As in the supervise list, the empty view is shown only while this tab is
                        // still selected.
                        if (hiddenExamineRecordLine.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // This error path does not show the message, unlike the detail and submit
                        // requests.
                        LoginTask.ExitLogin(RectificationTaskDetailActivity.this);
                    }
                }));
    }
}
