/*
 * Looks up the pager and the two tabs of the training list activity by id and assigns them to its
 * fields, then clears them in unbind. Each tab is bound as a text view, an underline view and a
 * clickable layout. These are the same fields that setComprehensive and setSpecial change.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class OneManOneCardTrainingListActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainingListActivity target;

  public OneManOneCardTrainingListActivity_ViewBinding(OneManOneCardTrainingListActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OneManOneCardTrainingListActivity_ViewBinding(OneManOneCardTrainingListActivity target,
      View source) {
    this.target = target;

    // Each required view is looked up by id under source and cast to its field's type; the string
    // names the field if the view can't be used.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.comprehensiveTrainTv = Utils.findRequiredViewAsType(source, R.id.comprehensive_train_tv, "field 'comprehensiveTrainTv'", TextView.class);
    // The underline fields are plain View fields, so they use findRequiredView, which does no type
    // cast.
    target.comprehensiveTrainViewLine = Utils.findRequiredView(source, R.id.comprehensive_train_view_line, "field 'comprehensiveTrainViewLine'");
    target.comprehensiveTrainBtn = Utils.findRequiredViewAsType(source, R.id.comprehensive_train_btn, "field 'comprehensiveTrainBtn'", RelativeLayout.class);
    target.specialTrainTv = Utils.findRequiredViewAsType(source, R.id.special_train_tv, "field 'specialTrainTv'", TextView.class);
    target.specialTrainViewLine = Utils.findRequiredView(source, R.id.special_train_view_line, "field 'specialTrainViewLine'");
    target.specialTrainBtn = Utils.findRequiredViewAsType(source, R.id.special_train_btn, "field 'specialTrainBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OneManOneCardTrainingListActivity target = this.target;
    // unbind works only once: the target is cleared first, and a second call throws.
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
