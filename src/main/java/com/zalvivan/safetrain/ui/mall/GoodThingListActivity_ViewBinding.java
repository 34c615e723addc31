/*
 * Butter Knife binding that fills the activity's RecyclerView and XRefreshView fields from its
 * layout and nulls them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class GoodThingListActivity_ViewBinding implements Unbinder {
  private GoodThingListActivity target;

  public GoodThingListActivity_ViewBinding(GoodThingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodThingListActivity_ViewBinding(GoodThingListActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    GoodThingListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mXRefreshView = null;
  }
}
