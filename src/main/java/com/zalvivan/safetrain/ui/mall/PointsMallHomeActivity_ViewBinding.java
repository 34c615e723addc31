/*
 * Binds each of the 17 @BindView fields of PointsMallHomeActivity to its view by resource id, and
 * clears them again through ButterKnife's Unbinder contract. Each lookup checks that the id exists
 * and the view has the declared type. unbind nulls exactly the same 17 fields and can run only
 * once, so any activity code that touches views after that point sees null.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.banner.Banner;
import com.zalvivan.safetrain.ui.Home.view.SmartRefreshLayout;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;

public class PointsMallHomeActivity_ViewBinding implements Unbinder {
  private PointsMallHomeActivity target;

  /**
   * Searches from the window's decor view, which only works after the activity's layout has been
   * set.
   */
  public PointsMallHomeActivity_ViewBinding(PointsMallHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignment order does not follow the field order in the activity; each field is looked up
   * on its own, so the order does not matter, but a failed lookup leaves the fields after it
   * unset.
   */
  public PointsMallHomeActivity_ViewBinding(PointsMallHomeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scanBtn'", ImageButton.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", RecyclerView.class);
    target.recommendBtn = Utils.findRequiredViewAsType(source, R.id.recommend_btn, "field 'recommendBtn'", RelativeLayout.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommendView'", RecyclerView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", RecyclerView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ScrollBottomScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.recommendEmptyLayout = Utils.findRequiredViewAsType(source, R.id.recommend_empty_layout, "field 'recommendEmptyLayout'", LinearLayout.class);
    target.hotEmptyLayout = Utils.findRequiredViewAsType(source, R.id.hot_empty_layout, "field 'hotEmptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PointsMallHomeActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the line that follows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the two lists are easy to
    // compare when a view is added or removed.
    target.back = null;
    target.scanBtn = null;
    target.mBannerView = null;
    target.tabView = null;
    target.recommendBtn = null;
    target.recommendView = null;
    target.hotView = null;
    target.hotLayout = null;
    target.nestedScrollView = null;
    target.backImage = null;
    target.backTv = null;
    target.title = null;
    target.titleLayout = null;
    target.backLayout = null;
    target.recommendEmptyLayout = null;
    target.hotEmptyLayout = null;
    target.refreshLayout = null;
  }
}
