/*
 * Fills the three BindView fields of ScanLoginConfirmActivity by looking each view up by id under
 * a root view, which is the window decor view when the one-argument constructor is used. unbind
 * clears the fields again.
 */
package com.zalvivan.safetrain.ui.Home.work;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ScanLoginConfirmActivity_ViewBinding implements Unbinder {
  private ScanLoginConfirmActivity target;

  public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.cancelLoginBtn = Utils.findRequiredViewAsType(source, R.id.cancel_login_btn, "field 'cancelLoginBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanLoginConfirmActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTitle = null;
    target.loginBtn = null;
    target.cancelLoginBtn = null;
  }
}
