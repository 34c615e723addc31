/*
 * Binds TransferJobTrainingActivity's list, refresh container and search row to their layout ids,
 * and unbind() releases those three references. A binder can be unbound only once.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class TransferJobTrainingActivity_ViewBinding implements Unbinder {
  private TransferJobTrainingActivity target;

  @UiThread
  public TransferJobTrainingActivity_ViewBinding(TransferJobTrainingActivity target) {
    // Searches from the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferJobTrainingActivity_ViewBinding(TransferJobTrainingActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view raises an IllegalStateException that names the quoted field.
    target.mTrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_RecyclerView, "field 'mTrainRecyclerView'", RecyclerView.class);
    target.mTrainXRefreshView = Utils.findRequiredViewAsType(source, R.id.train_XRefreshView, "field 'mTrainXRefreshView'", XRefreshView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferJobTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() call hit the check above.
    this.target = null;

    target.mTrainRecyclerView = null;
    target.mTrainXRefreshView = null;
    target.mSearchButton = null;
  }
}
