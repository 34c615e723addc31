/*
 * Binds the three views of IndustryStandardActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, and
 * findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class IndustryStandardActivity_ViewBinding implements Unbinder {
  private IndustryStandardActivity target;

  public IndustryStandardActivity_ViewBinding(IndustryStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndustryStandardActivity_ViewBinding(IndustryStandardActivity target, View source) {
    this.target = target;

    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_RecyclerView, "field 'mNoticeRecyclerView'", RecyclerView.class);
    target.mNoticeXRefreshView = Utils.findRequiredViewAsType(source, R.id.notice_XRefreshView, "field 'mNoticeXRefreshView'", XRefreshView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndustryStandardActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRecyclerView = null;
    target.mNoticeXRefreshView = null;
    target.mSearchView = null;
  }
}
