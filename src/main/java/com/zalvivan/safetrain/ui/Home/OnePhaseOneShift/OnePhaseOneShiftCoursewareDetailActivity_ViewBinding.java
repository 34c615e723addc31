/*
 * Connects the courseware activity's six view fields to the views with matching ids under a root
 * view, and sets them back to null on unbind. The one-argument constructor looks the views up in
 * the window's decor view, so the layout must already be set. Utils.findRequiredViewAsType throws,
 * naming the field, when an id is missing or the view has the wrong type.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class OnePhaseOneShiftCoursewareDetailActivity_ViewBinding implements Unbinder {
    private OnePhaseOneShiftCoursewareDetailActivity target;

    public OnePhaseOneShiftCoursewareDetailActivity_ViewBinding(OnePhaseOneShiftCoursewareDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnePhaseOneShiftCoursewareDetailActivity_ViewBinding(OnePhaseOneShiftCoursewareDetailActivity target, View source) {
        this.target = target;

        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
        target.mAttIcon = Utils.findRequiredViewAsType(source, R.id.att_icon, "field 'mAttIcon'", ImageView.class);
        target.mAttNameView = Utils.findRequiredViewAsType(source, R.id.att_name, "field 'mAttNameView'", RegularFontTextView.class);
        target.mCheckFileView = Utils.findRequiredViewAsType(source, R.id.check_file, "field 'mCheckFileView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OnePhaseOneShiftCoursewareDetailActivity target = this.target;
        // The target is nulled before the fields are cleared, so calling unbind a second time
        // throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameView = null;
        target.mTimeView = null;
        target.mWebView = null;
        target.mAttIcon = null;
        target.mAttNameView = null;
        target.mCheckFileView = null;
    }
}
