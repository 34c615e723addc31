/*
 * Connects NoticeActivity's list and refresh-view fields to their views in the layout, and clears
 * them again in unbind.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // With no explicit source view, the views are looked up in the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or if the view has a different type.
    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_RecyclerView, "field 'mNoticeRecyclerView'", RecyclerView.class);
    target.mNoticeXRefreshView = Utils.findRequiredViewAsType(source, R.id.notice_XRefreshView, "field 'mNoticeXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRecyclerView = null;
    target.mNoticeXRefreshView = null;
  }
}
