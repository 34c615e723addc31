/*
 * Connects NoticeActivity's list and refresh-view fields to their layout ids and releases them on
 * unbind(). The one-argument constructor searches the window's decor view, and a missing id or
 * wrong view type throws during lookup. unbind() clears the target before the fields, so calling
 * it a second time throws.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_RecyclerView, "field 'mNoticeRecyclerView'", RecyclerView.class);
    target.mNoticeXRefreshView = Utils.findRequiredViewAsType(source, R.id.notice_XRefreshView, "field 'mNoticeXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRecyclerView = null;
    target.mNoticeXRefreshView = null;
  }
}
