/*
 * Binds eight views of IntegralActivity's layout into the activity's fields, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root it is given. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with the quoted field name when an id is absent or the
 * view has another type. unbind has to come after construction and works only once, because it
 * drops the target reference before clearing the fields.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.mIntegralDescriptionView = Utils.findRequiredViewAsType(source, R.id.integral_description, "field 'mIntegralDescriptionView'", BoldFontTextView.class);
    target.mMonthlyIntegralView = Utils.findRequiredViewAsType(source, R.id.monthly_integral, "field 'mMonthlyIntegralView'", BoldFontTextView.class);
    target.mIntegralSubsidiaryView = Utils.findRequiredViewAsType(source, R.id.integral_subsidiary, "field 'mIntegralSubsidiaryView'", LinearLayout.class);
    target.mQuarterIntegralView = Utils.findRequiredViewAsType(source, R.id.quarter_integral, "field 'mQuarterIntegralView'", BoldFontTextView.class);
    target.mAnnualIntegralView = Utils.findRequiredViewAsType(source, R.id.annual_integral, "field 'mAnnualIntegralView'", BoldFontTextView.class);
    target.mCheckRankingView = Utils.findRequiredViewAsType(source, R.id.check_ranking, "field 'mCheckRankingView'", LinearLayout.class);
    target.mInternalNumberView = Utils.findRequiredViewAsType(source, R.id.internal_number, "field 'mInternalNumberView'", RegularFontTextView.class);
    target.mInternalRecyclerView = Utils.findRequiredViewAsType(source, R.id.internal_recyclerView, "field 'mInternalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding none of these views after unbinding.
    target.mIntegralDescriptionView = null;
    target.mMonthlyIntegralView = null;
    target.mIntegralSubsidiaryView = null;
    target.mQuarterIntegralView = null;
    target.mAnnualIntegralView = null;
    target.mCheckRankingView = null;
    target.mInternalNumberView = null;
    target.mInternalRecyclerView = null;
  }
}
