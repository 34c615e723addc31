/*
 * Butter Knife binding for SearchExaminationListActivity: the constructors look up the search
 * icon, name field, cancel icon, cancel text, recycler view and refresh view by id and store them
 * in the activity's fields. unbind sets those fields back to null and may be called only once per
 * binding.
 */
package com.dev.safetrain.ui.examination;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class SearchExaminationListActivity_ViewBinding implements Unbinder {
    private SearchExaminationListActivity target;

    @UiThread
    public SearchExaminationListActivity_ViewBinding(SearchExaminationListActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchExaminationListActivity_ViewBinding(SearchExaminationListActivity target, View source) {
        this.target = target;

        // Each lookup goes through findRequiredViewAsType, given the field name to use in its
        // error message.
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchExaminationListActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchImage = null;
        target.nameEt = null;
        target.cancelImage = null;
        target.cancelTv = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
    }
}
