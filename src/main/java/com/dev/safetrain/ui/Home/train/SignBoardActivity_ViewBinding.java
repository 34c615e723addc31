/*
 * Looks up the signature pad, clear text and submit text by ID and stores them in
 * SignBoardActivity's package-private fields. Each lookup fails with the named field description
 * when its view is missing or has another type. unbind nulls the fields and throws if it is called
 * a second time.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.sign.SignatureView;

public class SignBoardActivity_ViewBinding implements Unbinder {
    private SignBoardActivity target;

    @UiThread
    public SignBoardActivity_ViewBinding(SignBoardActivity target) {
        // Searches the activity's decor view, so the activity's layout must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignBoardActivity_ViewBinding(SignBoardActivity target, View source) {
        this.target = target;

        target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignatureView'", SignatureView.class);
        target.mSignatureClearView = Utils.findRequiredViewAsType(source, R.id.signature_clear, "field 'mSignatureClearView'", RegularFontTextView.class);
        target.mSignatureSubmitView = Utils.findRequiredViewAsType(source, R.id.signature_submit, "field 'mSignatureSubmitView'", RegularFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignatureView = null;
        target.mSignatureClearView = null;
        target.mSignatureSubmitView = null;
    }
}
