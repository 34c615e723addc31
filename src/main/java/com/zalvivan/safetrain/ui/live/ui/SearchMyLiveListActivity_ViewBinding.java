/*
 * Looks up each view of SearchMyLiveListActivity by its resource id and assigns it to the matching
 * field, then clears those fields again on unbind.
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

public class SearchMyLiveListActivity_ViewBinding implements Unbinder {
  private SearchMyLiveListActivity target;

  public SearchMyLiveListActivity_ViewBinding(SearchMyLiveListActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMyLiveListActivity_ViewBinding(SearchMyLiveListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name identifies the failing view in that error.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchMyLiveListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after the target reference is dropped, so this binding no longer holds
    // the activity.
    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.liveXRefreshView = null;
  }
}
