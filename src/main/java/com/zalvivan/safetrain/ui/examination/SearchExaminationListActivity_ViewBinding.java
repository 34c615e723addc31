/*
 * Connects the search activity to its layout. Each of the six views is looked up by id under a
 * root view, cast to its field type and stored on the activity; unbind() sets those six fields,
 * and the stored target, back to null.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchExaminationListActivity_ViewBinding implements Unbinder {
  private SearchExaminationListActivity target;

  public SearchExaminationListActivity_ViewBinding(SearchExaminationListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchExaminationListActivity_ViewBinding(SearchExaminationListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchExaminationListActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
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
