/*
 * Binds ZxingCodeActivity's QR image field to the view with id code and clears it on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class ZxingCodeActivity_ViewBinding implements Unbinder {
    private ZxingCodeActivity target;

    @UiThread
    public ZxingCodeActivity_ViewBinding(ZxingCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZxingCodeActivity_ViewBinding(ZxingCodeActivity target, View source) {
        this.target = target;

        // This lookup is required, so a layout without this id fails when binding.
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZxingCodeActivity target = this.target;
        // The first unbind nulls target, so any second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCodeView = null;
    }
}
