/*
 * Finds the signature pad and its clear and submit views by id and assigns them to
 * SignBoardActivity's fields; unbind sets them back to null.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.sign.SignatureView;

public class SignBoardActivity_ViewBinding implements Unbinder {
  private SignBoardActivity target;

  public SignBoardActivity_ViewBinding(SignBoardActivity target) {
    // With no explicit view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignBoardActivity_ViewBinding(SignBoardActivity target, View source) {
    this.target = target;

    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignatureView'", SignatureView.class);
    target.mSignatureClearView = Utils.findRequiredViewAsType(source, R.id.signature_clear, "field 'mSignatureClearView'", RegularFontTextView.class);
    target.mSignatureSubmitView = Utils.findRequiredViewAsType(source, R.id.signature_submit, "field 'mSignatureSubmitView'", RegularFontTextView.class);
  }

  @Override
  public void unbind() {
    SignBoardActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignatureView = null;
    target.mSignatureClearView = null;
    target.mSignatureSubmitView = null;
  }
}
