/*
 * Connects OnJobTrainingActivity's three view fields to views found by id and clears them again on
 * unbind.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class OnJobTrainingActivity_ViewBinding implements Unbinder {
  private OnJobTrainingActivity target;

  /**
   * With no root given, lookups start at the activity window's decor view, so the content view has
   * to be set before this runs.
   */
  public OnJobTrainingActivity_ViewBinding(OnJobTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType finds each id under source and casts it; the quoted field name appears
   * in the exception when the view is missing or of another type.
   */
  public OnJobTrainingActivity_ViewBinding(OnJobTrainingActivity target, View source) {
    this.target = target;

    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnJobTrainingActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mSearchButton = null;
  }
}
