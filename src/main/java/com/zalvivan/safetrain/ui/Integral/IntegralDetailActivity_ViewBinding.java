/*
 * Looks up the four views IntegralDetailActivity uses, from its window's decor view or a supplied
 * root, assigns them to its fields, and nulls them in unbind. Each lookup fails with the quoted
 * field name if the id is missing or the view has another type.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    target.mCartBarView = Utils.findRequiredViewAsType(source, R.id.cartbar, "field 'mCartBarView'", RecyclerView.class);
    target.mDailyIntegralView = Utils.findRequiredViewAsType(source, R.id.daily_integral, "field 'mDailyIntegralView'", TextView.class);
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_RecyclerView, "field 'mDetailRecyclerView'", RecyclerView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayView'", RegularFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartBarView = null;
    target.mDailyIntegralView = null;
    target.mDetailRecyclerView = null;
    target.mDayView = null;
  }
}
