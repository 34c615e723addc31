/*
 * Connects each view field of ProductDetailsActivity to its view, and clears those fields later.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each id is looked up as the expected class, and the quoted field name
 * is used in the failure message when a view is missing or of the wrong type. unbind nulls all
 * eight fields and the stored target.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required, so none of these fields is null once construction succeeds.
    target.productMainImg = Utils.findRequiredViewAsType(source, R.id.product_main_img, "field 'productMainImg'", ImageView.class);
    target.productScore = Utils.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.detailsImg = Utils.findRequiredViewAsType(source, R.id.details_img_view, "field 'detailsImg'", RecyclerView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productMainImg = null;
    target.productScore = null;
    target.productCount = null;
    target.productName = null;
    target.detailsImg = null;
    target.sendBtn = null;
    target.totalScore = null;
    target.detailsTv = null;
  }
}
