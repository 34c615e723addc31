/*
 * Binds OnJobTrainingActivity's four view fields by looking up their ids in a source view and
 * assigning the results. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind nulls the same four fields and clears the target, so it can run only once.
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

public class OnJobTrainingActivity_ViewBinding implements Unbinder {
  private OnJobTrainingActivity target;

  @UiThread
  public OnJobTrainingActivity_ViewBinding(OnJobTrainingActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnJobTrainingActivity_ViewBinding(OnJobTrainingActivity target, View source) {
    this.target = target;

    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.mTimeButton, "field 'mTimeButton'", LinearLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnJobTrainingActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mTimeButton = null;
    target.mSearchButton = null;
  }
}
