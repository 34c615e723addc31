/*
 * Looks up three views of a PreJobTrainingActivity by resource id and stores them in its fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the
 * activity's window decor view, and unbind may run only once.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class PreJobTrainingActivity_ViewBinding implements Unbinder {
  private PreJobTrainingActivity target;

  public PreJobTrainingActivity_ViewBinding(PreJobTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreJobTrainingActivity_ViewBinding(PreJobTrainingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class; the quoted string names the field in that error.
    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreJobTrainingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mSearchButton = null;
  }
}
