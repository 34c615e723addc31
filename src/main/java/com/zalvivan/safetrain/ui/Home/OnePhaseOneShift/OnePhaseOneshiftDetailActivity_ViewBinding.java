/*
 * Connects the detail activity's annotated view fields to the views in its layout and releases
 * them again. Each field is looked up by id under a source view, and in most cases cast to its
 * declared type. unbind nulls every field so that the views can be released.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.MyViewPager;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class OnePhaseOneshiftDetailActivity_ViewBinding implements Unbinder {
    private OnePhaseOneshiftDetailActivity target;

    public OnePhaseOneshiftDetailActivity_ViewBinding(OnePhaseOneshiftDetailActivity target) {
        // The one-argument form uses the window's decor view as the root, so every id is searched
        // across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OnePhaseOneshiftDetailActivity_ViewBinding(OnePhaseOneshiftDetailActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has a
        // different type, naming the field in the message, so a layout change fails at binding
        // instead of later.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyViewPager.class);
        target.mPersonTv = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mPersonTv'", RegularFontTextView.class);
        // The underline fields are plain Views, so no cast is needed.
        target.mPersonLine = Utils.findRequiredView(source, R.id.line_person, "field 'mPersonLine'");
        target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayout'", LinearLayout.class);
        target.mTrainContentTv = Utils.findRequiredViewAsType(source, R.id.tv_train_content, "field 'mTrainContentTv'", RegularFontTextView.class);
        target.mTrainContentLine = Utils.findRequiredView(source, R.id.line_train_content, "field 'mTrainContentLine'");
        target.mTrainLayout = Utils.findRequiredViewAsType(source, R.id.train_layout, "field 'mTrainLayout'", LinearLayout.class);
        target.mTestTv = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTestTv'", RegularFontTextView.class);
        target.mTestLine = Utils.findRequiredView(source, R.id.line_test, "field 'mTestLine'");
        target.mTestLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'mTestLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OnePhaseOneshiftDetailActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.mViewpager = null;
        target.mPersonTv = null;
        target.mPersonLine = null;
        target.mPersonLayout = null;
        target.mTrainContentTv = null;
        target.mTrainContentLine = null;
        target.mTrainLayout = null;
        target.mTestTv = null;
        target.mTestLine = null;
        target.mTestLayout = null;
    }
}
