/*
 * Binds the six views that TrainCoursewareDetailActivity reads through its annotated fields. The
 * constructor finds each one by id under a source view, which by default is the window's decor
 * view, and writes it into the matching field. unbind nulls those fields and its own target
 * reference.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class TrainCoursewareDetailActivity_ViewBinding implements Unbinder {
  private TrainCoursewareDetailActivity target;

  public TrainCoursewareDetailActivity_ViewBinding(TrainCoursewareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainCoursewareDetailActivity_ViewBinding(TrainCoursewareDetailActivity target,
      View source) {
    this.target = target;

    // A missing view, or one of a different class, fails here, and the field name in the message
    // shows which one.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
    target.mAttIcon = Utils.findRequiredViewAsType(source, R.id.att_icon, "field 'mAttIcon'", ImageView.class);
    target.mAttNameView = Utils.findRequiredViewAsType(source, R.id.att_name, "field 'mAttNameView'", RegularFontTextView.class);
    target.mCheckFileView = Utils.findRequiredViewAsType(source, R.id.check_file, "field 'mCheckFileView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainCoursewareDetailActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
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
