/*
 * Assigns the activity's six annotated view fields by looking up each id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root. Unbind can run only once.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class PreJobTrainingSearchActivity_ViewBinding implements Unbinder {
  private PreJobTrainingSearchActivity target;

  public PreJobTrainingSearchActivity_ViewBinding(PreJobTrainingSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreJobTrainingSearchActivity_ViewBinding(PreJobTrainingSearchActivity target, View source) {
    this.target = target;
    // Each lookup fails with an error naming the field if the view is missing or has another type,
    // so every field is non-null once construction completes.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    PreJobTrainingSearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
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
