/*
 * Connects the four layout views used by PreJobTrainingActivity to its fields by id, and clears
 * them again in unbind.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class PreJobTrainingActivity_ViewBinding implements Unbinder {
  private PreJobTrainingActivity target;

  @UiThread
  public PreJobTrainingActivity_ViewBinding(PreJobTrainingActivity target) {
    // With no view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreJobTrainingActivity_ViewBinding(PreJobTrainingActivity target, View source) {
    this.target = target;

    // Each view must exist in source with the given id and type; the quoted field name is the one
    // reported if the lookup fails.
    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.mTimeButton, "field 'mTimeButton'", LinearLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreJobTrainingActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mTimeButton = null;
    target.mSearchButton = null;
  }
}
