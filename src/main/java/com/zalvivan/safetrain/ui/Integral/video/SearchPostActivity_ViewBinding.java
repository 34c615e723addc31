/*
 * Links SearchPostActivity's list and refresh fields to their layout views by id. It searches the
 * window's decor view unless another root is given, and fails when either view is missing or has
 * the wrong type. unbind sets both fields to null. A second call throws IllegalStateException,
 * because the first call cleared the stored activity.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchPostActivity_ViewBinding implements Unbinder {
    private SearchPostActivity target;

    public SearchPostActivity_ViewBinding(SearchPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchPostActivity_ViewBinding(SearchPostActivity target, View source) {
        this.target = target;

        target.mSearchContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_content_RecyclerView, "field 'mSearchContentRecyclerView'", RecyclerView.class);
        target.mSearchXRefreshView = Utils.findRequiredViewAsType(source, R.id.search_XRefreshView, "field 'mSearchXRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        SearchPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchContentRecyclerView = null;
        target.mSearchXRefreshView = null;
    }
}
