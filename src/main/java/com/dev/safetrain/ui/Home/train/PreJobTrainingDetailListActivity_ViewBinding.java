/*
 * Connects the list, sign text, signature image and refresh view of
 * PreJobTrainingDetailListActivity to that activity's fields by id, and sets them back to null on
 * unbind.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class PreJobTrainingDetailListActivity_ViewBinding implements Unbinder {
  private PreJobTrainingDetailListActivity target;

  @UiThread
  public PreJobTrainingDetailListActivity_ViewBinding(
      PreJobTrainingDetailListActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreJobTrainingDetailListActivity_ViewBinding(
      PreJobTrainingDetailListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to be present under source with the stated type; the quoted
    // field name identifies the field if it is not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.learn_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLearnSign = Utils.findRequiredViewAsType(source, R.id.learn_sign, "field 'mLearnSign'", RegularFontTextView.class);
    target.mLearnSignImage = Utils.findRequiredViewAsType(source, R.id.pre_job_train_detail_signature, "field 'mLearnSignImage'", ImageView.class);
    target.mLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.learn_XRefreshView, "field 'mLearnXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreJobTrainingDetailListActivity target = this.target;
    // The target reference is nulled first, so a repeated unbind throws "Bindings already
    // cleared." instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLearnSign = null;
    target.mLearnSignImage = null;
    target.mLearnXRefreshView = null;
  }
}
