/*
 * Binds the fourteen views of the order detail screen to the fields of EasyCaptureDetailActivity
 * and clears them again. Lookups run under the decor view by default or under a given root view.
 * unbind sets every field to null and may be called only once.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class EasyCaptureDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private EasyCaptureDetailActivity target;

  public EasyCaptureDetailActivity_ViewBinding(EasyCaptureDetailActivity target) {
    // The window must already hold the content layout, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public EasyCaptureDetailActivity_ViewBinding(EasyCaptureDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes ButterKnife throw with the quoted field
    // description, so layout changes must match these types.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // The title must be a BoldFontTextView, not just a TextView, for this type check to pass.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.olderNumber = Utils.findRequiredViewAsType(source, R.id.older_number, "field 'olderNumber'", TextView.class);
    target.commodityNumber = Utils.findRequiredViewAsType(source, R.id.commodity_number, "field 'commodityNumber'", TextView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'commodityCount'", TextView.class);
    target.commodityTime = Utils.findRequiredViewAsType(source, R.id.commodity_time, "field 'commodityTime'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", TextView.class);
    // Both action buttons are plain TextViews. The activity attaches their click listeners in
    // setListener.
    target.retreatBtn = Utils.findRequiredViewAsType(source, R.id.retreat_btn, "field 'retreatBtn'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    EasyCaptureDetailActivity target = this.target;
    // Fails on the second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null ends the activity's hold on the views.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.olderNumber = null;
    target.commodityNumber = null;
    target.commodityName = null;
    target.commodityCount = null;
    target.commodityTime = null;
    target.departmentName = null;
    target.personName = null;
    target.mobileNumber = null;
    target.retreatBtn = null;
    target.sendBtn = null;
  }
}
