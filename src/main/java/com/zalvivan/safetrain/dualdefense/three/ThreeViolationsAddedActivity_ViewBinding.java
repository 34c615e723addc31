/*
 * Looks up each widget of the add-violation screen under one root view and stores it in the
 * matching package-visible field of ThreeViolationsAddedActivity, then clears those same fields on
 * unbind. The constructor does every lookup at once, so the activity's layout must already be set
 * before a binding is created. A missing id, or a view of another class, makes the lookup throw
 * rather than leave a null field. The target reference is the only state kept, and unbind sets it
 * to null before clearing fields, so a binding can be released only once.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class ThreeViolationsAddedActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ThreeViolationsAddedActivity target;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window
     * content rather than one subtree.
     */
    public ThreeViolationsAddedActivity_ViewBinding(ThreeViolationsAddedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup takes the id, a description used in the error message if the view is absent, and
     * the expected class; the direct assignments work only because the activity's fields are not
     * private.
     */
    public ThreeViolationsAddedActivity_ViewBinding(ThreeViolationsAddedActivity target, View source) {
        this.target = target;

        target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
        target.violationsTimeTv = Utils.findRequiredViewAsType(source, R.id.violations_time_tv, "field 'violationsTimeTv'", TextView.class);
        target.violationsTimeBtn = Utils.findRequiredViewAsType(source, R.id.violations_time_btn, "field 'violationsTimeBtn'", RelativeLayout.class);
        target.hotWorkTime = Utils.findRequiredViewAsType(source, R.id.hot_work_time, "field 'hotWorkTime'", TextView.class);
        target.hotRiskPositionEt = Utils.findRequiredViewAsType(source, R.id.hot_risk_position_et, "field 'hotRiskPositionEt'", EditText.class);
        target.hotWorkType = Utils.findRequiredViewAsType(source, R.id.hot_work_type, "field 'hotWorkType'", TextView.class);
        target.violationsShiftEt = Utils.findRequiredViewAsType(source, R.id.violations_shift_et, "field 'violationsShiftEt'", EditText.class);
        target.hotWorkCustodyUser = Utils.findRequiredViewAsType(source, R.id.hot_work_custody_user, "field 'hotWorkCustodyUser'", TextView.class);
        target.violationsUnitTv = Utils.findRequiredViewAsType(source, R.id.violations_unit_tv, "field 'violationsUnitTv'", TextView.class);
        target.violationsUnitBtn = Utils.findRequiredViewAsType(source, R.id.violations_unit_btn, "field 'violationsUnitBtn'", RelativeLayout.class);
        target.hotWorkAcceptanceUser = Utils.findRequiredViewAsType(source, R.id.hot_work_acceptance_user, "field 'hotWorkAcceptanceUser'", TextView.class);
        target.violationsUserTv = Utils.findRequiredViewAsType(source, R.id.violations_user_tv, "field 'violationsUserTv'", TextView.class);
        target.violationsUserBtn = Utils.findRequiredViewAsType(source, R.id.violations_user_btn, "field 'violationsUserBtn'", RelativeLayout.class);
        target.violationsContentEt = Utils.findRequiredViewAsType(source, R.id.violations_content_et, "field 'violationsContentEt'", EditText.class);
        target.investigateUnitTv = Utils.findRequiredViewAsType(source, R.id.investigate_unit_tv, "field 'investigateUnitTv'", TextView.class);
        target.investigateUnit = Utils.findRequiredViewAsType(source, R.id.investigate_unit, "field 'investigateUnit'", TextView.class);
        target.investigateUnitBtn = Utils.findRequiredViewAsType(source, R.id.investigate_unit_btn, "field 'investigateUnitBtn'", RelativeLayout.class);
        target.investigateUserTv = Utils.findRequiredViewAsType(source, R.id.investigate_user_tv, "field 'investigateUserTv'", TextView.class);
        target.investigateUser = Utils.findRequiredViewAsType(source, R.id.investigate_user, "field 'investigateUser'", TextView.class);
        target.investigateUserBtn = Utils.findRequiredViewAsType(source, R.id.investigate_user_btn, "field 'investigateUserBtn'", RelativeLayout.class);
        // The photo grid is bound as the custom GridViewForScrollView type, so the layout must
        // declare that class, or a subclass of it, at picture_view.
        target.pictureView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureView'", GridViewForScrollView.class);
        target.reportBt = Utils.findRequiredViewAsType(source, R.id.report_bt, "field 'reportBt'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the member reference is
        // nulled.
        ThreeViolationsAddedActivity target = this.target;
        // A second unbind finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view reference lets the activity stop holding its old view tree; any
        // later use of these fields in the activity will see null.
        target.applyTime = null;
        target.violationsTimeTv = null;
        target.violationsTimeBtn = null;
        target.hotWorkTime = null;
        target.hotRiskPositionEt = null;
        target.hotWorkType = null;
        target.violationsShiftEt = null;
        target.hotWorkCustodyUser = null;
        target.violationsUnitTv = null;
        target.violationsUnitBtn = null;
        target.hotWorkAcceptanceUser = null;
        target.violationsUserTv = null;
        target.violationsUserBtn = null;
        target.violationsContentEt = null;
        target.investigateUnitTv = null;
        target.investigateUnit = null;
        target.investigateUnitBtn = null;
        target.investigateUserTv = null;
        target.investigateUser = null;
        target.investigateUserBtn = null;
        target.pictureView = null;
        target.reportBt = null;
    }
}
