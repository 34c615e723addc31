/*
 * Connects the list, time text and refresh views of UserLearningDetailActivity to its fields. The
 * one-argument constructor looks them up in the window's decor view, and the two-argument one
 * looks in a given root view. Each lookup throws if the id is missing or the view has another
 * type. unbind sets all three fields back to null.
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
import com.dev.safetrain.component.BoldFontTextView;

public class UserLearningDetailActivity_ViewBinding implements Unbinder {
  private UserLearningDetailActivity target;

  @UiThread
  public UserLearningDetailActivity_ViewBinding(UserLearningDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLearningDetailActivity_ViewBinding(UserLearningDetailActivity target, View source) {
    this.target = target;

    target.mUserLearnList = Utils.findRequiredViewAsType(source, R.id.user_learn_List, "field 'mUserLearnList'", RecyclerView.class);
    target.mTimelengthView = Utils.findRequiredViewAsType(source, R.id.timeLength, "field 'mTimelengthView'", BoldFontTextView.class);
    target.mUserLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.user_learn_List_XRefreshView, "field 'mUserLearnXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLearningDetailActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLearnList = null;
    target.mTimelengthView = null;
    target.mUserLearnXRefreshView = null;
  }
}
