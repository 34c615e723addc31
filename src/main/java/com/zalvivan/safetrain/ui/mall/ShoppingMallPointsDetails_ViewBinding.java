/*
 * Connects each view field of ShoppingMallPointsDetails to its view and clears those fields on
 * unbind. By default the lookups run against the window's decor view, or against any root passed
 * in. Each lookup requires a view of the given id and class, and names the field in the failure
 * message. After unbind, all six fields and the stored target are null, and a second unbind throws
 * IllegalStateException.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class ShoppingMallPointsDetails_ViewBinding implements Unbinder {
  private ShoppingMallPointsDetails target;

  public ShoppingMallPointsDetails_ViewBinding(ShoppingMallPointsDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingMallPointsDetails_ViewBinding(ShoppingMallPointsDetails target, View source) {
    this.target = target;

    // The refresh view, the list and the popup anchor must all exist in the layout. A missing or
    // mistyped id fails here at construction rather than at first use.
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", RelativeLayout.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallPointsDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myScore = null;
    target.mTimeTv = null;
    target.timeBtn = null;
    target.scoreLayout = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
  }
}
