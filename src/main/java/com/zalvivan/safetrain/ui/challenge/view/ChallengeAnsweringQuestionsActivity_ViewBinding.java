/*
 * Binds the activity's three view fields by id from a root view in the ButterKnife way, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.zalvivan.safetrain.ui.challenge.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.ui.challenge.assembly.CountDownView;

public class ChallengeAnsweringQuestionsActivity_ViewBinding implements Unbinder {
    private ChallengeAnsweringQuestionsActivity target;

    public ChallengeAnsweringQuestionsActivity_ViewBinding(ChallengeAnsweringQuestionsActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public ChallengeAnsweringQuestionsActivity_ViewBinding(ChallengeAnsweringQuestionsActivity target, View source) {
        this.target = target;
        // Each lookup requires the view to exist with the given type; otherwise binding fails with
        // a message naming the field.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.CountDownView = Utils.findRequiredViewAsType(source, R.id.CountDownView, "field 'CountDownView'", CountDownView.class);
        target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        ChallengeAnsweringQuestionsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.CountDownView = null;
        target.viewPagerExam = null;
    }
}
