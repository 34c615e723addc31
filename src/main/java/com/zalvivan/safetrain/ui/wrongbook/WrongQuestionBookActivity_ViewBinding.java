/*
 * Binds the three annotated view fields of WrongQuestionBookActivity by id through
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type, and unbind
 * clears those fields again.
 */
package com.zalvivan.safetrain.ui.wrongbook;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class WrongQuestionBookActivity_ViewBinding implements Unbinder {
  private WrongQuestionBookActivity target;

  @UiThread
  public WrongQuestionBookActivity_ViewBinding(WrongQuestionBookActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionBookActivity_ViewBinding(WrongQuestionBookActivity target, View source) {
    this.target = target;

    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageButton.class);
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPagerExam'", ViewPager.class);
    target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionBookActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remove = null;
    target.viewPagerExam = null;
    target.examEmptyLayout = null;
  }
}
