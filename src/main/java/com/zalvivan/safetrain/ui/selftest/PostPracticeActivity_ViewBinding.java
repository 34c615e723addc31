/*
 * Finds each view marked with @BindView in PostPracticeActivity by id and stores it in the
 * activity's fields. unbind clears those fields again and may run only once.
 */
package com.zalvivan.safetrain.ui.selftest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;

public class PostPracticeActivity_ViewBinding implements Unbinder {
    private PostPracticeActivity target;

    public PostPracticeActivity_ViewBinding(PostPracticeActivity target) {
        // With no root given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PostPracticeActivity_ViewBinding(PostPracticeActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);

        target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", BoldFontTextView.class);

    }

    @Override
    public void unbind() {
        PostPracticeActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llBack = null;
        target.mSubmitBtn = null;
        target.viewPagerExam = null;
        target.mTitle = null;

    }
}
