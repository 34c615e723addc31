/*
 * Assigns CertificateListActivity's refresh view and list from the layout by id and clears both on
 * unbind. Each lookup throws at once if the id is missing or the view has another type. unbind
 * works a single time: it drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class CertificateListActivity_ViewBinding implements Unbinder {
  private CertificateListActivity target;

  @UiThread
  public CertificateListActivity_ViewBinding(CertificateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateListActivity_ViewBinding(CertificateListActivity target, View source) {
    this.target = target;

    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.certificateRefresh, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRefreshView = null;
    target.mRecyclerView = null;
  }
}
