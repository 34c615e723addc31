/*
 * Binder that fills the three view fields of GestureLoginActivity from its layout and clears them
 * again on unbind.
 */
package com.zalvivan.safetrain.ui.Login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allenliu.versionchecklib.v2.lockview.GestureLockView;
import com.zalvivan.safetrain.R;

public class GestureLoginActivity_ViewBinding implements Unbinder {
    private GestureLoginActivity target;

    public GestureLoginActivity_ViewBinding(GestureLoginActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GestureLoginActivity_ViewBinding(GestureLoginActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'",
                TextView.class);
        target.mLockView = Utils.findRequiredViewAsType(source, R.id.gestureLockView, "field 'mLockView'", 
                GestureLockView.class);
    }

    @Override
    public void unbind() {
        GestureLoginActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.mLockView = null;
    }
}
