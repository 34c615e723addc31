/*
 * Fills FavoritesListActivity's view fields from the layout by id and clears them again on unbind.
 * Each lookup requires the view to exist with the expected type, and the field-name string labels
 * the failure.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class FavoritesListActivity_ViewBinding implements Unbinder {
  private FavoritesListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public FavoritesListActivity_ViewBinding(FavoritesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source. A missing id, or a view of another class, makes
   * findRequiredViewAsType throw instead of leaving the field null.
   */
  public FavoritesListActivity_ViewBinding(FavoritesListActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    FavoritesListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any code that reads these fields sees null.
    target.backImage = null;
    target.backBtn = null;
    target.title = null;
    target.addBtn = null;
    target.titleView = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
  }
}
