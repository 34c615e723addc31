/*
 * Binds ChangePwdActivity's seven view fields by resource id and clears them again. The
 * constructor looks up each view in the source view and assigns it straight into the activity's
 * package-visible field. unbind nulls the same fields and can run only once.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class ChangePwdActivity_ViewBinding implements Unbinder {

    private ChangePwdActivity target;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target){
        // Searches the whole window, so the activity's layout must already be set; otherwise the
        // required lookups below fail.
        this(target,target.getWindow().getDecorView());
    }


    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source){
        this.target=target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has a
        // different type. The quoted field name is used only in that error message.
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", RegularFontTextView.class);
        target.mOldPwdView = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwdView'", RegularFontEditText.class);
        target.mNewPwdView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdView'", RegularFontEditText.class);
        target.mNewConfirmPwdView = Utils.findRequiredViewAsType(source, R.id.new_confirm_pwd, "field 'mNewConfirmPwdView'", RegularFontEditText.class);
        target.mForgetPwdView = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mForgetPwdView'", LinearLayout.class);
        target.mSavePwdView = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSavePwdView'", BoldFontTextView.class);
        target.mForgetHandPwdView = Utils.findRequiredViewAsType(source, R.id.forget_hand_pwd, "field 'mForgetHandPwdView'", RegularFontTextView.class);

    }

    /**
     * Clears target before the fields so that a second call throws instead of silently doing
     * nothing. The seven fields nulled here must match the seven assigned in the constructor.
     */
    @Override
    public void unbind() {
        ChangePwdActivity activity = target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mNumberView = null;
        activity.mOldPwdView = null;
        activity.mNewPwdView = null;
        activity.mNewConfirmPwdView = null;
        activity.mForgetPwdView = null;

        activity.mSavePwdView = null;
        activity.mForgetHandPwdView = null;
    }
}
