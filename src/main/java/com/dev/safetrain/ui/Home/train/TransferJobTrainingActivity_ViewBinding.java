/*
 * Binds TransferJobTrainingActivity's four view fields to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any root it is given.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class TransferJobTrainingActivity_ViewBinding implements Unbinder {
    private TransferJobTrainingActivity target;

    @UiThread
    public TransferJobTrainingActivity_ViewBinding(TransferJobTrainingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferJobTrainingActivity_ViewBinding(TransferJobTrainingActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed. A layout that lacks one of these ids, or holds a
        // different view class under it, fails here at bind time instead of later.
        target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
        target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
        target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.mTimeButton, "field 'mTimeButton'", LinearLayout.class);
        target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: it clears target first, so a second call finds null and throws,
        // and then it nulls each bound field.
        TransferJobTrainingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrainRecyclerView = null;
        target.mTrainXRefreshView = null;
        target.mTimeButton = null;
        target.mSearchButton = null;
    }
}
