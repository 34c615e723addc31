/*
 * Binds the six view fields of OnJobTrainingSearchActivity to views found by id under a root view
 * and clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails when
 * a view is missing or has another type. After unbind the target is cleared, so a second unbind
 * throws.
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

public class OnJobTrainingSearchActivity_ViewBinding implements Unbinder {
  private OnJobTrainingSearchActivity target;

  public OnJobTrainingSearchActivity_ViewBinding(OnJobTrainingSearchActivity target) {
    // Without a given root, the activity window's decor view is searched, which covers the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OnJobTrainingSearchActivity_ViewBinding(OnJobTrainingSearchActivity target, View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    OnJobTrainingSearchActivity target = this.target;
    // The cleared target marks this binder as spent, so unbind works only once.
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
