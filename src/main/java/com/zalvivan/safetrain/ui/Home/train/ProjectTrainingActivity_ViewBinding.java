/*
 * Binds ProjectTrainingActivity's list, refresh container, search icon and name field from a view
 * tree, and nulls those four fields in unbind. The one-argument constructor searches the window
 * decor view.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class ProjectTrainingActivity_ViewBinding implements Unbinder {
  private ProjectTrainingActivity target;

  public ProjectTrainingActivity_ViewBinding(ProjectTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectTrainingActivity_ViewBinding(ProjectTrainingActivity target, View source) {
    this.target = target;

    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    // Both setListener and getList read nameEt, so binding has to happen before either of them
    // runs.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ProjectTrainingActivity target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.searchImage = null;
    target.nameEt = null;
  }
}
