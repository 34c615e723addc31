/*
 * Butter Knife binder for the training detail list. It resolves the recycler view, signature label
 * and refresh view by id and assigns them to the activity's fields. unbind() clears them.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainingDetailListActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainingDetailListActivity target;

  @UiThread
  public OneManOneCardTrainingDetailListActivity_ViewBinding(
      OneManOneCardTrainingDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneManOneCardTrainingDetailListActivity_ViewBinding(
      OneManOneCardTrainingDetailListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.learn_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLearnSign = Utils.findRequiredViewAsType(source, R.id.learn_sign, "field 'mLearnSign'", RegularFontTextView.class);
    target.mLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.learn_XRefreshView, "field 'mLearnXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneManOneCardTrainingDetailListActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLearnSign = null;
    target.mLearnXRefreshView = null;
  }
}
