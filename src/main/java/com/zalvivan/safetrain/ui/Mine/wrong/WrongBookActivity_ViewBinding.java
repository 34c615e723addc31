/*
 * Finds the card pager, the container layout and the delete button of a WrongBookActivity by id in
 * its decor view or in a given root, and stores them in its fields. unbind nulls all three fields
 * and the activity reference. A second unbind throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Mine.wrong;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RecyclerViewPager.RecyclerViewPager;

public class WrongBookActivity_ViewBinding implements Unbinder {
  private WrongBookActivity target;

  public WrongBookActivity_ViewBinding(WrongBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongBookActivity_ViewBinding(WrongBookActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws from findRequiredViewAsType, so the activity only
    // ever sees the expected views.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mRemoveView = Utils.findRequiredViewAsType(source, R.id.remove, "field 'mRemoveView'", ImageButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", RecyclerViewPager.class);
  }

  @Override
  public void unbind() {
    WrongBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRemoveView = null;
    target.mViewPager = null;
  }
}
