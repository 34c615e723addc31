/*
 * Binds the activity's list and refresh views by id and clears them again on unbind. The
 * one-argument constructor looks both views up in the window's decor view. unbind nulls both
 * fields and the stored target, so a second call throws.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class OneManOneCardTrainingListActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainingListActivity target;

  @UiThread
  public OneManOneCardTrainingListActivity_ViewBinding(OneManOneCardTrainingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneManOneCardTrainingListActivity_ViewBinding(OneManOneCardTrainingListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the found view is not of the requested
    // type.
    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneManOneCardTrainingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
  }
}
