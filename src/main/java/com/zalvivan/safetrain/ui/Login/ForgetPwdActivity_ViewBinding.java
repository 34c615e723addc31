/*
 * Binds ForgetPwdActivity's six view fields by resource id and clears them again. The constructor
 * assigns each view found in the source view into the matching activity field. unbind nulls those
 * fields, after which MyCount's null checks stop it from touching the send button.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {

    private ForgetPwdActivity target;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target){
        // Searches the whole window, so the layout must be set before this is called.
        this(target,target.getWindow().getDecorView());
    }


    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source){
        this.target=target;

        // The number field is an editable text here, unlike the read-only text view of the same id
        // bound for ChangePwdActivity.
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", RegularFontEditText.class);
        target.mSendCodeView = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'mSendCodeView'", RegularFontTextView.class);
        target.mSmsCodeView = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCodeView'", RegularFontEditText.class);
        target.mNewPwdView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdView'", RegularFontEditText.class);
        target.mNewConfirmPwdView = Utils.findRequiredViewAsType(source, R.id.new_confirm_pwd, "field 'mNewConfirmPwdView'", RegularFontEditText.class);
        target.mSavePwdView = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSavePwdView'", BoldFontTextView.class);

    }

    /**
     * A second call throws because target is cleared first. The six fields nulled here must stay
     * in step with the constructor's assignments.
     */
    @Override
    public void unbind() {
        ForgetPwdActivity activity = target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mNumberView = null;
        activity.mSendCodeView = null;
        activity.mSmsCodeView = null;
        activity.mNewPwdView = null;
        activity.mNewConfirmPwdView = null;
        activity.mSavePwdView = null;
    }
}
