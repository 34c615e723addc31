/*
 * Binds the six views of SearchTrainCourseListActivity into its fields by resource id and nulls
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor accepts any root view. The quoted field names are only descriptions
 * used in the library's error message when a view lookup fails.
 */
package com.zalvivan.safetrain.ui.course.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class SearchTrainCourseListActivity_ViewBinding implements Unbinder {
  private SearchTrainCourseListActivity target;

  public SearchTrainCourseListActivity_ViewBinding(SearchTrainCourseListActivity target) {
    // Uses the whole window as the search root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTrainCourseListActivity_ViewBinding(SearchTrainCourseListActivity target,
      View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchTrainCourseListActivity target = this.target;
    // Unbind may run only once; the second call throws because target was cleared by the first.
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
