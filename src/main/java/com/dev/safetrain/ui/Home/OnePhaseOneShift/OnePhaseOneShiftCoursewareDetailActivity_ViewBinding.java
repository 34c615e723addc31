/*
 * Butter Knife binding for the courseware detail activity. The constructors find six views by id
 * under a root view and store them in the activity's fields, and unbind releases them again. When
 * called with only the activity, the root is its window's decor view, so the content view must
 * already be set.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class OnePhaseOneShiftCoursewareDetailActivity_ViewBinding implements Unbinder {
  private OnePhaseOneShiftCoursewareDetailActivity target;

  @UiThread
  public OnePhaseOneShiftCoursewareDetailActivity_ViewBinding(
      OnePhaseOneShiftCoursewareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneShiftCoursewareDetailActivity_ViewBinding(
      OnePhaseOneShiftCoursewareDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the given class; mWebView is bound as a RegularFontTextView.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
    target.mAttIcon = Utils.findRequiredViewAsType(source, R.id.att_icon, "field 'mAttIcon'", ImageView.class);
    target.mAttNameView = Utils.findRequiredViewAsType(source, R.id.att_name, "field 'mAttNameView'", RegularFontTextView.class);
    target.mCheckFileView = Utils.findRequiredViewAsType(source, R.id.check_file, "field 'mCheckFileView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and clearing this.target first makes any later unbind call throw instead of
    // clearing the fields twice.
    OnePhaseOneShiftCoursewareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its bound views.
    target.mNameView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mAttIcon = null;
    target.mAttNameView = null;
    target.mCheckFileView = null;
  }
}
