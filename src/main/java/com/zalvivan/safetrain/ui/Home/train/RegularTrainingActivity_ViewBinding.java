/*
 * Connects RegularTrainingActivity's @BindView fields to views in its layout and disconnects them
 * again. The constructor looks up each of the five ids in the source view and casts it to the
 * field's type, and unbind nulls the same five fields.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class RegularTrainingActivity_ViewBinding implements Unbinder {
  private RegularTrainingActivity target;

  /**
   * With no source given, lookups search the activity window's decor view, so the layout must
   * already be set.
   */
  public RegularTrainingActivity_ViewBinding(RegularTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegularTrainingActivity_ViewBinding(RegularTrainingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, instead
    // of leaving the field null.
    target.mRegularTrainTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.regular_train_title_recyclerView, "field 'mRegularTrainTitleRecyclerView'", RecyclerView.class);
    target.mRegularTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.regular_train_recyclerView, "field 'mRegularTrainRecyclerView'", RecyclerView.class);
    target.mRegularTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.regular_train_xRefreshView, "field 'mRegularTrainXRefreshView'", XRefreshView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", RelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegularTrainingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegularTrainTitleRecyclerView = null;
    target.mRegularTrainRecyclerView = null;
    target.mRegularTrainXRefreshView = null;
    target.mSearchButton = null;
    target.mEmptyLayout = null;
  }
}
