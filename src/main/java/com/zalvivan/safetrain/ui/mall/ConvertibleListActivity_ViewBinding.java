/*
 * Binds the views of a ConvertibleListActivity to its fields through ButterKnife and clears them
 * again. The one-argument constructor looks the views up under the activity window's decor view,
 * and the two-argument one takes any root view. Every field is assigned in the constructor and set
 * back to null in unbind, which may run only once per binding.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class ConvertibleListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ConvertibleListActivity target;

  public ConvertibleListActivity_ViewBinding(ConvertibleListActivity target) {
    // The whole window is the search root, so the activity must already hold its content layout or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertibleListActivity_ViewBinding(ConvertibleListActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view is not of the given
    // class, ButterKnife throws with the quoted field description, so the layout and the field
    // types must stay in step.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    // The field ending in Line is bound to the TextView with id most_new_tv. The sales volume,
    // integral and screening rows follow the same pattern of a TextView plus a RelativeLayout.
    target.mostNewLine = Utils.findRequiredViewAsType(source, R.id.most_new_tv, "field 'mostNewLine'", TextView.class);
    target.mostNewBtn = Utils.findRequiredViewAsType(source, R.id.most_new_btn, "field 'mostNewBtn'", RelativeLayout.class);
    target.salesVolumeLine = Utils.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'salesVolumeLine'", TextView.class);
    target.salesVolumeBtn = Utils.findRequiredViewAsType(source, R.id.sales_volume_btn, "field 'salesVolumeBtn'", RelativeLayout.class);
    target.integralLine = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralLine'", TextView.class);
    target.integralBtn = Utils.findRequiredViewAsType(source, R.id.integral_btn, "field 'integralBtn'", RelativeLayout.class);
    target.integralImg = Utils.findRequiredViewAsType(source, R.id.integral_img, "field 'integralImg'", ImageView.class);
    target.integralImgOne = Utils.findRequiredViewAsType(source, R.id.integral_img_one, "field 'integralImgOne'", ImageView.class);
    target.screeningLine = Utils.findRequiredViewAsType(source, R.id.screening_tv, "field 'screeningLine'", TextView.class);
    target.screeningBtn = Utils.findRequiredViewAsType(source, R.id.screening_btn, "field 'screeningBtn'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.mXRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConvertibleListActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be released while the activity object still
    // exists.
    target.searchImage = null;
    target.searchTv = null;
    target.searchLayout = null;
    target.mostNewLine = null;
    target.mostNewBtn = null;
    target.salesVolumeLine = null;
    target.salesVolumeBtn = null;
    target.integralLine = null;
    target.integralBtn = null;
    target.integralImg = null;
    target.integralImgOne = null;
    target.screeningLine = null;
    target.screeningBtn = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
    target.tabLayout = null;
  }
}
