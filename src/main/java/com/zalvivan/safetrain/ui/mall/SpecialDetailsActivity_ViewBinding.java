/*
 * Looks up the five @BindView views of SpecialDetailsActivity by id and assigns them to its
 * fields, then sets them to null on unbind. A lookup fails with the quoted field name when a view
 * is missing or has another type. A second unbind throws.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class SpecialDetailsActivity_ViewBinding implements Unbinder {
  private SpecialDetailsActivity target;

  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target, View source) {
    this.target = target;

    target.specialTitle = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'specialTitle'", TextView.class);
    target.specialTime = Utils.findRequiredViewAsType(source, R.id.special_time, "field 'specialTime'", TextView.class);
    target.specialImg = Utils.findRequiredViewAsType(source, R.id.special_img, "field 'specialImg'", ImageView.class);
    target.specialContent = Utils.findRequiredViewAsType(source, R.id.special_content, "field 'specialContent'", WebView.class);
    target.specialView = Utils.findRequiredViewAsType(source, R.id.special_view, "field 'specialView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialDetailsActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialTitle = null;
    target.specialTime = null;
    target.specialImg = null;
    target.specialContent = null;
    target.specialView = null;
  }
}
