/*
 * Butter Knife binding that looks up the activity's five views by id, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.zalvivan.safetrain.ui.course.practice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;

public class ClassroomPracticeActivity_ViewBinding implements Unbinder {
    private ClassroomPracticeActivity target;

    public ClassroomPracticeActivity_ViewBinding(ClassroomPracticeActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ClassroomPracticeActivity_ViewBinding(ClassroomPracticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", BoldFontTextView.class);
    }

    @Override
    public void unbind() {
        ClassroomPracticeActivity target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llBack = null;
        target.mSubmitBtn = null;
        target.viewPagerExam = null;
        target.mTitle = null;
    }
}
