/*
 * Butter Knife binding for MyOrderListActivity. The constructor looks up each of the fourteen
 * annotated views in the given root and assigns it to the matching field, and unbind nulls the
 * same fourteen fields. The single-argument constructor uses the window's decor view as that root,
 * so it can only succeed once the activity's layout is in place. Underline views are fetched as
 * plain View; every other view is cast to its declared widget type.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type. The quoted field name appears in the error message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.searchOrderBtn = Utils.findRequiredViewAsType(source, R.id.search_order_btn, "field 'searchOrderBtn'", ImageButton.class);
    target.allViewLine = Utils.findRequiredView(source, R.id.all_view_line, "field 'allViewLine'");
    target.allOrderBtn = Utils.findRequiredViewAsType(source, R.id.all_order_btn, "field 'allOrderBtn'", RelativeLayout.class);
    target.shippedViewLine = Utils.findRequiredView(source, R.id.shipped_view_line, "field 'shippedViewLine'");
    target.shippedBtn = Utils.findRequiredViewAsType(source, R.id.shipped_btn, "field 'shippedBtn'", RelativeLayout.class);
    target.completedViewLine = Utils.findRequiredView(source, R.id.completed_view_line, "field 'completedViewLine'");
    target.completedBtn = Utils.findRequiredViewAsType(source, R.id.completed_btn, "field 'completedBtn'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.refundViewLine = Utils.findRequiredView(source, R.id.refund_view_line, "field 'refundViewLine'");
    target.refundBtn = Utils.findRequiredViewAsType(source, R.id.refund_btn, "field 'refundBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching an
    // activity the binding no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.searchOrderBtn = null;
    target.allViewLine = null;
    target.allOrderBtn = null;
    target.shippedViewLine = null;
    target.shippedBtn = null;
    target.completedViewLine = null;
    target.completedBtn = null;
    target.viewpager = null;
    target.refundViewLine = null;
    target.refundBtn = null;
  }
}
