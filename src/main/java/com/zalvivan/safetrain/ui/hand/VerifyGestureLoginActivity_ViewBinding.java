/*
 * Fills the three views annotated in VerifyGestureLoginActivity by looking them up by id in a
 * source view. The source defaults to the activity window's decor view, and unbind clears the same
 * fields again.
 */
package com.zalvivan.safetrain.ui.hand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.zalvivan.safetrain.R;

public class VerifyGestureLoginActivity_ViewBinding implements Unbinder {
  private VerifyGestureLoginActivity target;

  public VerifyGestureLoginActivity_ViewBinding(VerifyGestureLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyGestureLoginActivity_ViewBinding(VerifyGestureLoginActivity target, View source) {
    this.target = target;

    // Fails, naming the field, when the id is absent or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.gestureLockView, "field 'mLockView'", GestureLockView.class);
  }

  @Override
  public void unbind() {
    VerifyGestureLoginActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.mLockView = null;
  }
}
