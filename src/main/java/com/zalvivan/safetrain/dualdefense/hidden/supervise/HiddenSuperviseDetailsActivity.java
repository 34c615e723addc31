/*
 * Shows the details of one supervised hidden trouble identified by the "sn" intent extra, plus two
 * lists of records. After InitUI reads the sn and fixes the title and state label, BindView sets
 * up the list, selects the implement-record tab (which starts its request) and requests the
 * details, so two requests run at once. Every response runs on the main thread and is dropped once
 * isCreate() is false; list responses are also dropped unless their tab's underline is still
 * visible, which is the only place the selected tab is recorded. An onNextError from any request
 * ends the login through LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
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
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Shows one supervised hidden trouble. The report-record and supervise-record tabs share one
 * RecyclerView, and the selected tab's answer swaps in its own adapter.
 */
public class HiddenSuperviseDetailsActivity extends BaseActivity {


    @BindView(R.id.assessment_amount)
    TextView assessmentAmount;
    @BindView(R.id.check_source)
    TextView checkSource;
    @BindView(R.id.confirm_time)
    TextView confirmTime;
    @BindView(R.id.confirm_user)
    TextView confirmUser;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.hidden_content)
    TextView hiddenContent;
    @BindView(R.id.hidden_examine_record_layout)
    RelativeLayout hiddenExamineRecordLayout;
    @BindView(R.id.hidden_examine_record_line)
    View hiddenExamineRecordLine;
    @BindView(R.id.hidden_examine_record_tv)
    TextView hiddenExamineRecordTv;
    @BindView(R.id.hidden_examine_result_layout)
    RelativeLayout hiddenExamineResultLayout;
    @BindView(R.id.hidden_examine_result_line)
    View hiddenExamineResultLine;
    @BindView(R.id.hidden_examine_result_tv)
    TextView hiddenExamineResultTv;
    @BindView(R.id.hidden_level)
    TextView hiddenLevel;
    @BindView(R.id.hidden_location)
    TextView hiddenLocation;
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;
    @BindView(R.id.hidden_state)
    TextView hiddenState;
    @BindView(R.id.hidden_type)
    TextView hiddenType;
    @BindView(R.id.judgments_based)
    TextView judgmentsBased;
    @BindView(R.id.outOfControlPerformance)
    TextView outOfControlPerformance;
    @BindView(R.id.present_content)
    TextView presentContent;
    @BindView(R.id.rectification_funds)
    TextView rectificationFunds;
    @BindView(R.id.rectification_opinions)
    TextView rectificationOpinions;
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;
    @BindView(R.id.rectifier_user)
    TextView rectifierUser;
    @BindView(R.id.recyclerView_opinions)
    RecyclerView recyclerViewOpinions;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.report_user)
    TextView reportUser;
    @BindView(R.id.responsible_department)
    TextView responsibleDepartment;
    @BindView(R.id.review_user)
    TextView reviewUser;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.supervisor_user)
    TextView supervisorUser;
    @BindView(R.id.text)
    RegularFontTextView text;
    @BindView(R.id.hidden_empty_view)
    LinearLayout hiddenEmptyView;

    /**
     * Set from the "sn" extra in InitUI and sent with all three requests; it stays null when the
     * extra is missing. It must be assigned before BindView runs, since BindView starts requests
     * that read it.
     */
    private String mHiddenSn;
    /**
     * Replaced by a new adapter on each successful implement-record response; only that tab's
     * callback assigns it.
     */
    private RectificationImplementAdapter mSourceAdapter;
    /**
     * Same for the supervise-record tab; whichever tab answered last owns the RecyclerView's
     * adapter.
     */
    private RectificationSuperviseAdapter mAdapter;

    @Override
    public void InitUI() {
        //获取隐患ID
        if (getIntent() != null) {
            mHiddenSn = getIntent().getStringExtra("sn");
        }
        initTitle("督办详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // The state label is fixed to supervised here and is not changed by the details response.
        hiddenState.setText("已督办");
        hiddenState.setTextColor(ContextCompat.getColor(this, R.color.color_ff3fb858));
    }

    /**
     * The layout manager must be set before either list callback attaches an adapter, so
     * setLinearLayout runs first; the tab selection then fires the implement-record request before
     * the details request.
     */
    @Override
    public void BindView() {
        //设置列表上下文样式
        setLinearLayout();
        //设置默认选的是隐患填报
        setReportNoSelected();
        //获取隐患所有详情
        getHiddenExamineDetails();
    }

    //获取隐患所有详情
    private void getHiddenExamineDetails() {
        // The token is read from the app's saved login data on each call; the request runs on an
        // IO thread and the callbacks on the main thread, so they can touch views directly.
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getHiddenExamineDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamineDetailModel>() {
                    @Override
                    public void onSucccess(HiddenExamineDetailModel model, String message) {
                        // A response can arrive after the screen is gone; returning when
                        // isCreate() is false keeps setValue off views that no longer matter.
                        if (!isCreate())
                            return;
                        setValue(model);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate())
                            return;
                        // On failure only a tip is shown; every field keeps its layout text and
                        // nothing retries.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        // Unlike the list requests, this one shows the message before
                        // LoginTask.ExitLogin is called.
                        showTip(message);
                        LoginTask.ExitLogin(HiddenSuperviseDetailsActivity.this);
                    }
                }));
    }

    /**
     * Fills each view only when its value is non-empty by DataUtils.isEmpty, so a missing value
     * keeps the layout's text instead of blanking it. Values come from two objects: the nested
     * DoubleHiddenTroubleBean and the outer model.
     */
    private void setValue(HiddenExamineDetailModel model) {
        // A null model or a null nested bean ends here with no field set and no message shown.
        if (model == null)
            return;

        if (model.getDoubleHiddenTrouble() == null)
            return;

        HiddenExamineDetailModel.DoubleHiddenTroubleBean doubleHiddenTrouble = model.getDoubleHiddenTrouble();

        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleNumber())) {
            // Only this field gets a label prefix; the others show the raw value.
            hiddenNumber.setText("隐患编号：" + doubleHiddenTrouble.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getCreateTime())) {
            reportTime.setText(doubleHiddenTrouble.getCreateTime());
        }
        // Audit time comes from the outer model, not the nested bean, and is shown in the confirm
        // time field.
        if (!DataUtils.isEmpty(model.getAuditTime())) {
            confirmTime.setText(model.getAuditTime());
        }
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getCheckSource())) {
            // checkSource is text parsed with DataUtils.paseInt and mapped 0 to 5 onto six level
            // names; for example "2" shows 区(县)级. Any other number hits no case and leaves the
            // view's text unchanged.
            switch (DataUtils.paseInt(doubleHiddenTrouble.getCheckSource())) {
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
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getHiddenTroubleGrade())) {
            // Exact string match: "0" and "1" each set both text and colour, and any other grade,
            // such as "2", changes neither.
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
        // From here to the assessment amount, values come from the outer model; remarks and photos
        // below go back to the nested bean.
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
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getRemarks())) {
            hiddenRemarks.setText(doubleHiddenTrouble.getRemarks());
        }
        // Photos are passed to PhotoUtils only when the list is non-empty, so an empty list leaves
        // the grid as laid out.
        if (!DataUtils.isEmpty(doubleHiddenTrouble.getFiles())) {
            PhotoUtils.initBasePhotoView(this, null, gridView, doubleHiddenTrouble.getFiles());
        }


    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        //隐患填报点击事件
        hiddenExamineResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportNoSelected();

            }
        });
        //督办记录点击事件
        hiddenExamineRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportSelected();
            }
        });
    }

    @Override
    public void toBack() {
        // Back only finishes the activity; no result is set for the caller.
        finish();
    }

    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //禁用滑动
        recyclerViewOpinions.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // NestedScrollView instead.
        recyclerViewOpinions.setNestedScrollingEnabled(false);
    }

    //隐患填报
    private void setReportNoSelected() {
        // The underline visibility is switched before the request starts because the callbacks
        // read it to decide whether the response still belongs to the shown tab.
        hiddenExamineResultLine.setVisibility(View.VISIBLE);
        hiddenExamineRecordLine.setVisibility(View.GONE);
        //获取隐患填报数据
        getImplementRecordList();

    }

    //督办记录
    private void setReportSelected() {
        hiddenExamineRecordLine.setVisibility(View.VISIBLE);
        hiddenExamineResultLine.setVisibility(View.GONE);
        //获取隐患督办数据
        getSuperviseRecordList();

    }

    //获取隐患督办记录
    private void getSuperviseRecordList() {
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getSuperviseRecordList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> list, String message) {
                        // Drops the response if the user has left this tab: for example, tap
                        // supervise records then the implement tab quickly, and the record line is
                        // GONE when the supervise list arrives, so it does not overwrite the
                        // implement list.
                        if (!isCreate() || hiddenExamineRecordLine.getVisibility() != View.VISIBLE)
                            return;


                        // A null or empty list shows the empty view and hides the RecyclerView,
                        // yet an adapter is still built from that list.
                        boolean empty = list == null || list.isEmpty();
                        hiddenEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // A new adapter is built for every response on this tab; one that arrives
                        // after the user has left the tab is ignored above.
                        mAdapter = new RectificationSuperviseAdapter(HiddenSuperviseDetailsActivity.this,list);
                        recyclerViewOpinions.setAdapter(mAdapter);
                        //由于从网络加载了数据，所以要通知列表刷新
                        mAdapter.notifyDataSetChanged();
                        // Here visibility is set after the adapter is attached; the implement tab
                        // does it before, and the final state is the same.
                        recyclerViewOpinions.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate() || hiddenExamineRecordLine.getVisibility() != View.VISIBLE)
                            return;
                        // A failure shows the empty view and hides the list, with no message.
                        hiddenEmptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // No tab check and no tip here: an onNextError from either list request
                        // ends the login even if that tab is no longer selected.
                        if (!isCreate())
                            return;
                        LoginTask.ExitLogin(HiddenSuperviseDetailsActivity.this);
                    }
                }));
    }

    //获取隐患填报记录
    private void getImplementRecordList() {
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getImplementRecordList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> list, String message) {
                        // Same stale-tab guard as the supervise callback, keyed on the result
                        // underline instead.
                        if (!isCreate() || hiddenExamineResultLine.getVisibility() != View.VISIBLE)
                            return;
                        boolean empty = list == null || list.isEmpty();
                        hiddenEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        recyclerViewOpinions.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // Each response replaces the previous adapter and its data rather than
                        // updating it in place.
                        mSourceAdapter = new RectificationImplementAdapter(HiddenSuperviseDetailsActivity.this,list);
                        recyclerViewOpinions.setAdapter(mSourceAdapter);

                        //由于从网络加载了数据，所以要通知列表刷新
                        mSourceAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate() || hiddenExamineResultLine.getVisibility() != View.VISIBLE)
                            return;
                        hiddenEmptyView.setVisibility(View.VISIBLE);
                        recyclerViewOpinions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        LoginTask.ExitLogin(HiddenSuperviseDetailsActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        // This layout supplies every view bound by the BindView fields above, so each id they name
        // must exist in it.
        return R.layout.activity_hidden_supervise_details;
    }


}
