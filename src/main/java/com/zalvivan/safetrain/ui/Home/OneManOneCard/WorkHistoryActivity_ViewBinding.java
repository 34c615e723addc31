/*
 * Binds a WorkHistoryActivity's list and its refresh container to fields by id, and unbind sets
 * both back to null. Both lookups are required, so a missing or mistyped view fails with an
 * exception that names the field.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class WorkHistoryActivity_ViewBinding implements Unbinder {
  private WorkHistoryActivity target;

  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target, View source) {
    this.target = target;

    target.mWorkHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_history_RecyclerView, "field 'mWorkHistoryRecyclerView'", RecyclerView.class);
    target.mWorkHistoryXRefreshView = Utils.findRequiredViewAsType(source, R.id.work_history_xRefreshView, "field 'mWorkHistoryXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    WorkHistoryActivity target = this.target;
    // Clearing the target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkHistoryRecyclerView = null;
    target.mWorkHistoryXRefreshView = null;
  }
}
