/*
 * Copies the six views that SearchMyProblemListActivity uses from its layout into the activity's
 * fields, and sets them back to null on unbind. Each lookup is required and typed, so a missing id
 * or a view of the wrong class throws during binding. unbind also clears the stored target, so a
 * second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchMyProblemListActivity_ViewBinding implements Unbinder {
  private SearchMyProblemListActivity target;

  public SearchMyProblemListActivity_ViewBinding(SearchMyProblemListActivity target) {
    // Uses the window's decor view as the root of the lookup, so the content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMyProblemListActivity_ViewBinding(SearchMyProblemListActivity target, View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchMyProblemListActivity target = this.target;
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
