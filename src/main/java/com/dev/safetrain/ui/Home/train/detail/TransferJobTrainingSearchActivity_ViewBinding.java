/*
 * Butter Knife binding for the search activity. Its constructor looks up each of the activity's
 * six bound views by id under a source view and assigns them to the matching fields; it fails when
 * a view is missing or has the wrong type. unbind clears those fields and the stored target, and a
 * second unbind throws.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class TransferJobTrainingSearchActivity_ViewBinding implements Unbinder {
  private TransferJobTrainingSearchActivity target;

  @UiThread
  public TransferJobTrainingSearchActivity_ViewBinding(
      TransferJobTrainingSearchActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferJobTrainingSearchActivity_ViewBinding(TransferJobTrainingSearchActivity target,
      View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferJobTrainingSearchActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind always reaches this check and
    // throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
  }
}
