/*
 * Shows one hidden-trouble record, picked by the intent extra "sn", either as a read-only review
 * detail or as a review audit, depending on the "is_review" flag. On bind it fetches the record
 * and fills the text fields. Three tabs (audit, result, record) are chosen by showing one
 * underline, and each choice starts its own request. The result and record tabs share one
 * RecyclerView, and their callbacks check which underline is showing so that late responses are
 * dropped. The audit tab loads the last review and wires reject and pass buttons that open
 * RejectOpinionActivity; a sticky ReviewFinisEvent can close the screen.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.zalvivan.safetrain.dualdefense.hidden.review.event.ReviewFinisEvent;
import com.zalvivan.safetrain.dualdefense.hidden.review.model.HiddenReviewLastModel;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.RectificationImplementAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.adapter.RectificationSuperviseAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationImplementListBean;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.model.RectificationSuperviseBean;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复查审核 / 复查详情
 */
public class HiddenReviewDetailsActivity extends UploadPhotoManager {

    /**
     * 滚动块
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * 进度
     */
    @BindView(R.id.item_progress_bar)
    ProgressBar itemProgressBar;

    /**
     * 进度
     */
    @BindView(R.id.progress_tv)
    TextView progressTv;

    /**
     * 复查结果
     */
    @BindView(R.id.review_content_et)
    EditText reviewContentEt;

    /**
     * 图片
     */
    @BindView(R.id.grid_view_review)
    GridViewForScrollView gridViewReview;

    /**
     * 复查内容
     */
    @BindView(R.id.review_examine_layout)
    LinearLayout reviewExamineLayout;

    /**
     * 复查审核
     */
    @BindView(R.id.hidden_review_examine_layout)
    RelativeLayout hiddenReviewExamineLayout;

    /**
     * 复查审核线
     */
    @BindView(R.id.hidden_review_examine_line)
    View hiddenReviewExamineLine;

    /**
     * 复查审核文字
     */
    @BindView(R.id.hidden_review_examine_tv)
    TextView hiddenReviewExamineTv;

    /**
     * 复查结果
     */
    @BindView(R.id.hidden_examine_result_layout)
    RelativeLayout hiddenExamineResultLayout;

    /**
     * 复查结果线
     */
    @BindView(R.id.hidden_examine_result_line)
    View hiddenExamineResultLine;

    /**
     * 复查结果文字
     */
    @BindView(R.id.hidden_examine_result_tv)
    TextView hiddenExamineResultTv;

    /**
     * 复查记录
     */
    @BindView(R.id.hidden_examine_record_layout)
    RelativeLayout hiddenExamineRecordLayout;

    /**
     * 复查记录线
     */
    @BindView(R.id.hidden_examine_record_line)
    View hiddenExamineRecordLine;

    /**
     * 复查记录文字
     */
    @BindView(R.id.hidden_examine_record_tv)
    TextView hiddenExamineRecordTv;

    /**
     * 复查图片布局
     */
    @BindView(R.id.grid_view_layout)
    LinearLayout gridViewLayout;

    /**
     * 隐患编号
     */
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;

    /**
     * 申报时间
     */
    @BindView(R.id.report_time)
    TextView reportTime;

    /**
     * 检查来源
     */
    @BindView(R.id.check_source)
    TextView checkSource;

    /**
     * 时间
     */
    @BindView(R.id.confirm_time)
    TextView confirmTime;

    /**
     * 位置
     */
    @BindView(R.id.hidden_location)
    TextView hiddenLocation;

    /**
     * 隐患等级
     */
    @BindView(R.id.hidden_level)
    TextView hiddenLevel;

    /**
     * 判定依据
     */
    @BindView(R.id.judgments_based)
    TextView judgmentsBased;

    /**
     * 隐患状态
     */
    @BindView(R.id.hidden_state)
    TextView hiddenState;

    /**
     * 隐患描述
     */
    @BindView(R.id.hidden_content)
    TextView hiddenContent;

