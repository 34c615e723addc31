/*
 * Looks up four views of an IntegralDetailActivity by id and stores them in its fields, then
 * clears them on unbind. The one-argument constructor searches the activity's window decor view
 * and the two-argument one searches any given root, so the layout must already be set when either
 * runs.
 */
package com.dev.safetrain.ui.Integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mCartBarView = Utils.findRequiredViewAsType(source, R.id.cartbar, "field 'mCartBarView'", RecyclerView.class);
    target.mDailyIntegralView = Utils.findRequiredViewAsType(source, R.id.daily_integral, "field 'mDailyIntegralView'", TextView.class);
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_RecyclerView, "field 'mDetailRecyclerView'", RecyclerView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayView'", RegularFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartBarView = null;
    target.mDailyIntegralView = null;
    target.mDetailRecyclerView = null;
    target.mDayView = null;
  }
}
