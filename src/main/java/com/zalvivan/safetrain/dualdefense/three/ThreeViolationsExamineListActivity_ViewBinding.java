/*
 * ButterKnife binding for the review-list activity. It fills the activity's five view fields by id
 * from a root view and clears them again on unbind. The activity's layout must already be set
 * before the binding is built, or the required lookups fail.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class ThreeViolationsExamineListActivity_ViewBinding implements Unbinder {
    private ThreeViolationsExamineListActivity target;

    public ThreeViolationsExamineListActivity_ViewBinding(ThreeViolationsExamineListActivity target) {
        // With no root given, the window's decor view is used, so every id is searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ThreeViolationsExamineListActivity_ViewBinding(ThreeViolationsExamineListActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the quoted string names the field in
        // that error. The AsType variant also checks that the view can be cast to the given class.
        target.mNoExamineView = Utils.findRequiredView(source, R.id.examine_no_view, "field 'mNoExamineView'");
        target.mNoExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_no_btn, "field 'mNoExamineBtn'", RelativeLayout.class);
        target.mYesExamineView = Utils.findRequiredView(source, R.id.examine_yes_view, "field 'mYesExamineView'");
        target.mYesExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_yes_btn, "field 'mYesExamineBtn'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        ThreeViolationsExamineListActivity target = this.target;
        // Unbinding works once: target is nulled before the fields are cleared, so a second call
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoExamineView = null;
        target.mNoExamineBtn = null;
        target.mYesExamineView = null;
        target.mYesExamineBtn = null;
        target.mViewPager = null;
    }
}