    /**
     * 隐患类型
     */
    @BindView(R.id.hidden_type)
    TextView hiddenType;

    /**
     * 现象描述
     */
    @BindView(R.id.present_content)
    TextView presentContent;

    /**
     * 申报人
     */
    @BindView(R.id.report_user)
    TextView reportUser;

    /**
     * 确认人
     */
    @BindView(R.id.confirm_user)
    TextView confirmUser;

    /**
     * 整改人
     */
    @BindView(R.id.rectifier_user)
    TextView rectifierUser;

    /**
     * 监督人
     */
    @BindView(R.id.supervisor_user)
    TextView supervisorUser;

    /**
     * 复查人
     */
    @BindView(R.id.review_user)
    TextView reviewUser;

    /**
     * 责任部门
     */
    @BindView(R.id.responsible_department)
    TextView responsibleDepartment;

    /**
     * 整改期限
     */
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;

    /**
     * 整改意见
     */
    @BindView(R.id.rectification_opinions)
    TextView rectificationOpinions;

    /**
     * 整改资金
     */
    @BindView(R.id.rectification_funds)
    TextView rectificationFunds;

    /**
     * 考核金额
     */
    @BindView(R.id.assessment_amount)
    TextView assessmentAmount;

    /**
     * 隐患备注
     */
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;

    /**
     * 图片
     */
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;

    @BindView(R.id.text)
    RegularFontTextView text;
    /**
     * Has no listener until the last review loads in onSuccessReviewDetails; before that, tapping
     * it does nothing.
     */
    @BindView(R.id.reject_bt)
    TextView rejectBt;
    /**
     * Like rejectBt, it is wired only after a successful getHiddenReviewLast response.
     */
    @BindView(R.id.adopt_bt)
    TextView adoptBt;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Shown when a result or record list request fails; hidden on a list success and whenever the
     * audit tab is selected.
     */
    @BindView(R.id.hidden_empty_view)
    LinearLayout emptyView;
    /**
     * Shared by the result and record tabs; each successful response installs a new adapter of its
     * own type, replacing whatever the other tab left.
     */
    @BindView(R.id.recyclerView_opinions)
    RecyclerView recyclerViewOpinions;
    @BindView(R.id.outOfControlPerformance)
    TextView outOfControlPerformance;
    @BindView(R.id.tv_view)
    TextView tvView;
    // 复查隐患
    private boolean mIsReviewHidden;
    /**
     * Record key read from the intent in InitUI and sent with every request here; the requests
     * need it set first.
     */
    private String mHiddenSn;
    /**
     * Adapter for the record tab, rebuilt on each successful getImplementRecordList response.
     */
    private RectificationImplementAdapter mSourceAdapter;
    /**
     * Adapter for the result tab, rebuilt on each successful getSuperviseRecordList response.
     */
    private RectificationSuperviseAdapter mAdapter;

