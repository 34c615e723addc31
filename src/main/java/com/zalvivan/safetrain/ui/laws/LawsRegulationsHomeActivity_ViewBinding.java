/*
 * Connects the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the search root.
 * unbind may be called only once.
 */
package com.zalvivan.safetrain.ui.laws;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class LawsRegulationsHomeActivity_ViewBinding implements Unbinder {
  private LawsRegulationsHomeActivity target;

  /**
   * It searches the whole window, so the activity's content view must already be set when this
   * runs.
   */
  public LawsRegulationsHomeActivity_ViewBinding(LawsRegulationsHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing under source or
   * the view has a different type, so every bound id must exist in the layout.
   */
  public LawsRegulationsHomeActivity_ViewBinding(LawsRegulationsHomeActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_recyclerView, "field 'columnRecyclerView'", RecyclerView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.AppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'AppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of running again.
    LawsRegulationsHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.columnRecyclerView = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
    target.titleName = null;
    target.AppBarLayout = null;
  }
}
