/*
 * Binds SwitchingDepartmentsActivity's single RecyclerView field by id and nulls it on unbind.
 */
package com.zalvivan.safetrain.ui.Mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class SwitchingDepartmentsActivity_ViewBinding implements Unbinder {
  private SwitchingDepartmentsActivity target;

  @UiThread
  public SwitchingDepartmentsActivity_ViewBinding(SwitchingDepartmentsActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchingDepartmentsActivity_ViewBinding(SwitchingDepartmentsActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.SwitchingDepartments_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchingDepartmentsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds a reference to the list view.
    target.mRecyclerView = null;
  }
}
