/*
 * Connects the search activity's six view fields to the views with matching IDs and releases them
 * again. Binding looks up each ID under the given root view, using the window's decor view when
 * only the activity is passed, and unbind clears the fields once.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchQuestionAnsweringListActivity_ViewBinding implements Unbinder {
  private SearchQuestionAnsweringListActivity target;

  public SearchQuestionAnsweringListActivity_ViewBinding(
      SearchQuestionAnsweringListActivity target) {
    // Uses the activity's whole window as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public SearchQuestionAnsweringListActivity_ViewBinding(
      SearchQuestionAnsweringListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the ID and casts the view to the given class; the quoted
    // field name is used to describe the failure when the view is missing or has another type.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchQuestionAnsweringListActivity target = this.target;
    // A second unbind throws, since the first call sets target to null. After unbinding, the
    // activity's view fields are null, which the activity's stopRefresh checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
  }
}
