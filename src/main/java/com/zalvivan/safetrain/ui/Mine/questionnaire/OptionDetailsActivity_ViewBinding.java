/*
 * Assigns the activity's RecyclerView field from the view with id RecyclerView, searching the
 * window's decor view unless a root is passed, and sets it back to null on unbind. Unbind works
 * once; a second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class OptionDetailsActivity_ViewBinding implements Unbinder {
    private OptionDetailsActivity target;

    public OptionDetailsActivity_ViewBinding(OptionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OptionDetailsActivity_ViewBinding(OptionDetailsActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OptionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerView = null;
    }
}
