/*
 * Finds the work history list's RecyclerView and XRefreshView in a root view and stores them in
 * the activity's fields, and unbind nulls them again. The one-argument constructor uses the
 * window's decor view as the root. A second unbind throws because the first one clears the stored
 * target.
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

public class WorkHistoryActivity_ViewBinding implements Unbinder {
  private WorkHistoryActivity target;

  @UiThread
  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws here, naming the field.
    target.mWorkHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_history_RecyclerView, "field 'mWorkHistoryRecyclerView'", RecyclerView.class);
    target.mWorkHistoryXRefreshView = Utils.findRequiredViewAsType(source, R.id.work_history_xRefreshView, "field 'mWorkHistoryXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any further unbind call fails at the check
    // above.
    this.target = null;

    target.mWorkHistoryRecyclerView = null;
    target.mWorkHistoryXRefreshView = null;
  }
}
