/*
 * Looks up the list activity's RecyclerView and XRefreshView by id under the window's decor view,
 * or under a given root, and stores them in its fields; unbind nulls both and throws on a second
 * call. Both ids are required, so binding fails for a layout that lacks either.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class OnCardExaminationListActivity_ViewBinding implements Unbinder {
  private OnCardExaminationListActivity target;

  public OnCardExaminationListActivity_ViewBinding(OnCardExaminationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnCardExaminationListActivity_ViewBinding(OnCardExaminationListActivity target,
      View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    OnCardExaminationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.XRefreshView = null;
  }
}
