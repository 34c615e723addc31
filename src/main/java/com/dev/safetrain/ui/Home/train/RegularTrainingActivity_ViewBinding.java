/*
 * Connects RegularTrainingActivity's five BindView fields to their views. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches the
 * given source view by layout id, casting each to its declared type; ButterKnife's
 * findRequiredViewAsType throws if a required view is missing. unbind nulls the same fields and
 * the stored target, so a second call throws IllegalStateException.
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

public class RegularTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private RegularTrainingActivity target;

  @UiThread
  public RegularTrainingActivity_ViewBinding(RegularTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularTrainingActivity_ViewBinding(RegularTrainingActivity target, View source) {
    this.target = target;

    target.mRegularTrainTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.regular_train_title_recyclerView, "field 'mRegularTrainTitleRecyclerView'", RecyclerView.class);
    target.mRegularTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.regular_train_recyclerView, "field 'mRegularTrainRecyclerView'", RecyclerView.class);
    target.mRegularTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.regular_train_xRefreshView, "field 'mRegularTrainXRefreshView'", XRefreshView.class);
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.mTimeButton, "field 'mTimeButton'", LinearLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularTrainingActivity target = this.target;
    // A second unbind is rejected instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegularTrainTitleRecyclerView = null;
    target.mRegularTrainRecyclerView = null;
    target.mRegularTrainXRefreshView = null;
    target.mTimeButton = null;
    target.mSearchButton = null;
  }
}
