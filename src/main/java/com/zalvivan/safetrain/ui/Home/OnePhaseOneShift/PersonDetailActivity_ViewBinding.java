/*
 * Connects PersonDetailActivity's list, refresh and sign-label fields to views found by id,
 * checking that each has the expected type, and clears them again in unbind.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class PersonDetailActivity_ViewBinding implements Unbinder {
    private PersonDetailActivity target;

    public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mLearnSign = Utils.findRequiredViewAsType(source, R.id.learn_sign, "field 'mLearnSign'", RegularFontTextView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        PersonDetailActivity target = this.target;
        // Throws if unbind is called again after the bindings have been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycleView = null;
        target.mLearnSign = null;
        target.mXRefreshView = null;
    }
}
