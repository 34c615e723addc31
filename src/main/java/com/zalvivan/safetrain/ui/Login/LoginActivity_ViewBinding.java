/*
 * Binds the seven login-screen views to LoginActivity's fields by id and releases them on unbind.
 * The one-argument constructor searches the activity's decor view; the two-argument one searches
 * any given root.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view type throws, naming the field in
    // the message, so the layout and the field types must stay in step.
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameView'", RegularFontEditText.class);
    target.mPwdView = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdView'", RegularFontEditText.class);
    target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.submit_login, "field 'mSubmitView'", Button.class);
    target.mRememberView = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_user, "field 'mRememberView'", CheckBox.class);
    target.mForgetPwdView = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPwdView'", BoldFontTextView.class);
    target.mFaceLogin = Utils.findRequiredViewAsType(source, R.id.face_login, "field 'mFaceLogin'", ImageButton.class);
    target.mHandLogin = Utils.findRequiredViewAsType(source, R.id.hand_login, "field 'mHandLogin'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.mUserNameView = null;
    target.mPwdView = null;
    target.mSubmitView = null;
    target.mRememberView = null;
    target.mForgetPwdView = null;
    target.mFaceLogin = null;
    target.mHandLogin = null;
  }
}
