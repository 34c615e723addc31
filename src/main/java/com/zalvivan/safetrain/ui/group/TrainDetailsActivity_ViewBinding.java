/*
 * Fills the view fields of TrainDetailsActivity by finding each required id under a root view and
 * casting it to the field's type, and unbind() clears them again. A missing id or wrong view class
 * makes construction throw. A second unbind() throws because the activity reference is already
 * null.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class TrainDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its being null is what the unbind() check relies
   * on.
   */
  private TrainDetailsActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes the field name so a failed bind reports which field it was; the title must
   * be a BoldFontTextView in the layout.
   */
  @UiThread
  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.trainUnitName = Utils.findRequiredViewAsType(source, R.id.train_unit_name, "field 'trainUnitName'", TextView.class);
    target.trainName = Utils.findRequiredViewAsType(source, R.id.train_name, "field 'trainName'", TextView.class);
    target.trainType = Utils.findRequiredViewAsType(source, R.id.train_type, "field 'trainType'", TextView.class);
    target.trainState = Utils.findRequiredViewAsType(source, R.id.train_state, "field 'trainState'", TextView.class);
    target.trainTime = Utils.findRequiredViewAsType(source, R.id.train_time, "field 'trainTime'", TextView.class);
    target.trainPersonCount = Utils.findRequiredViewAsType(source, R.id.train_person_count, "field 'trainPersonCount'", TextView.class);
    target.trainYesPersonCount = Utils.findRequiredViewAsType(source, R.id.train_yes_person_count, "field 'trainYesPersonCount'", TextView.class);
    target.trainStarTime = Utils.findRequiredViewAsType(source, R.id.train_star_time, "field 'trainStarTime'", TextView.class);
    target.trainEndTime = Utils.findRequiredViewAsType(source, R.id.train_end_time, "field 'trainEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later call fail fast at the check above.
    this.target = null;

    // All thirteen fields set in the constructor are nulled, leaving the activity with no view
    // references.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.trainUnitName = null;
    target.trainName = null;
    target.trainType = null;
    target.trainState = null;
    target.trainTime = null;
    target.trainPersonCount = null;
    target.trainYesPersonCount = null;
    target.trainStarTime = null;
    target.trainEndTime = null;
  }
}
