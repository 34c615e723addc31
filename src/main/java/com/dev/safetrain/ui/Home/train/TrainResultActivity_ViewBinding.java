/*
 * Looks up the five result-screen views by ID and assigns them to TrainResultActivity's
 * package-private fields. Each lookup fails with the named field description when its view is
 * missing or has another type. The one-argument constructor uses the activity's decor view as the
 * search root.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class TrainResultActivity_ViewBinding implements Unbinder {
    private TrainResultActivity target;

    @UiThread
    public TrainResultActivity_ViewBinding(TrainResultActivity target) {
        // The activity's layout must already be set, because every lookup searches its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainResultActivity_ViewBinding(TrainResultActivity target, View source) {
        this.target = target;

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
        // target is cleared before the fields are nulled, so any repeated unbind throws here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrainingStatusTv = null;
        target.mTrainingStatusBackground = null;
        target.mTrainingStatusIcon = null;
        target.mTrainingStatusTips = null;
        target.mTrainingStatusBack = null;
    }
}
