/*
 * Finds each view the activity needs by id in a root view and stores it in the matching field of
 * TrainingFilesActivity. unbind later sets those fields and the stored target back to null, so the
 * activity no longer holds the views.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontEditText;

public class TrainingFilesActivity_ViewBinding implements Unbinder {
    private TrainingFilesActivity target;

    @UiThread
    public TrainingFilesActivity_ViewBinding(TrainingFilesActivity target) {
        // With no root view given, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainingFilesActivity_ViewBinding(TrainingFilesActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type raises an error that
        // names the quoted field.
        target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", RegularFontEditText.class);
        target.unitEt = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unitEt'", RegularFontEditText.class);
        target.userEt = Utils.findRequiredViewAsType(source, R.id.user_et, "field 'userEt'", RegularFontEditText.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingFilesActivity target = this.target;
        // A second unbind call ends here with an exception, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameEt = null;
        target.unitEt = null;
        target.userEt = null;
        target.timeTv = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
    }
}
