/*
 * Finds the six views of the shared search layout by id and stores them in
 * SearchMyAnswerListActivity's fields, and unbind sets the same six fields to null. The
 * one-argument constructor searches the window's decor view. Every lookup must find a view of the
 * expected type, and unbind may run only once.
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

public class SearchMyAnswerListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are already cleared.
   */
  private SearchMyAnswerListActivity target;

  public SearchMyAnswerListActivity_ViewBinding(SearchMyAnswerListActivity target) {
    // Searches the whole window, so the activity's content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMyAnswerListActivity_ViewBinding(SearchMyAnswerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchMyAnswerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.liveXRefreshView = null;
  }
}
