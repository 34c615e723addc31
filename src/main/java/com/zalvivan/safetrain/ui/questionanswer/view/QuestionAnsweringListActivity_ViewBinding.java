/*
 * Binds the list activity's search button, recycler view and refresh view to their fields by
 * resource id, and clears them again on unbind. The one-argument constructor searches from the
 * window's decor view, and each lookup fails if the id is missing or the view has another type.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class QuestionAnsweringListActivity_ViewBinding implements Unbinder {
    private QuestionAnsweringListActivity target;

    public QuestionAnsweringListActivity_ViewBinding(QuestionAnsweringListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionAnsweringListActivity_ViewBinding(QuestionAnsweringListActivity target, View source) {
        this.target = target;

        target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.mSearchButton, "field 'mSearchButton'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", com.andview.refreshview.XRefreshView.class);
    }

    @Override
    public void unbind() {
        QuestionAnsweringListActivity target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchButton = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
    }
}
