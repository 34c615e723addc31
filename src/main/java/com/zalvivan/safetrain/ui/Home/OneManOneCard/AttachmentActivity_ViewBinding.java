/*
 * Connects AttachmentActivity's recycler view and refresh view to its fields by resource id, and
 * clears both fields again on unbind.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentActivity_ViewBinding(AttachmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it; the quoted field name appears
    // in the error raised when the view is absent.
    target.mAttachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_RecyclerView, "field 'mAttachmentRecyclerView'", RecyclerView.class);
    target.mAttachmentXRefreshView = Utils.findRequiredViewAsType(source, R.id.attachment_XRefreshView, "field 'mAttachmentXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    AttachmentActivity target = this.target;
    // A second unbind finds target null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttachmentRecyclerView = null;
    target.mAttachmentXRefreshView = null;
  }
}
