/*
 * Uses ButterKnife to bind the list, photo grid and scroll container of CertificateDetailsActivity
 * by view id and to clear them again. The one-argument constructor searches the activity's window
 * decor view; the two-argument one searches any given view. unbind may be called once: it nulls
 * the stored activity and the three fields, and a second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class CertificateDetailsActivity_ViewBinding implements Unbinder {
    private CertificateDetailsActivity target;

    public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target) {
        // The decor view is the root of the activity window, so all three ids are looked up in the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is not
        // of the requested class, and the quoted field name appears in that message.
        target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
        target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", GridViewForScrollView.class);
        target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        CertificateDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity first is what makes a second unbind hit the check above.
        this.target = null;

        target.RecyclerView = null;
        target.imageRecyclerView = null;
        target.NestedScrollView = null;
    }
}
