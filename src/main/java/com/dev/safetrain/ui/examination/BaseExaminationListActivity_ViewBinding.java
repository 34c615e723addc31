/*
 * Connects the views of a BaseExaminationListActivity layout to that activity's fields, and clears
 * them again. The constructor fills every field from the given root view, and unbind() sets the
 * same fields back to null. unbind() can run only once per binding object.
 */
package com.dev.safetrain.ui.examination;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.HeavyFontTextView;

public class BaseExaminationListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() knows which activity's fields to clear; set to null once unbind() has
   * run.
   */
  private BaseExaminationListActivity target;

  @UiThread
  public BaseExaminationListActivity_ViewBinding(BaseExaminationListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseExaminationListActivity_ViewBinding(BaseExaminationListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.mTitleName, "field 'mTitleName'", HeavyFontTextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.mAddButton, "field 'mAddButton'", LinearLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.mSearchButton, "field 'mSearchButton'", LinearLayout.class);
    target.mDepartmentTv = Utils.findRequiredViewAsType(source, R.id.mDepartmentTv, "field 'mDepartmentTv'", TextView.class);
    target.mDepartmentBt = Utils.findRequiredViewAsType(source, R.id.mDepartmentBt, "field 'mDepartmentBt'", LinearLayout.class);
    target.mModeTv = Utils.findRequiredViewAsType(source, R.id.mModeTv, "field 'mModeTv'", TextView.class);
    target.mModeBt = Utils.findRequiredViewAsType(source, R.id.mModeBt, "field 'mModeBt'", LinearLayout.class);
    target.mStarTimeTv = Utils.findRequiredViewAsType(source, R.id.mStarTimeTv, "field 'mStarTimeTv'", TextView.class);
    target.mStarTimeBt = Utils.findRequiredViewAsType(source, R.id.mStarTimeBt, "field 'mStarTimeBt'", LinearLayout.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.mSelectLayout, "field 'mSelectLayout'", LinearLayout.class);
    // Looked up as a plain View, with no type check or cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExaminationListActivity target = this.target;
    // A second unbind() throws, because the first call cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no bound views after unbind.
    target.mTitleName = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
    target.mAddButton = null;
    target.mSearchButton = null;
    target.mDepartmentTv = null;
    target.mDepartmentBt = null;
    target.mModeTv = null;
    target.mModeBt = null;
    target.mStarTimeTv = null;
    target.mStarTimeBt = null;
    target.mSelectLayout = null;
    target.viewLine = null;
  }
}
