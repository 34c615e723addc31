/*
 * Binds the view fields of AddDynamicCheckActivity to views in its layout, following ButterKnife's
 * generated binder pattern, and clears them again in unbind.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class AddDynamicCheckActivity_ViewBinding implements Unbinder {
    private AddDynamicCheckActivity target;

    public AddDynamicCheckActivity_ViewBinding(AddDynamicCheckActivity target) {
        // With no source view given, lookups run against the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddDynamicCheckActivity_ViewBinding(AddDynamicCheckActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the field's type. The quoted
        // text names the field in the error raised when the view is missing or has another type.
        target.hiddenExamUser = Utils.findRequiredViewAsType(source, R.id.hidden_exam_user, "field 'hiddenExamUser'", TextView.class);
        target.hiddenExamUserBtn = Utils.findRequiredViewAsType(source, R.id.hidden_exam_user_btn, "field 'hiddenExamUserBtn'", LinearLayout.class);
        target.hiddenAddressEt = Utils.findRequiredViewAsType(source, R.id.hidden_address_et, "field 'hiddenAddressEt'", EditText.class);
        target.presentContentEt = Utils.findRequiredViewAsType(source, R.id.present_content_et, "field 'presentContentEt'", EditText.class);
        target.hiddenContentEt = Utils.findRequiredViewAsType(source, R.id.hidden_content_et, "field 'hiddenContentEt'", EditText.class);
        target.pictureView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureView'", GridViewForScrollView.class);
        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", Button.class);
    }

    @Override
    public void unbind() {
        AddDynamicCheckActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field releases the activity's references to its views.
        target.hiddenExamUser = null;
        target.hiddenExamUserBtn = null;
        target.hiddenAddressEt = null;
        target.presentContentEt = null;
        target.hiddenContentEt = null;
        target.pictureView = null;
        target.complete = null;
    }
}
