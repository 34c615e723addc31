/*
 * Connects OnePhaseOneshiftActivity's pager, tab labels, tab underlines and tab buttons to their
 * views. unbind nulls them, so the activity stops holding references to those views.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class OnePhaseOneshiftActivity_ViewBinding implements Unbinder {
  private OnePhaseOneshiftActivity target;

  @UiThread
  public OnePhaseOneshiftActivity_ViewBinding(OnePhaseOneshiftActivity target) {
    // The views are searched for in the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneshiftActivity_ViewBinding(OnePhaseOneshiftActivity target, View source) {
    this.target = target;

    // The pager must be a CustomViewPager; a missing id or a different view class makes the lookup
    // fail.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.comprehensiveTrainTv = Utils.findRequiredViewAsType(source, R.id.comprehensive_train_tv, "field 'comprehensiveTrainTv'", TextView.class);
    // The underlines are bound as plain Views, so only their presence is checked.
    target.comprehensiveTrainViewLine = Utils.findRequiredView(source, R.id.comprehensive_train_view_line, "field 'comprehensiveTrainViewLine'");
    target.comprehensiveTrainBtn = Utils.findRequiredViewAsType(source, R.id.comprehensive_train_btn, "field 'comprehensiveTrainBtn'", RelativeLayout.class);
    target.specialTrainTv = Utils.findRequiredViewAsType(source, R.id.special_train_tv, "field 'specialTrainTv'", TextView.class);
    target.specialTrainViewLine = Utils.findRequiredView(source, R.id.special_train_view_line, "field 'specialTrainViewLine'");
    target.specialTrainBtn = Utils.findRequiredViewAsType(source, R.id.special_train_btn, "field 'specialTrainBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnePhaseOneshiftActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.comprehensiveTrainTv = null;
    target.comprehensiveTrainViewLine = null;
    target.comprehensiveTrainBtn = null;
    target.specialTrainTv = null;
    target.specialTrainViewLine = null;
    target.specialTrainBtn = null;
  }
}
