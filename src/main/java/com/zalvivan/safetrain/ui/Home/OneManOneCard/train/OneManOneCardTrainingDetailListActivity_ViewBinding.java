/*
 * Fills the three view fields of the training detail activity from its layout and clears them
 * again. The constructors look up each view by id, and unbind sets the fields back to null.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainingDetailListActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainingDetailListActivity target;

  public OneManOneCardTrainingDetailListActivity_ViewBinding(OneManOneCardTrainingDetailListActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OneManOneCardTrainingDetailListActivity_ViewBinding(OneManOneCardTrainingDetailListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to the field's type.
    // The description string names the field if the view can't be used.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.learn_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLearnSign = Utils.findRequiredViewAsType(source, R.id.learn_sign, "field 'mLearnSign'", RegularFontTextView.class);
    target.mLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.learn_XRefreshView, "field 'mLearnXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    OneManOneCardTrainingDetailListActivity target = this.target;
    // A second call to unbind throws. The target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLearnSign = null;
    target.mLearnXRefreshView = null;
  }
}
