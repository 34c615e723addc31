/*
 * Binds the four views of BaseExaminationListActivity from a view tree and clears them again on
 * unbind.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class BaseExaminationListActivity_ViewBinding implements Unbinder {
    private BaseExaminationListActivity target;

    public BaseExaminationListActivity_ViewBinding(BaseExaminationListActivity target) {
        // With no source view given, the window's decor view serves as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    public BaseExaminationListActivity_ViewBinding(BaseExaminationListActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type, and the quoted field name appears in the
        // error when it does not.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
        target.mAddButton=Utils.findRequiredViewAsType(source,R.id.mAddButton,"field 'mAddButton'", ImageButton.class);
        target.mSearchButton=Utils.findRequiredViewAsType(source,R.id.mSearchButton,"field 'mSearchButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseExaminationListActivity target = this.target;
        // Calling unbind twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.XRefreshView = null;
        target.mAddButton=null;
        target.mSearchButton=null;
    }
}
