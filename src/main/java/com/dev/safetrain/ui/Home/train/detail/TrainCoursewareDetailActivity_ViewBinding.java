/*
 * Binds the courseware screen's six required views from the layout to the activity's fields, and
 * unbind later clears them. Each lookup finds the id inside the source view and casts it to the
 * field's declared type, so a layout missing an id, or holding another widget type, fails in the
 * constructor. The one-argument constructor searches the activity's decor view. unbind drops its
 * own target reference before nulling the fields, so calling it twice throws.
 */
package com.dev.safetrain.ui.Home.train.detail;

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

public class TrainCoursewareDetailActivity_ViewBinding implements Unbinder {
  private TrainCoursewareDetailActivity target;

  @UiThread
  public TrainCoursewareDetailActivity_ViewBinding(TrainCoursewareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainCoursewareDetailActivity_ViewBinding(TrainCoursewareDetailActivity target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    // The webview id is bound as a RegularFontTextView, so the layout must hold a text view under
    // that id, not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
    target.mAttIcon = Utils.findRequiredViewAsType(source, R.id.att_icon, "field 'mAttIcon'", ImageView.class);
    target.mAttNameView = Utils.findRequiredViewAsType(source, R.id.att_name, "field 'mAttNameView'", RegularFontTextView.class);
    target.mCheckFileView = Utils.findRequiredViewAsType(source, R.id.check_file, "field 'mCheckFileView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCoursewareDetailActivity target = this.target;
    // This throw is reached when unbind runs a second time, because this.target is cleared on the
    // first call.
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
