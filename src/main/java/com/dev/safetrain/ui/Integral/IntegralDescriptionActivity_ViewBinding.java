/*
 * Binds IntegralDescriptionActivity's single RecyclerView field by id, from the window's decor
 * view or a given root, and unbind() nulls it; a second unbind throws IllegalStateException.
 */
package com.dev.safetrain.ui.Integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class IntegralDescriptionActivity_ViewBinding implements Unbinder {
  private IntegralDescriptionActivity target;

  @UiThread
  public IntegralDescriptionActivity_ViewBinding(IntegralDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDescriptionActivity_ViewBinding(IntegralDescriptionActivity target, View source) {
    this.target = target;

    target.mDescriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.description_RecyclerView, "field 'mDescriptionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionRecyclerView = null;
  }
}
