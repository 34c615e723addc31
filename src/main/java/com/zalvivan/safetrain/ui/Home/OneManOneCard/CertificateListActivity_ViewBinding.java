/*
 * Connects CertificateListActivity's refresh view and recycler view to its fields by resource id,
 * and clears both fields again on unbind.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class CertificateListActivity_ViewBinding implements Unbinder {
  private CertificateListActivity target;

  public CertificateListActivity_ViewBinding(CertificateListActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateListActivity_ViewBinding(CertificateListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has another type.
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.certificateRefresh, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertificateListActivity target = this.target;
    // Calling unbind twice throws, because the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRefreshView = null;
    target.mRecyclerView = null;
  }
}
