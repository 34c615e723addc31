/*
 * Butter Knife binding for AboutActivity. The constructor finds the three bound views by id in a
 * root view, which defaults to the window's decor view, and assigns them to the activity's fields.
 * unbind clears those fields again. A missing view or a view of the wrong type makes the lookup
 * throw, so the layout must contain all three ids.
 */
package com.dev.safetrain.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Using the decor view means the activity's content must already be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mPublicCodeView = Utils.findRequiredViewAsType(source, R.id.publicCode, "field 'mPublicCodeView'", ImageView.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacyPolicy, "field 'privacyPolicy'", TextView.class);
        target.serviceAgreement = Utils.findRequiredViewAsType(source, R.id.serviceAgreement, "field 'serviceAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) {
            // unbind may run only once; a second call finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so this binding holds no
        // reference to the activity afterwards.
        this.target = null;

        target.mPublicCodeView = null;
        target.privacyPolicy = null;
        target.serviceAgreement = null;
    }
}
