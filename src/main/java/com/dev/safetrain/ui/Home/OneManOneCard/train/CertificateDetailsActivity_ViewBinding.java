/*
 * Finds the certificate title, field list, photo grid and scroll container in a root view and
 * assigns them to the activity's fields, and unbind sets them back to null. The one-argument
 * constructor takes the window's decor view as the root. Once unbind has run, the stored target is
 * null, so calling it again throws.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.GridViewForScrollView;

public class CertificateDetailsActivity_ViewBinding implements Unbinder {
  private CertificateDetailsActivity target;

  @UiThread
  public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target) {
    // Uses the decor view so lookups cover the whole activity content; the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the stated
    // type, so a layout mismatch shows up at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", BoldFontTextView.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", GridViewForScrollView.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.titleName = null;
    target.RecyclerView = null;
    target.imageRecyclerView = null;
    target.NestedScrollView = null;
  }
}
