/*
 * Connects each bound view field of LearningDetailActivity to the view with its id, and detaches
 * them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks up all fifteen fields under the given root and casts each one to its
 * declared type. unbind nulls the same fifteen fields and can succeed only once per binding.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class LearningDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LearningDetailActivity target;

  public LearningDetailActivity_ViewBinding(LearningDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public LearningDetailActivity_ViewBinding(LearningDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing or the view has
    // another type, so a layout that drops or retypes one of these ids fails here at once.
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
  public void unbind() {
    LearningDetailActivity target = this.target;
    // A second call throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference means the activity keeps no hold on its views after unbinding.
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
