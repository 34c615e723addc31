/*
 * Binds the recycler view, refresh container and title of a ProjectTrainingActivity, searching
 * from its window's decor view, and nulls those fields on unbind. Each id must exist with the
 * stated class or binding throws. Calling unbind twice throws because the cleared target serves as
 * the marker.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.HeavyFontTextView;

public class ProjectTrainingActivity_ViewBinding implements Unbinder {
  private ProjectTrainingActivity target;

  @UiThread
  public ProjectTrainingActivity_ViewBinding(ProjectTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTrainingActivity_ViewBinding(ProjectTrainingActivity target, View source) {
    this.target = target;

    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_train, "field 'mTitleView'", HeavyFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mTitleView = null;
  }
}