    @Override
    public void InitUI() {
        // If the intent is missing, mHiddenSn stays null and mIsReviewHidden stays false, so the
        // screen opens in audit mode.
        if (getIntent() != null) {
            mHiddenSn = getIntent().getStringExtra("sn");
            mIsReviewHidden = getIntent().getBooleanExtra("is_review", false);
        }
        // A true "is_review" gives the detail title; false or absent gives the audit title.
        initTitle(mIsReviewHidden ? "复查详情" : "复查审核", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Sets the layout manager before any tab request can attach an adapter to the shared list.
        setLinearLayout();
        if (mIsReviewHidden) {
            // Detail mode: the status is fixed as reviewed, the audit tab and its content are
            // hidden, and the result tab opens first and loads its list.
            hiddenState.setText("已复查");
            hiddenState.setTextColor(ContextCompat.getColor(this, R.color.color_ff3fb858));
            hiddenReviewExamineLayout.setVisibility(View.GONE);
            reviewExamineLayout.setVisibility(View.GONE);
            setReportNoSelected();
        } else {
            // Audit mode: the status shows pending, and the audit tab opens first, which fetches
            // the last review and wires the buttons.
            hiddenState.setText("待复查");
            hiddenState.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
            hiddenReviewExamineLayout.setVisibility(View.VISIBLE);
            reviewExamineLayout.setVisibility(View.VISIBLE);
            setReviewSelected();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_review_details;
    }

    @Override
    public void BindView() {
        // Starts the record detail request; it reads mHiddenSn, so it relies on InitUI having read
        // the intent already.
        getHiddenExamineDetails();
    }

    @Override
    public void SystemStatus() {
        // Sets a white status bar with dark icons requested through StatusUtil.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * Each tab header calls its select method. The audit header gets a listener in both modes, but
     * in detail mode its layout is GONE, so it cannot be tapped.
     */
    @Override
    public void setListener() {
        // 复查审核
        hiddenReviewExamineLayout.setOnClickListener(view -> setReviewSelected());
        // 复查结果
        hiddenExamineResultLayout.setOnClickListener(view -> setReportNoSelected());
        // 复查记录
        hiddenExamineRecordLayout.setOnClickListener(view -> setReportSelected());
    }

    @Override
    public void success() {

    }

    @Override
    public void toBack() {
        // Back navigation just closes this screen.
        finish();
    }

    /**
     * 设置列表布局
     */
    public void setLinearLayout() {
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewOpinions.setLayoutManager(layoutManager);
        recyclerViewOpinions.setNestedScrollingEnabled(false);
    }

    /**
     * 复查审核
     */
    private void setReviewSelected() {
        // Hides the empty view and the shared list, so nothing from the other tabs shows under the
        // review content.
        emptyView.setVisibility(View.GONE);
        reviewExamineLayout.setVisibility(View.VISIBLE);
        // The visible underline marks the selected tab; list callbacks read it to decide whether
        // their response still applies.
        hiddenReviewExamineLine.setVisibility(View.VISIBLE);
        hiddenExamineResultLine.setVisibility(View.GONE);
        hiddenExamineRecordLine.setVisibility(View.GONE);
        recyclerViewOpinions.setVisibility(View.GONE);
        // Fetches again on every selection, so the buttons are rebound to the newest review each
        // time.
        getHiddenReviewLast();
    }

    /**
     * 复查结果
     */
    private void setReportNoSelected() {
        // Leaves the shared list and empty view as they are until the result response arrives, so
        // the previous tab's content shows briefly.
        reviewExamineLayout.setVisibility(View.GONE);
        // This underline must be VISIBLE before the request returns, or the callback will ignore
        // the response.
        hiddenExamineResultLine.setVisibility(View.VISIBLE);
        hiddenReviewExamineLine.setVisibility(View.GONE);
        hiddenExamineRecordLine.setVisibility(View.GONE);
        getSuperviseRecordList();
    }

    /**
     * 复查记录
     */
    private void setReportSelected() {
        reviewExamineLayout.setVisibility(View.GONE);
        // Set before the request so the record callback accepts its own response.
        hiddenExamineRecordLine.setVisibility(View.VISIBLE);
        hiddenExamineResultLine.setVisibility(View.GONE);
        hiddenReviewExamineLine.setVisibility(View.GONE);
        getImplementRecordList();
    }

    private void getHiddenExamineDetails() {
        // The session token and mHiddenSn go with the request; the work runs on the io scheduler
        // and callbacks run on the Android main thread, where views may be touched.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer
                .getInstance()
                .getDualDefenseApi()
                .getHiddenExamineDetails(
                        token,
                        mHiddenSn
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamineDetailModel>() {

                    @Override
                    public void onSucccess(HiddenExamineDetailModel baseModel, String msg) {
                        // Every callback here returns early unless isCreate() holds, so no view is
                        // touched then.
                        if (!isCreate())
                            return;
                        setValue(baseModel);
                    }

                    @Override
                    public void onFailed(int resp, String msg) {
                        if (!isCreate())
                            return;
                        // Only a tip is shown on failure; the fields keep their layout defaults.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (!isCreate())
                            return;
                        showTip(errorMsg);
                        // After the tip, LoginTask.ExitLogin is called with this activity.
                        LoginTask.ExitLogin(HiddenReviewDetailsActivity.this);
                    }
                }));
    }

    /**
     * 设置数据
     *
     * @param baseModel 模型
     */
    private void setValue(HiddenExamineDetailModel baseModel) {
        // A null model or a missing DoubleHiddenTrouble leaves every field at its layout default.
        if (baseModel == null) {
            return;
        }
        if (baseModel.getDoubleHiddenTrouble() == null) {
            return;
        }
        HiddenExamineDetailModel.DoubleHiddenTroubleBean doubleHiddenTrouble = baseModel.getDoubleHiddenTrouble();
        // Each field is written only when its value is non-empty, so an empty value keeps whatever
        // the layout shows. Values come from two places: the nested trouble bean and the top-level
        // model.
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleNumber())) {
            hiddenNumber.setText("隐患编号：" + doubleHiddenTrouble.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getCreateTime())) {
            reportTime.setText(doubleHiddenTrouble.getCreateTime());
        }
        if (!DataUtils.isEmpty(baseModel.getAuditTime())) {
            confirmTime.setText(baseModel.getAuditTime());
        }
        // 检查来源 0省级 1市级 2区(县)级 3局级 4企业级 5车间级
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getCheckSource())) {
            // Example: a source of "3" parses to 3 and shows 局级. Any number outside 0 to 5 matches
            // no case and leaves the text unchanged.
            int value = DataUtils.paseInt(doubleHiddenTrouble.getCheckSource());
            switch (value) {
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
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleLocationName())) {
            hiddenLocation.setText(doubleHiddenTrouble.getHiddenTroubleLocationName());
        }
        // 一般隐患 重大隐患
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleGrade())) {
            // Only "0" (general, blue) and "1" (major, red) are mapped; any other grade leaves the
            // text and color unchanged.
            if (doubleHiddenTrouble.getHiddenTroubleGrade().equals("0")) {
                hiddenLevel.setText("一般隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this, R.color.color_ff3ca4ff));
            } else if (doubleHiddenTrouble.getHiddenTroubleGrade().equals("1")) {
                hiddenLevel.setText("重大隐患");
                hiddenLevel.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            }
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getStandardName())) {
            judgmentsBased.setText(doubleHiddenTrouble.getStandardName());
        }

        if (!DataUtils.isEmpty(doubleHiddenTrouble.getSituationDescription())) {
            presentContent.setText(doubleHiddenTrouble.getSituationDescription());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleDescribe())) {
            hiddenContent.setText(doubleHiddenTrouble.getHiddenTroubleDescribe());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleTypeName())) {
            hiddenType.setText(doubleHiddenTrouble.getHiddenTroubleTypeName());
        }
        // People, department, period, opinions, funds and amount are read from the top-level
        // model, not the trouble bean.
        if (!DataUtils.isEmpty(baseModel.getReportUserName())) {
            reportUser.setText(baseModel.getReportUserName());
        }
        if (!DataUtils.isEmpty(baseModel.getConfirmUserName())) {
            confirmUser.setText(baseModel.getConfirmUserName());
        }
        if (!DataUtils.isEmpty(baseModel.getRectificationUserName())) {
            rectifierUser.setText(baseModel.getRectificationUserName());
        }
        if (!DataUtils.isEmpty(baseModel.getSuperviseUserName())) {
            supervisorUser.setText(baseModel.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(baseModel.getReexaminationUserName())) {
            reviewUser.setText(baseModel.getReexaminationUserName());
        }
        if (!DataUtils.isEmpty(baseModel.getDutyDepartmentName())) {
            responsibleDepartment.setText(baseModel.getDutyDepartmentName());
        }
        if (!DataUtils.isEmpty(baseModel.getRectificationPeriod())) {
            rectificationPeriod.setText(baseModel.getRectificationPeriod());
        }
        if (!DataUtils.isEmpty(baseModel.getRectificationOpinions())) {
            rectificationOpinions.setText(baseModel.getRectificationOpinions());
        }
        if (!DataUtils.isEmpty(baseModel.getRectificationFunds())) {
            rectificationFunds.setText(baseModel.getRectificationFunds());
        }
        if (!DataUtils.isEmpty(baseModel.getAssessmentAmount())) {
            assessmentAmount.setText(baseModel.getAssessmentAmount());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getRemarks())) {
            hiddenRemarks.setText(doubleHiddenTrouble.getRemarks());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getFiles())) {
            // Record photos go into gridView; the review photos use gridViewReview instead.
            PhotoUtils.initBasePhotoView(HiddenReviewDetailsActivity.this, null, gridView, doubleHiddenTrouble.getFiles());
        }
    }

    /**
     * 获取复查结果
     */
    private void getSuperviseRecordList() {
        // Same token and sn request as the detail call, aimed at the result list endpoint.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer
                .getInstance()
                .getDualDefenseApi()
                .getSuperviseRecordList(
                        token,
                        mHiddenSn
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {

                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> lastModels, String msg) {
                        if (!isCreate())
                            return;
                        // The 复查结果 and 复查记录 tabs share recyclerViewOpinions. A response that
                        // arrives after the user has switched away from 复查结果 is ignored.
                        if (hiddenExamineResultLine.getVisibility() != View.VISIBLE)
                            return;
                        emptyView.setVisibility(View.GONE);
                        // A new adapter is built over the returned list and replaces any
                        // record-tab adapter on the shared view.
                        mAdapter = new RectificationSuperviseAdapter(HiddenReviewDetailsActivity.this, lastModels);
                        recyclerViewOpinions.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        recyclerViewOpinions.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int resp, String msg) {
                        if (!isCreate())
                            return;
                        if (hiddenExamineResultLine.getVisibility() != View.VISIBLE)
                            return;
                        // On failure the empty view replaces the list, but only while the result
                        // tab is still selected.
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (!isCreate())
                            return;
                        // A next error here calls LoginTask.ExitLogin without showing a tip.
                        LoginTask.ExitLogin(HiddenReviewDetailsActivity.this);
                    }
                }));
    }

    /**
     * 获取复查记录
     */
    private void getImplementRecordList() {
        // Record-list request; its callbacks mirror the result list but check the record
        // underline.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer
                .getInstance()
                .getDualDefenseApi()
                .getImplementRecordList(
                        token,
                        mHiddenSn
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {

                    @Override
                    public void onSucccess(List<RectificationImplementListBean> lastModels, String msg) {
                        if (!isCreate())
                            return;
                        // Drops the response if the user has left the record tab, so it cannot
                        // overwrite the result list.
                        if (hiddenExamineRecordLine.getVisibility() != View.VISIBLE)
                            return;
                        emptyView.setVisibility(View.GONE);
                        recyclerViewOpinions.setVisibility(View.VISIBLE);
                        // Swaps in an adapter over the returned records, replacing any result-tab
                        // adapter.
                        mSourceAdapter = new RectificationImplementAdapter(HiddenReviewDetailsActivity.this, lastModels);
                        recyclerViewOpinions.setAdapter(mSourceAdapter);
                        mSourceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int resp, String msg) {
                        if (!isCreate())
                            return;
                        if (hiddenExamineRecordLine.getVisibility() != View.VISIBLE)
                            return;
                        // Shows the empty view only while the record tab is still selected.
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (!isCreate())
                            return;
                        LoginTask.ExitLogin(HiddenReviewDetailsActivity.this);
                    }
                }));
    }

    /**
     * 获取最近一次复查内容
     */
    private void getHiddenReviewLast() {
        // Loads the latest submitted review for mHiddenSn; success fills the audit tab and wires
        // its buttons.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        HttpLayer
                .getInstance()
                .getDualDefenseApi()
                .getHiddenReviewLast(
                        token,
                        mHiddenSn
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenReviewLastModel>() {

                    @Override
                    public void onSucccess(HiddenReviewLastModel baseModel, String msg) {
                        if (!isCreate())
                            return;
                        onSuccessReviewDetails(baseModel);
                    }

                    @Override
                    public void onFailed(int resp, String msg) {
                        if (!isCreate())
                            return;
                        // Shows a tip on failure; the buttons stay unwired if no earlier load
                        // succeeded.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (!isCreate())
                            return;
                        showTip(errorMsg);
                        LoginTask.ExitLogin(HiddenReviewDetailsActivity.this);
                    }
                }));
    }

    /**
     * 设置加载成功的数据
     *
     * @param baseModel 复查数据
     */
    private void onSuccessReviewDetails(HiddenReviewLastModel baseModel) {
        // A null body leaves the audit content untouched and the buttons unwired or bound to an
        // earlier load.
        if (baseModel == null) {
            return;
        }
        // The review text is shown read-only; the reviewer can only reject or pass.
        reviewContentEt.setEnabled(false);
        // Example: a progress of 60 fills the bar to 60 and shows "60%".
        itemProgressBar.setProgress(baseModel.getProgress());
        progressTv.setText(baseModel.getProgress() + "%");
        reviewContentEt.setText(baseModel.getControlMeasures());
        // 照片显示
        if (!DataUtils.isEmpty(baseModel.getFiles())) {
            // The photo block is shown only when files are present; otherwise it keeps its layout
            // visibility.
            gridViewLayout.setVisibility(View.VISIBLE);
            PhotoUtils.initBasePhotoView(HiddenReviewDetailsActivity.this, null, gridViewReview, baseModel.getFiles());
        }

        // 驳回
        rejectBt.setOnClickListener(view -> {
            //防二次点击
            if (isFastClick()) {
                // isFastClick() returning true drops a repeated tap, so two opinion screens are
                // not opened at once.
                return;
            }
            // Reject passes true and the record key from the review response, not mHiddenSn.
            starReview(true, baseModel.getHiddenTroubleSn());
        });

        // 通过
        adoptBt.setOnClickListener(view -> {
            //防二次点击
            if (isFastClick()) {
                return;
            }
            // Pass uses the same path with false.
            starReview(false, baseModel.getHiddenTroubleSn());
        });
    }

    /**
     * 进入审核意见页面
     *
     * @param isReject        是否驳回
     * @param hiddenTroubleSn 隐患编号
     */
    private void starReview(boolean isReject, String hiddenTroubleSn) {
        // The opinion screen receives "sn" and "is_reject" in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("sn", hiddenTroubleSn);
        bundle.putBoolean("is_reject", isReject);
        jumpActivity(RejectOpinionActivity.class, bundle, false);
    }

    @Override
    public void registerEventBus() {
        // Registration lets the sticky ReviewFinisEvent subscriber below receive events.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // Unregisters the same subscriber so no events arrive after this point.
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 关闭复查审核
     *
     * @param event 关闭事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReviewFinisEvent(ReviewFinisEvent event) {
        // Because the subscription is sticky, an event posted before registration is still
        // delivered when this screen registers.
        if (!isCreate())
            return;
        if (event == null)
            return;
        // The event is passed to EventBusUtils.removeEvent before it is handled; a sticky event
        // left posted would be delivered again to each later registration.
        EventBusUtils.removeEvent(event);
        // Only an event whose isFinish() is true closes the screen; others are just consumed.
        if (event.isFinish()) {
            finish();
        }
    }
}
