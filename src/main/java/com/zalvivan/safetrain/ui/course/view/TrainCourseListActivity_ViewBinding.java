/*
 * Connects TrainCourseListActivity to its search button, list and refresh container by resource
 * id, and clears them again on unbind. A lookup throws when its id is missing or holds another
 * view class. A second unbind throws because target is already null.
 */
package com.zalvivan.safetrain.ui.course.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class TrainCourseListActivity_ViewBinding implements Unbinder {
  private TrainCourseListActivity target;

  public TrainCourseListActivity_ViewBinding(TrainCourseListActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrainCourseListActivity_ViewBinding(TrainCourseListActivity target, View source) {
    this.target = target;

    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.mSearchButton, "field 'mSearchButton'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    // The field shares its name with the XRefreshView class, but the id and the class argument
    // decide what is found and checked.
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    TrainCourseListActivity target = this.target;
    // Repeat unbinds throw rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchButton = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
  }
}
