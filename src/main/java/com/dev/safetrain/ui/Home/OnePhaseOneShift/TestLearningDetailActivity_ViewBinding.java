/*
 * Connects the view fields of TestLearningDetailActivity to views in its layout, and later drops
 * those links. The constructor looks up each id in a root view, checks the view's type and assigns
 * the matching field. unbind nulls every field and the stored target, so it may be called only
 * once per binding.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.CircleProgressBar;
import com.dev.safetrain.component.RegularFontTextView;

public class TestLearningDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which uses null
   * here to detect a second call.
   */
  private TestLearningDetailActivity target;

  @UiThread
  public TestLearningDetailActivity_ViewBinding(TestLearningDetailActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestLearningDetailActivity_ViewBinding(TestLearningDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout change that removes or retypes one of these views therefore fails at
    // binding time instead of leaving a null field.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mFinishedProgressBar = Utils.findRequiredViewAsType(source, R.id.finished_progress_bar, "field 'mFinishedProgressBar'", CircleProgressBar.class);
    target.mFinishedValueView = Utils.findRequiredViewAsType(source, R.id.finished_value, "field 'mFinishedValueView'", RegularFontTextView.class);
    target.mFinishedMaxView = Utils.findRequiredViewAsType(source, R.id.finished_max, "field 'mFinishedMaxView'", RegularFontTextView.class);
    target.mUnfinishProgressBar = Utils.findRequiredViewAsType(source, R.id.unfinish_progress_bar, "field 'mUnfinishProgressBar'", CircleProgressBar.class);
    target.mUnfinishValueView = Utils.findRequiredViewAsType(source, R.id.unfinish_value, "field 'mUnfinishValueView'", RegularFontTextView.class);
    target.mUnfinishMaxView = Utils.findRequiredViewAsType(source, R.id.unfinish_max, "field 'mUnfinishMaxView'", RegularFontTextView.class);
    target.mNoJoinValueView = Utils.findRequiredViewAsType(source, R.id.no_join_value, "field 'mNoJoinValueView'", RegularFontTextView.class);
    target.passingProgressBar = Utils.findRequiredViewAsType(source, R.id.passing_progress_bar, "field 'passingProgressBar'", CircleProgressBar.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", RegularFontTextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userList'", RecyclerView.class);
    target.mUserListXRefreshView = Utils.findRequiredViewAsType(source, R.id.userList_XRefreshView, "field 'mUserListXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestLearningDetailActivity target = this.target;
    // A second unbind throws rather than quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.mTimeView = null;
    target.mFinishedProgressBar = null;
    target.mFinishedValueView = null;
    target.mFinishedMaxView = null;
    target.mUnfinishProgressBar = null;
    target.mUnfinishValueView = null;
    target.mUnfinishMaxView = null;
    target.mNoJoinValueView = null;
    target.passingProgressBar = null;
    target.value = null;
    target.userList = null;
    target.mUserListXRefreshView = null;
  }
}
