/*
 * Connects WrongBookActivity's remove button and pager fields to views found by id in a view tree,
 * checking each type as it assigns it. unbind clears both fields and may run only once.
 */
package com.dev.safetrain.ui.Mine.wrong;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RecyclerViewPager.RecyclerViewPager;

public class WrongBookActivity_ViewBinding implements Unbinder {
  private WrongBookActivity target;

  @UiThread
  public WrongBookActivity_ViewBinding(WrongBookActivity target) {
    // With no source given, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongBookActivity_ViewBinding(WrongBookActivity target, View source) {
    this.target = target;

    target.mRemoveView = Utils.findRequiredViewAsType(source, R.id.remove, "field 'mRemoveView'", BoldFontTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", RecyclerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongBookActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemoveView = null;
    target.mViewPager = null;
  }
}
