/*
 * Binds the views of a rectification task detail screen into fields of the activity, then releases
 * them again. One constructor starts from the activity's window decor view; the other takes any
 * root view and looks up each view by its resource id, assigning it straight into the activity's
 * fields. unbind() must be called at most once after binding: it nulls every field it set and then
 * refuses further calls. Each field assigned in the constructor has a matching null assignment in
 * unbind().
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.component.RegularFontTextView;

/**
 * Holds the only reference to the bound activity, so unbind() can reach its fields; the reference
 * is dropped during unbind().
 */
public class RectificationTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; a null value is how unbind() detects a
     * second call.
     */
    private RectificationTaskDetailActivity target;

    /**
     * Uses the whole window decor view as the lookup root, so every id below must exist somewhere
     * in the activity's inflated content before this runs.
     */
    public RectificationTaskDetailActivity_ViewBinding(RectificationTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is a "required" one, so ButterKnife throws if an id is missing or the view
     * has the wrong class; the quoted string names the field in that error message.
     */
    public RectificationTaskDetailActivity_ViewBinding(RectificationTaskDetailActivity target, View source) {
        this.target = target;

        target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_endTime, "field 'startAndEndTime'", TextView.class);
        target.timeLength = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'timeLength'", TextView.class);
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
        target.overtimeTime = Utils.findRequiredViewAsType(source, R.id.overtimeTime, "field 'overtimeTime'", TextView.class);
        target.hiddenNumber = Utils.findRequiredViewAsType(source, R.id.hidden_number, "field 'hiddenNumber'", TextView.class);
        target.hiddenState = Utils.findRequiredViewAsType(source, R.id.hidden_state, "field 'hiddenState'", TextView.class);
        target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
        target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
        target.checkSource = Utils.findRequiredViewAsType(source, R.id.check_source, "field 'checkSource'", TextView.class);
        target.hiddenLocation = Utils.findRequiredViewAsType(source, R.id.hidden_location, "field 'hiddenLocation'", TextView.class);
        target.hiddenLevel = Utils.findRequiredViewAsType(source, R.id.hidden_level, "field 'hiddenLevel'", TextView.class);
        target.outOfControlPerformance = Utils.findRequiredViewAsType(source, R.id.outOfControlPerformance, "field 'outOfControlPerformance'", TextView.class);
        target.judgmentsBased = Utils.findRequiredViewAsType(source, R.id.judgments_based, "field 'judgmentsBased'", TextView.class);
        target.presentContent = Utils.findRequiredViewAsType(source, R.id.present_content, "field 'presentContent'", TextView.class);
        target.hiddenContent = Utils.findRequiredViewAsType(source, R.id.hidden_content, "field 'hiddenContent'", TextView.class);
        target.hiddenType = Utils.findRequiredViewAsType(source, R.id.hidden_type, "field 'hiddenType'", TextView.class);
        target.reportUser = Utils.findRequiredViewAsType(source, R.id.report_user, "field 'reportUser'", TextView.class);
        target.confirmUser = Utils.findRequiredViewAsType(source, R.id.confirm_user, "field 'confirmUser'", TextView.class);
        target.rectifierUser = Utils.findRequiredViewAsType(source, R.id.rectifier_user, "field 'rectifierUser'", TextView.class);
        target.supervisorUser = Utils.findRequiredViewAsType(source, R.id.supervisor_user, "field 'supervisorUser'", TextView.class);
        target.reviewUser = Utils.findRequiredViewAsType(source, R.id.review_user, "field 'reviewUser'", TextView.class);
        target.responsibleDepartment = Utils.findRequiredViewAsType(source, R.id.responsible_department, "field 'responsibleDepartment'", TextView.class);
        target.rectificationPeriod = Utils.findRequiredViewAsType(source, R.id.rectification_period, "field 'rectificationPeriod'", TextView.class);
        target.rectificationOpinions = Utils.findRequiredViewAsType(source, R.id.rectification_opinions, "field 'rectificationOpinions'", TextView.class);
        target.rectificationFunds = Utils.findRequiredViewAsType(source, R.id.rectification_funds, "field 'rectificationFunds'", TextView.class);
        target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessment_amount, "field 'assessmentAmount'", TextView.class);
        // Takes the project's own grid view class rather than a plain GridView, so the layout must
        // declare that exact type at this id.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
        target.hiddenExamineReportTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_report_tv, "field 'hiddenExamineReportTv'", TextView.class);
        // Looked up without a type argument, so the field receives the view with no class check;
        // the same applies to the other two line views below.
        target.hiddenExamineReportLine = Utils.findRequiredView(source, R.id.hidden_examine_report_line, "field 'hiddenExamineReportLine'");
        target.hiddenExamineReportLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_report_layout, "field 'hiddenExamineReportLayout'", RelativeLayout.class);
        target.hiddenExamineRecordTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_tv, "field 'hiddenExamineRecordTv'", TextView.class);
        target.hiddenExamineRecordLine = Utils.findRequiredView(source, R.id.hidden_examine_record_line, "field 'hiddenExamineRecordLine'");
        target.hiddenExamineRecordLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_layout, "field 'hiddenExamineRecordLayout'", RelativeLayout.class);
        target.hiddenExamineSuperviseTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_supervise_tv, "field 'hiddenExamineSuperviseTv'", TextView.class);
        target.hiddenExamineSuperviseLine = Utils.findRequiredView(source, R.id.hidden_examine_supervise_line, "field 'hiddenExamineSuperviseLine'");
        target.hiddenExamineSuperviseLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_supervise_layout, "field 'hiddenExamineSuperviseLayout'", RelativeLayout.class);
        // The seek bar and the percentage text beside it are bound separately; keeping them in
        // step is left to the activity.
        target.rectificationSeekBar = Utils.findRequiredViewAsType(source, R.id.rectification_seek_bar, "field 'rectificationSeekBar'", SeekBar.class);
        target.rectificationPercentage = Utils.findRequiredViewAsType(source, R.id.rectification_percentage, "field 'rectificationPercentage'", TextView.class);
        target.rectificationContentEt = Utils.findRequiredViewAsType(source, R.id.rectification_content_et, "field 'rectificationContentEt'", EditText.class);
        target.contentAmount = Utils.findRequiredViewAsType(source, R.id.content_amount, "field 'contentAmount'", TextView.class);
        target.uploadGridView = Utils.findRequiredViewAsType(source, R.id.upload_grid_view, "field 'uploadGridView'", GridViewForScrollView.class);
        target.listOfNoHiddenPictures = Utils.findRequiredViewAsType(source, R.id.listOfNoHiddenPictures, "field 'listOfNoHiddenPictures'", LinearLayout.class);
        // Bound as a Button, so swapping it for another widget type in the layout makes this
        // lookup fail at runtime.
        target.submitRectification = Utils.findRequiredViewAsType(source, R.id.submitRectification, "field 'submitRectification'", Button.class);
        target.rectificationReportLayout = Utils.findRequiredViewAsType(source, R.id.rectification_report_layout, "field 'rectificationReportLayout'", LinearLayout.class);
        target.recyclerViewOpinions = Utils.findRequiredViewAsType(source, R.id.recyclerView_opinions, "field 'recyclerViewOpinions'", RecyclerView.class);
        // Bound as the project's RegularFontTextView, not a plain TextView, so the view at this id
        // must be that subclass.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
        // The field name and resource id differ here (emptyView and hidden_empty_view), so
        // renaming one does not rename the other.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.hidden_empty_view, "field 'emptyView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // Last lookup; if any earlier required lookup threw, this and later fields stay unset on
        // the activity.
        target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
    }

    /**
     * Copies the target into a local before clearing the field, so the nulling below still has an
     * object to work on.
     */
    @Override
    public void unbind() {
        RectificationTaskDetailActivity target = this.target;
        // A second call finds the field already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that even a partly failed unbind cannot be repeated.
        this.target = null;

        // Nulls each view field so the activity no longer holds on to its views; a field added to
        // the constructor needs a matching line here.
        target.startAndEndTime = null;
        target.timeLength = null;
        target.currentTime = null;
        target.overtimeTime = null;
        target.hiddenNumber = null;
        target.hiddenState = null;
        target.reportTime = null;
        target.confirmTime = null;
        target.checkSource = null;
        target.hiddenLocation = null;
        target.hiddenLevel = null;
        target.outOfControlPerformance = null;
        target.judgmentsBased = null;
        target.presentContent = null;
        target.hiddenContent = null;
        target.hiddenType = null;
        target.reportUser = null;
        target.confirmUser = null;
        target.rectifierUser = null;
        target.supervisorUser = null;
        target.reviewUser = null;
        target.responsibleDepartment = null;
        target.rectificationPeriod = null;
        target.rectificationOpinions = null;
        target.rectificationFunds = null;
        target.assessmentAmount = null;
        target.gridView = null;
        target.hiddenExamineReportTv = null;
        target.hiddenExamineReportLine = null;
        target.hiddenExamineReportLayout = null;
        target.hiddenExamineRecordTv = null;
        target.hiddenExamineRecordLine = null;
        target.hiddenExamineRecordLayout = null;
        target.hiddenExamineSuperviseTv = null;
        target.hiddenExamineSuperviseLine = null;
        target.hiddenExamineSuperviseLayout = null;
        target.rectificationSeekBar = null;
        target.rectificationPercentage = null;
        target.rectificationContentEt = null;
        target.contentAmount = null;
        target.uploadGridView = null;
        target.listOfNoHiddenPictures = null;
        target.submitRectification = null;
        target.rectificationReportLayout = null;
        target.recyclerViewOpinions = null;
        target.text = null;
        target.emptyView = null;
        target.scrollView = null;
        // Final field; it mirrors the last lookup in the constructor, keeping both lists the same
        // length.
        target.hiddenRemarks = null;
    }
}
