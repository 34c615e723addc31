/*
 * Implements the ButterKnife binding for SelectUnitActivity. It finds the RecyclerView by id and
 * stores it in the activity's recyclerview field. unbind nulls the field once and throws on a
 * second call.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class SelectUnitActivity_ViewBinding implements Unbinder {
  private SelectUnitActivity target;

  public SelectUnitActivity_ViewBinding(SelectUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectUnitActivity_ViewBinding(SelectUnitActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
