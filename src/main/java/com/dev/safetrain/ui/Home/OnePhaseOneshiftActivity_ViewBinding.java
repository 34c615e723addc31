/*
 * Connects the list and refresh-view fields of OnePhaseOneshiftActivity to its layout and clears
 * them in unbind. The one-argument constructor searches the activity's decor view, so the layout
 * must already be set.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;

public class OnePhaseOneshiftActivity_ViewBinding implements Unbinder {
  private OnePhaseOneshiftActivity target;

  @UiThread
  public OnePhaseOneshiftActivity_ViewBinding(OnePhaseOneshiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneshiftActivity_ViewBinding(OnePhaseOneshiftActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails the lookup with an error quoting the field
    // text.
    target.mPhaseShiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.phase_shift_RecyclerView, "field 'mPhaseShiftRecyclerView'", RecyclerView.class);
    target.mPhaseShiftXRefreshView = Utils.findRequiredViewAsType(source, R.id.phase_shift_XRefreshView, "field 'mPhaseShiftXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePhaseOneshiftActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this both fields are null, so list code running later would get null.
    target.mPhaseShiftRecyclerView = null;
    target.mPhaseShiftXRefreshView = null;
  }
}
