/*
 * Fills the @BindView fields of LoginPreviewActivity by looking up each view id under a root view
 * and casting it to the field's type, then clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. unbind drops its target
 * reference first, so it works only once.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;

public class LoginPreviewActivity_ViewBinding implements Unbinder {
  private LoginPreviewActivity target;

  public LoginPreviewActivity_ViewBinding(LoginPreviewActivity target) {
    // Searches the whole window, so every id must be present somewhere under the decor view when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPreviewActivity_ViewBinding(LoginPreviewActivity target, View source) {
    this.target = target;

    // A missing view or wrong type fails the lookup, and the quoted field name appears in that
    // error. phoneView and pwdView use findRequiredView because they are plain Views.
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameView'", RegularFontEditText.class);
    target.mPwdView = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdView'", RegularFontEditText.class);
    target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.submit_login, "field 'mSubmitView'", Button.class);
    target.mForgetPwdView = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPwdView'", BoldFontTextView.class);
    target.mFaceLogin = Utils.findRequiredViewAsType(source, R.id.face_login, "field 'mFaceLogin'", TextView.class);
    target.mHandLogin = Utils.findRequiredViewAsType(source, R.id.hand_login, "field 'mHandLogin'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", RelativeLayout.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", ImageButton.class);
    target.phoneView = Utils.findRequiredView(source, R.id.phone_view, "field 'phoneView'");
    target.switchPwdBtn = Utils.findRequiredViewAsType(source, R.id.switch_pwd_btn, "field 'switchPwdBtn'", RelativeLayout.class);
    target.switchPwdImg = Utils.findRequiredViewAsType(source, R.id.switch_pwd_img, "field 'switchPwdImg'", ImageView.class);
    target.pwdView = Utils.findRequiredView(source, R.id.pwd_view, "field 'pwdView'");
    target.wxLoginBtn = Utils.findRequiredViewAsType(source, R.id.wx_login_btn, "field 'wxLoginBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LoginPreviewActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; the activity must not use these fields after unbind.
    target.mUserNameView = null;
    target.mPwdView = null;
    target.mSubmitView = null;
    target.mForgetPwdView = null;
    target.mFaceLogin = null;
    target.mHandLogin = null;
    target.mCancelBtn = null;
    target.clearBtn = null;
    target.phoneView = null;
    target.switchPwdBtn = null;
    target.switchPwdImg = null;
    target.pwdView = null;
    target.wxLoginBtn = null;
  }
}
