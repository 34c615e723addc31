/*
 * Assigns SearchLiveListActivity's six view fields from its layout and clears them again.
 * Construction looks up each id and casts the view to the field's type, and unbind nulls the same
 * fields and may run only once.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchLiveListActivity_ViewBinding implements Unbinder {
  private SearchLiveListActivity target;

  public SearchLiveListActivity_ViewBinding(SearchLiveListActivity target) {
    // With no root given, lookups start at the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchLiveListActivity_ViewBinding(SearchLiveListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, and the quoted field
    // name is used in that error.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchLiveListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.liveXRefreshView = null;
  }
}
