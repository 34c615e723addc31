/*
 * Binds TrainingFilesActivity's list, refresh container, search icon and name input to their
 * layout ids. unbind() sets those four fields back to null, and after that the binder refuses a
 * second unbind().
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class TrainingFilesActivity_ViewBinding implements Unbinder {
  private TrainingFilesActivity target;

  @UiThread
  public TrainingFilesActivity_ViewBinding(TrainingFilesActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingFilesActivity_ViewBinding(TrainingFilesActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception raised when a required id is missing or
    // belongs to another view type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFilesActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.XRefreshView = null;
    target.searchImage = null;
    target.nameEt = null;
  }
}
