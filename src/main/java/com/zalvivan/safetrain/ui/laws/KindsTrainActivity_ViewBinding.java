/*
 * Connects KindsTrainActivity's view fields to views looked up by id, and later clears them. The
 * constructor assigns each field from the given root view. unbind sets the fields back to null and
 * may run only once per binding.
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

public class KindsTrainActivity_ViewBinding implements Unbinder {
  private KindsTrainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public KindsTrainActivity_ViewBinding(KindsTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is missing or the view has another type, and the
   * quoted field name appears in that error.
   */
  public KindsTrainActivity_ViewBinding(KindsTrainActivity target, View source) {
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
    target.articleEmptyLayout = Utils.findRequiredViewAsType(source, R.id.article_empty_layout, "field 'articleEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KindsTrainActivity target = this.target;
    // A second call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.columnRecyclerView = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
    target.titleName = null;
    target.AppBarLayout = null;
    target.articleEmptyLayout = null;
  }
}
