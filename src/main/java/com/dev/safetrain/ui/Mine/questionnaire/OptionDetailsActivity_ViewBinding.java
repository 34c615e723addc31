/*
 * Connects OptionDetailsActivity's RecyclerView field to the view with id R.id.RecyclerView, and
 * clears it on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind may run only once.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

/**
 * 问卷选项详情
 */
public class OptionDetailsActivity_ViewBinding implements Unbinder {
    private OptionDetailsActivity target;

    @UiThread
    public OptionDetailsActivity_ViewBinding(OptionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionDetailsActivity_ViewBinding(OptionDetailsActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView, naming the field in the
        // message.
        target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerView = null;
    }
}
