/*
 * Wires five views of TrainResultActivity's layout into its fields and clears them again. A
 * constructor looks up each view by id under a source root and assigns it to the activity, and
 * unbind() nulls the same five fields. A binder can be unbound only once; a second call throws.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class TrainResultActivity_ViewBinding implements Unbinder {
  private TrainResultActivity target;

  @UiThread
  public TrainResultActivity_ViewBinding(TrainResultActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content view must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainResultActivity_ViewBinding(TrainResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view is not of the given class.
    target.mTrainingStatusTv = Utils.findRequiredViewAsType(source, R.id.trainingStatus_tv, "field 'mTrainingStatusTv'", RegularFontTextView.class);
    target.mTrainingStatusBackground = Utils.findRequiredViewAsType(source, R.id.trainingStatus_background, "field 'mTrainingStatusBackground'", LinearLayout.class);
    target.mTrainingStatusIcon = Utils.findRequiredViewAsType(source, R.id.trainingStatus_icon, "field 'mTrainingStatusIcon'", ImageView.class);
    target.mTrainingStatusTips = Utils.findRequiredViewAsType(source, R.id.trainingStatus_tips, "field 'mTrainingStatusTips'", RegularFontTextView.class);
    target.mTrainingStatusBack = Utils.findRequiredViewAsType(source, R.id.trainingStatus_back, "field 'mTrainingStatusBack'", RegularFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainResultActivity target = this.target;
    // A null target marks a binder that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainingStatusTv = null;
    target.mTrainingStatusBackground = null;
    target.mTrainingStatusIcon = null;
    target.mTrainingStatusTips = null;
    target.mTrainingStatusBack = null;
  }
}
