/*
 * Assigns the eight views that ChangePhoneActivity uses, looking each one up by id in a root view,
 * and clears them all when the binding is released.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist and to have the named type. The field name string is
   * passed only for the error that Utils reports when this requirement fails.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", RegularFontEditText.class);
    target.mSendCodeView = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'mSendCodeView'", RegularFontTextView.class);
    target.mSmsCodeView = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCodeView'", RegularFontEditText.class);
    target.mNewPwdView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdView'", RegularFontEditText.class);
    target.mNewConfirmPwdView = Utils.findRequiredViewAsType(source, R.id.new_confirm_pwd, "field 'mNewConfirmPwdView'", RegularFontEditText.class);
    target.mSavePwdView = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSavePwdView'", BoldFontTextView.class);
    target.mUsedNumberView = Utils.findRequiredViewAsType(source, R.id.used_number, "field 'mUsedNumberView'", RegularFontTextView.class);
    target.mOldPwdView = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwdView'", RegularFontEditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's own null checks, such as the ones in its
    // countdown, skip any updates to these views.
    target.mNumberView = null;
    target.mSendCodeView = null;
    target.mSmsCodeView = null;
    target.mNewPwdView = null;
    target.mNewConfirmPwdView = null;
    target.mSavePwdView = null;
    target.mUsedNumberView = null;
    target.mOldPwdView = null;
  }
}
