/*
 * ButterKnife binding for the home activity. It looks up the report and review buttons by id as
 * RelativeLayouts and nulls both fields on unbind.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ThreeViolationsHomeActivity_ViewBinding implements Unbinder {
    private ThreeViolationsHomeActivity target;

    /**
     * Uses the window decor view as the root, so the activity's content view must be set before
     * this runs.
     */
    public ThreeViolationsHomeActivity_ViewBinding(ThreeViolationsHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThreeViolationsHomeActivity_ViewBinding(ThreeViolationsHomeActivity target, View source) {
        this.target = target;

        // A missing id or a view that is not a RelativeLayout makes the lookup throw, with the
        // field name in the message.
        target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", RelativeLayout.class);
        target.btnExamine = Utils.findRequiredViewAsType(source, R.id.btn_examine, "field 'btnExamine'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ThreeViolationsHomeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnReport = null;
        target.btnExamine = null;
    }
}
