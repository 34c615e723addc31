/*
 * Connects SettingActivity's two @BindView fields to views in its layout, then clears them. The
 * one-argument constructor looks them up under the window's decor view. findRequiredViewAsType
 * fails when an id is missing or the view has the wrong class. unbind sets both fields to null.
 */
package com.dev.safetrain.ui.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding this way needs the activity's content view to be set already, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.backLayout = null;
  }
}
