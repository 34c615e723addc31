/*
 * Implements the ButterKnife binding for HiddenTypeActivity. It finds the RecyclerView and the
 * XRefreshView by id under a root view and stores them in the activity's fields. unbind clears
 * both fields and throws if called again.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class HiddenTypeActivity_ViewBinding implements Unbinder {
  private HiddenTypeActivity target;

  public HiddenTypeActivity_ViewBinding(HiddenTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTypeActivity_ViewBinding(HiddenTypeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // another type.
    target.phaseShiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.phase_shift_RecyclerView, "field 'phaseShiftRecyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.phase_shift_XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    HiddenTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.phaseShiftRecyclerView = null;
    target.mXRefreshView = null;
  }
}
