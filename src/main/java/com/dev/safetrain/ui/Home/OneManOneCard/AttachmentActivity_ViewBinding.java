/*
 * Fills AttachmentActivity's two @BindView fields from its layout by id and clears them again on
 * unbind. Each lookup throws at once if the view is absent or has another type. unbind works a
 * single time: it drops the target reference, so a second call throws.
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

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target, View source) {
    this.target = target;

    target.mAttachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_RecyclerView, "field 'mAttachmentRecyclerView'", RecyclerView.class);
    target.mAttachmentXRefreshView = Utils.findRequiredViewAsType(source, R.id.attachment_XRefreshView, "field 'mAttachmentXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttachmentRecyclerView = null;
    target.mAttachmentXRefreshView = null;
  }
}
