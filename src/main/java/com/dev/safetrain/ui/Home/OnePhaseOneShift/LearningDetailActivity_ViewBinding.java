/*
 * Connects LearningDetailActivity's annotated view fields to the views of its layout, and
 * disconnects them again. The constructor looks up each id in a source view, checks the view's
 * type and assigns it to the matching field. unbind clears the stored target and every bound
 * field, so the activity no longer holds the views. A binding can be unbound only once.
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

public class LearningDetailActivity_ViewBinding implements Unbinder {
  private LearningDetailActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public LearningDetailActivity_ViewBinding(LearningDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view has
   * another type. A layout change that drops or retypes one of these views therefore fails at bind
   * time, not later in a callback.
   */
  @UiThread
  public LearningDetailActivity_ViewBinding(LearningDetailActivity target, View source) {
    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mNumberPersonView = Utils.findRequiredViewAsType(source, R.id.number_person, "field 'mNumberPersonView'", RegularFontTextView.class);
    target.mFinishedProgressBar = Utils.findRequiredViewAsType(source, R.id.finished_progress_bar, "field 'mFinishedProgressBar'", CircleProgressBar.class);
    target.mFinishedValueView = Utils.findRequiredViewAsType(source, R.id.finished_value, "field 'mFinishedValueView'", RegularFontTextView.class);
    target.mFinishedMaxView = Utils.findRequiredViewAsType(source, R.id.finished_max, "field 'mFinishedMaxView'", RegularFontTextView.class);
    target.mUnfinishProgressBar = Utils.findRequiredViewAsType(source, R.id.unfinish_progress_bar, "field 'mUnfinishProgressBar'", CircleProgressBar.class);
    target.mUnfinishValueView = Utils.findRequiredViewAsType(source, R.id.unfinish_value, "field 'mUnfinishValueView'", RegularFontTextView.class);
    target.mUnfinishMaxView = Utils.findRequiredViewAsType(source, R.id.unfinish_max, "field 'mUnfinishMaxView'", RegularFontTextView.class);
    target.mNoJoinProgressBar = Utils.findRequiredViewAsType(source, R.id.no_join_progress_bar_learn, "field 'mNoJoinProgressBar'", CircleProgressBar.class);
    target.mNoJoinValueView = Utils.findRequiredViewAsType(source, R.id.no_join_value, "field 'mNoJoinValueView'", RegularFontTextView.class);
    target.noJoinMax = Utils.findRequiredViewAsType(source, R.id.no_join_max, "field 'noJoinMax'", RegularFontTextView.class);
    target.passingProgressBar = Utils.findRequiredViewAsType(source, R.id.passing_progress_bar, "field 'passingProgressBar'", CircleProgressBar.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", RegularFontTextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userList'", RecyclerView.class);
    target.mUserListXRefreshView = Utils.findRequiredViewAsType(source, R.id.userList_XRefreshView, "field 'mUserListXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningDetailActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing again. Then each
    // of the fifteen bound fields is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
    target.mNumberPersonView = null;
    target.mFinishedProgressBar = null;
    target.mFinishedValueView = null;
    target.mFinishedMaxView = null;
    target.mUnfinishProgressBar = null;
    target.mUnfinishValueView = null;
    target.mUnfinishMaxView = null;
    target.mNoJoinProgressBar = null;
    target.mNoJoinValueView = null;
    target.noJoinMax = null;
    target.passingProgressBar = null;
    target.value = null;
    target.userList = null;
    target.mUserListXRefreshView = null;
  }
}
