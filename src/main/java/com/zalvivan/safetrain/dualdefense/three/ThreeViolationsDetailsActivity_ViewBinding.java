/*
 * Finds the detail screen's widgets in the activity's window, assigns them to
 * ThreeViolationsDetailsActivity's annotated fields, and nulls those fields again on unbind.
 * Binding must happen after the layout is inflated, because each required lookup throws when its
 * id is missing or the view has a different class. The single stored target is cleared first in
 * unbind, so releasing twice throws.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class ThreeViolationsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, which is the condition checked to detect a second release.
     */
    private ThreeViolationsDetailsActivity target;

    /**
     * Uses the decor view as the search root, covering the whole window content.
     */
    public ThreeViolationsDetailsActivity_ViewBinding(ThreeViolationsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThreeViolationsDetailsActivity_ViewBinding(ThreeViolationsDetailsActivity target, View source) {
        this.target = target;

        target.violationNumber = Utils.findRequiredViewAsType(source, R.id.violation_number, "field 'violationNumber'", TextView.class);
        target.violationTime = Utils.findRequiredViewAsType(source, R.id.violation_time, "field 'violationTime'", TextView.class);
        target.riskAddressTv = Utils.findRequiredViewAsType(source, R.id.risk_address_tv, "field 'riskAddressTv'", TextView.class);
        target.violationShift = Utils.findRequiredViewAsType(source, R.id.violation_shift, "field 'violationShift'", TextView.class);
        target.violationUnit = Utils.findRequiredViewAsType(source, R.id.violation_unit, "field 'violationUnit'", TextView.class);
        target.violationUser = Utils.findRequiredViewAsType(source, R.id.violation_user, "field 'violationUser'", TextView.class);
        target.violationContent = Utils.findRequiredViewAsType(source, R.id.violation_content, "field 'violationContent'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
        target.violationType = Utils.findRequiredViewAsType(source, R.id.violation_type, "field 'violationType'", TextView.class);
        target.violationLevel = Utils.findRequiredViewAsType(source, R.id.violation_level, "field 'violationLevel'", TextView.class);
        target.investigateUnitTv = Utils.findRequiredViewAsType(source, R.id.investigate_unit_tv, "field 'investigateUnitTv'", TextView.class);
        target.violationStopUserName = Utils.findRequiredViewAsType(source, R.id.violation_stopUserName, "field 'violationStopUserName'", TextView.class);
        target.violationIncludePenalty = Utils.findRequiredViewAsType(source, R.id.violation_includePenalty, "field 'violationIncludePenalty'", TextView.class);
        target.violationRectificationMeasures = Utils.findRequiredViewAsType(source, R.id.violation_rectificationMeasures, "field 'violationRectificationMeasures'", TextView.class);
        // resultLayout is bound even when the activity will hide it, because its visibility is
        // changed only after binding.
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
        // scrollView is bound alongside gridView because the activity hands both to PhotoUtils
        // when photos are present.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ThreeViolationsDetailsActivity target = this.target;
        // Stops a second release; the exception names the condition instead of failing later on
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; the activity's network callbacks check
        // isCreate() before calling setValue, which writes to them.
        target.violationNumber = null;
        target.violationTime = null;
        target.riskAddressTv = null;
        target.violationShift = null;
        target.violationUnit = null;
        target.violationUser = null;
        target.violationContent = null;
        target.gridView = null;
        target.violationType = null;
        target.violationLevel = null;
        target.investigateUnitTv = null;
        target.violationStopUserName = null;
        target.violationIncludePenalty = null;
        target.violationRectificationMeasures = null;
        target.resultLayout = null;
        target.scrollView = null;
    }
}
