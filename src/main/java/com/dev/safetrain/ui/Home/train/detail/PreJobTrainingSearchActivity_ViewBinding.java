/*
 * Binds the search activity's six view fields to their layout ids and clears them again. The
 * two-argument constructor looks up each id in the given root view through findRequiredViewAsType,
 * which fails when a view is missing or of another type. The one-argument form uses the activity's
 * window decor view as that root. unbind nulls every field.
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

public class PreJobTrainingSearchActivity_ViewBinding implements Unbinder {
  private PreJobTrainingSearchActivity target;

  @UiThread
  public PreJobTrainingSearchActivity_ViewBinding(PreJobTrainingSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreJobTrainingSearchActivity_ViewBinding(PreJobTrainingSearchActivity target, View source) {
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
    PreJobTrainingSearchActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws
    // IllegalStateException instead of clearing again.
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
