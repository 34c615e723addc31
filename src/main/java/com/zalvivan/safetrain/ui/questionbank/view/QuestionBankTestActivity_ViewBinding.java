/*
 * Assigns QuestionBankTestActivity's ViewPager and empty-layout fields from views found by ID, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind nulls target,
 * so a second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.questionbank.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class QuestionBankTestActivity_ViewBinding implements Unbinder {
  private QuestionBankTestActivity target;

  public QuestionBankTestActivity_ViewBinding(QuestionBankTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankTestActivity_ViewBinding(QuestionBankTestActivity target, View source) {
    this.target = target;

    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPagerExam'", ViewPager.class);
    target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionBankTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerExam = null;
    target.examEmptyLayout = null;
  }
}
