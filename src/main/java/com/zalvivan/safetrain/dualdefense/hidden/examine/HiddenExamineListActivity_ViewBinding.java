/*
 * Looks up each view field of HiddenExamineListActivity by id under a root view and assigns it,
 * then nulls the fields again on unbind. The lookups fail with an exception if an id is missing
 * from the layout or its view has the wrong type, so a layout change that drops one of these ids
 * breaks the screen at bind time.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class HiddenExamineListActivity_ViewBinding implements Unbinder {
    private HiddenExamineListActivity target;

    public HiddenExamineListActivity_ViewBinding(HiddenExamineListActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public HiddenExamineListActivity_ViewBinding(HiddenExamineListActivity target, View source) {
        this.target = target;

        target.mNoExamineView = Utils.findRequiredView(source, R.id.examine_no_view, "field 'mNoExamineView'");
        target.mNoExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_no_btn, "field 'mNoExamineBtn'", RelativeLayout.class);
        target.mYesExamineView = Utils.findRequiredView(source, R.id.examine_yes_view, "field 'mYesExamineView'");
        target.mYesExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_yes_btn, "field 'mYesExamineBtn'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        HiddenExamineListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mNoExamineView = null;
        target.mNoExamineBtn = null;
        target.mYesExamineView = null;
        target.mYesExamineBtn = null;
        target.mViewPager = null;
    }
}
